// Minecraft stand-in (stubs/): a living entity: hands, effects, item use and death.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class LivingEntity extends Entity {
    public boolean swinging;
    public InteractionHand swingingArm;
    protected ItemStack useItem = ItemStack.EMPTY;
    private final ItemStack[] hands = {ItemStack.EMPTY, ItemStack.EMPTY};
    private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new HashMap<>();
    private boolean dead;

    public LivingEntity(EntityType<?> type, net.minecraft.world.level.Level level) {
        super(type, level);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hands[hand.ordinal()];
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        hands[hand.ordinal()] = stack;
    }

    public void swing(InteractionHand hand, boolean updateSelf) {
        swinging = true;
        swingingArm = hand;
    }

    public void startUsingItem(InteractionHand hand) {
        useItem = getItemInHand(hand);
    }

    public ItemStack getUseItem() {
        return useItem;
    }

    /**
     * Finishes using the held item: food is eaten (one is used up), then the entity stops using it.
     */
    public void completeUsingItem() {
        if (!useItem.isEmpty() && useItem.has(DataComponents.FOOD)) {
            useItem.shrink(1);
        }
        useItem = ItemStack.EMPTY;
    }

    public boolean addEffect(MobEffectInstance effect) {
        // Always replaces any effect of the same kind and returns true; Minecraft merges with the
        // effect already there and can return false.
        activeEffects.put(effect.getEffect(), effect);
        return true;
    }

    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return activeEffects.get(effect);
    }

    public Collection<MobEffectInstance> getActiveEffects() {
        return activeEffects.values();
    }

    public EquipmentSlot getEquipmentSlotForItem(ItemStack stack) {
        // Every stack gets the main hand; Minecraft picks the slot from the stack's equippable
        // data.
        return EquipmentSlot.MAINHAND;
    }

    public void onEquippedItemBroken(Item item, EquipmentSlot slot) {
    }

    public boolean isDeadOrDying() {
        // True only after die; Minecraft also counts health at or below zero.
        return dead;
    }

    public int getExperienceReward(ServerLevel level, Entity attacker) {
        return getType().experience;
    }

    /**
     * Dies once: the entity's loot drops as fresh item entities and its experience as an orb.
     */
    public void die(DamageSource source) {
        if (dead) {
            return;
        }
        dead = true;
        if (level() instanceof ServerLevel serverLevel) {
            for (ItemStack loot : getType().loot) {
                serverLevel.addFreshEntity(new ItemEntity(serverLevel, getX(), getY(), getZ(), loot.copy()));
            }
            ExperienceOrb.award(serverLevel, position(), getExperienceReward(serverLevel, source.getEntity()));
        }
    }
}
