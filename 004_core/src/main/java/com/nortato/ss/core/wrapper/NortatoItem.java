/*
 * Wraps an ItemStack for type checks, enchantment and component queries, damage and repair, and
 * count changes. Built from an Item, it holds a fresh default stack. Built from an ItemStack, it
 * shares that stack, so damage, repair, setDamage, setCount and decrement change the caller's
 * stack, while copy gives an independent one.
 */
package com.nortato.ss.core.wrapper;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.block.Block;

import org.jetbrains.annotations.NotNull;

public class NortatoItem {
    private final ItemStack stack;

    public NortatoItem(Item item) {
        this.stack = item.getDefaultInstance();
    }

    public NortatoItem(ItemStack stack) {
        this.stack = stack;
    }

    public NortatoBlock nortatoBlock() {
        // Block.byItem gives air for items that are not block items, so the result then wraps an
        // air state.
        return new NortatoBlock(getBlock());
    }

    public ItemStack asStack(int count) {
        // Builds a new stack of the same item with the item's default components, so this stack's
        // damage, enchantments and custom name are not carried over.
        return new ItemStack(this.stack.getItem(), count);
    }

    public Block getBlock() {
        return Block.byItem(stack.getItem());
    }

    public boolean of(Item... items) {
        // Compares by identity, so with no items given of is false and not is true.
        Item self = stack.getItem();
        for (Item i : items) {
            if (self == i) return true;
        }
        return false;
    }

    @SafeVarargs
    public final boolean of(Class<? extends Item> ... itemClasses) {
        Item self = this.stack.getItem();
        for (Class<? extends Item> cls : itemClasses) {
            if (cls.isInstance(self)) return true;
        }
        return false;
    }

    @SafeVarargs
    public final boolean not(Class<? extends Item> ... itemClasses) {
        return !of(itemClasses);
    }

    public boolean not(Item... items) {
        return !of(items);
    }

    public boolean hasEnchant(ResourceKey<@NotNull Enchantment> enchantmentKey) {
        ItemEnchantments enchantments = stack.getEnchantments();
        // Looks only at the stack's applied enchantments component and matches each holder against
        // the key.
        return enchantments.keySet().stream().anyMatch(holder -> holder.is(enchantmentKey));
    }

    public void damage(NortatoPlayer player) {
       damage(player, 1);
    }

    public void damage(NortatoPlayer player, int amount) {
        // Unbreakable stacks and creative players take no damage. The slot is found before the
        // stack is hurt, so the break callback can report which slot's item broke.
        if (!this.stack.has(DataComponents.UNBREAKABLE) && !player.isCreative()) {
            ServerLevel serverLevel = player.get().level();
            EquipmentSlot equipmentSlot = player.get().getEquipmentSlotForItem(this.stack);
            this.stack.hurtAndBreak(amount, serverLevel, player.get(), item -> player.get().onEquippedItemBroken(item, equipmentSlot));
        }
    }

    public void repair(int amount) {
        // Damage is clamped at zero, so damage 5 with a repair of 8 gives 0.
        this.stack.setDamageValue(Math.max(0, this.stack.getDamageValue() - amount));
    }

    public boolean contains(DataComponentType<?> componentType) {
        return stack.has(componentType);
    }

    public boolean hasEnchantments() {
        return stack.isEnchanted();
    }

    public boolean isDamaged() {
        return stack.isDamaged();
    }

    public boolean isEmpty() {
        return stack.isEmpty();
    }

    public boolean isFood() {
        return stack.has(DataComponents.FOOD);
    }

    public ItemStack get() {
        return stack;
    }

    public NortatoItem copy() {
        // stack.copy() copies the components as well, so later changes to either wrapper leave the
        // other alone.
        return new NortatoItem(stack.copy());
    }

    public int getCount() { return stack.getCount(); }
    public void setCount(int count) {
        stack.setCount(count);
    }

    public Item getItem() {
        return stack.getItem();
    }

    public Component getItemName() {
        return stack.getItemName();
    }

    public int getDamage() {
        return stack.getDamageValue();
    }

    public int getMaxDamage() {
        return stack.getMaxDamage();
    }

    public void setDamage(int damage) {
        stack.setDamageValue(damage);
    }

    public void decrement(int amount) {
        // shrink lowers the count, and a count of zero or below leaves the stack empty.
        stack.shrink(amount);
    }

    public boolean isIn(TagKey<@NotNull Item> tag) {
        return stack.is(tag);
    }

    public boolean isWaterBottle() {
        // Only the drinkable potion item qualifies, because splash and lingering bottles are
        // separate items.
        if (!stack.is(Items.POTION)) return false;
        PotionContents potionContents = stack.get(DataComponents.POTION_CONTENTS);
        // A potion without the contents component is not counted as water.
        if (potionContents == null) return false;

        Optional<Holder<Potion>> potion = potionContents.potion();
        // With no base potion, only a bottle without custom effects counts as water.
        return potion.map(potionRegistryEntry -> potionRegistryEntry.equals(Potions.WATER)).orElse(potionContents.customEffects().isEmpty());
    }
}
