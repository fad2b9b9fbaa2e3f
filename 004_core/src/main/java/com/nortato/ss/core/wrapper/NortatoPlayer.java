/*
 * Wraps a ServerPlayer for position, inventory and hand access, effects, giving or dropping items,
 * and experience. addXP turns the current level and progress into points within that level and
 * adds the amount. It then moves the level up or down, using getExpForLevel as the cost of each
 * level, and writes the level, progress and a recomputed totalExperience back to the player.
 */
package com.nortato.ss.core.wrapper;

import java.util.UUID;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.PlayerEnderChestContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public class NortatoPlayer {
    private final ServerPlayer entity;

    public NortatoPlayer(ServerPlayer entity) {
        this.entity = entity;
    }

    public ServerPlayer get() {
        return entity;
    }

    public Vec3 getPos() {
        // This is the eye position, whereas getX, getY and getZ give the player's feet position.
        return entity.getEyePosition();
    }
    public double getX() {
        return entity.getX();
    }
    public double getY() {
        return entity.getY();
    }
    public double getZ() {
        return entity.getZ();
    }

    public UUID getUuid() {
        return entity.getUUID();
    }
    public PlayerEnderChestContainer getEnderChest() {
        return entity.getEnderChestInventory();
    }

    public Inventory getInventory() {
        return entity.getInventory();
    }

    public NortatoItem getStackInHand(InteractionHand hand) {
        return new NortatoItem(this.entity.getItemInHand(hand));
    }

    public void setStackInHand(InteractionHand hand, NortatoItem item) {
        if (hand == InteractionHand.MAIN_HAND) {
            // The main hand is the selected hotbar slot, and the wrapped stack itself is stored
            // there, not a copy.
            entity.getInventory().setItem(entity.getInventory().getSelectedSlot(), item.get());
        } else {
            entity.getInventory().setItem(Inventory.SLOT_OFFHAND, item.get());
        }
    }

    public NortatoItem getMainHandStack() {
        return getStackInHand(InteractionHand.MAIN_HAND);
    }

    public NortatoItem getOffHandStack() {
        return getStackInHand(InteractionHand.OFF_HAND);
    }

    public NortatoWorld nortatoWorld() {
        return new NortatoWorld(this.entity.level());
    }

    public boolean isSurvival() {
        // Adventure mode also counts as survival here, since only creative and spectator are
        // excluded.
        return !this.entity.isCreative() && !this.entity.isSpectator();
    }

    public boolean isCreative() {
        return this.entity.isCreative();
    }

    public boolean isSneaking() {
        return entity.isShiftKeyDown();
    }

    public void incrementStat(Identifier stat) {
        this.entity.awardStat(stat);
    }

    public void openHandledScreen(MenuProvider factory) {
        this.entity.openMenu(factory);
    }

    public double squaredDistanceTo(Entity entity) {
        return this.entity.distanceToSqr(entity);
    }

    public void swingHand (InteractionHand hand) {
        entity.swing(hand, true);
    }

    public void addEffect(Holder<MobEffect> effect, int duration, int amplifier) {
        // The defaults are ambient, no particles and the icon shown.
        addEffect(effect, duration, amplifier, true, false, true);
    }

    public void addEffect(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean particles, boolean icon) {
        this.entity.addEffect(new MobEffectInstance(effect, duration, amplifier, ambient, particles, icon));
    }

    public void giveOrDropItem(Item item, int count) {
        giveOrDropItem(new NortatoItem(item), count);
    }

    public void giveOrDropItem(NortatoItem item, int count) {
        // A copy of count items, because Inventory.add shrinks the stack it stores from; what it
        // could not store is dropped.
        ItemStack stack = item.get().copyWithCount(count);
        entity.getInventory().add(stack);
        if (!stack.isEmpty()) {
            // dropItem rebuilds the stack from the item type through asStack, so the dropped
            // leftover carries the item's default components.
            dropItem(item, stack.getCount(), false);
        }
    }

    public void dropItem(NortatoItem item, int count, boolean retainOwnership) {
        ItemStack stack = item.asStack(count);
        this.entity.drop(stack, retainOwnership);
    }

    public void removeItem(NortatoItem stack, int count) {
        if (!this.entity.isCreative()) {
            // Creative players keep the stack. decrement acts on the wrapped stack, which for a
            // hand stack is the one in the inventory.
            stack.decrement(count);
        }
    }

    public void addXP(int amount) {
        int level = entity.experienceLevel;
        float progress = entity.experienceProgress;

        int expForLevel = getExpForLevel(level);
        int expInLevel = Math.round(progress * expForLevel);
        int totalChange = expInLevel + amount;

        // Example: level 0 with no progress plus 10 gives 10; since 10 >= 7, this leaves 3 at
        // level 1, and 3 < 9 stops the loop, so progress becomes 3/9.
        while (totalChange >= getExpForLevel(level)) {
            totalChange -= getExpForLevel(level);
            level++;
        }

        // Example: level 1 at progress 0.5 holds round(0.5 × 9) = 5 points. Adding -10 gives -5,
        // so this loop drops to level 0 with -5 + 7 = 2, and progress becomes 2/7.
        while (totalChange < 0 && level > 0) {
            level--;
            totalChange += getExpForLevel(level);
        }

        // What is still owed at level 0 is dropped: the player ends with no experience.
        if (totalChange < 0) {
            level = 0;
            totalChange = 0;
        }

        expForLevel = getExpForLevel(level);
        progress = (float) totalChange / expForLevel;

        entity.experienceLevel = level;
        entity.experienceProgress = progress;
        // totalExperience is recomputed from the new level and progress rather than adjusted by
        // amount.
        entity.totalExperience = getTotalExperience();
    }

    public int getTotalExperience() {
        int level = entity.experienceLevel;
        int totalExp = 0;

        // Closed form for the points needed to reach level from 0, which is the sum of
        // getExpForLevel over all lower levels; level 16 gives 256 + 96 = 352, the sum of 7
        // through 37. The bands end at 16 and 31 because the total at a level uses only the costs
        // below it.
        if (level <= 16) {
            totalExp = level * level + 6 * level;
        } else if (level <= 31) {
            totalExp = (int)(2.5 * level * level - 40.5 * level + 360);
        } else {
            totalExp = (int)(4.5 * level * level - 162.5 * level + 2220);
        }

        totalExp += Math.round(entity.experienceProgress * getExpForLevel(level));
        return totalExp;
    }

    /**
     * Points needed to go from level to level + 1: 7 at level 0, 37 at 15, 42 at 16, 112 at 30 and
     * 121 at 31.
     */
    public int getExpForLevel(int level) {
        if (level <= 15) {
            return 2 * level + 7;
        } else if (level <= 30) {
            return 5 * level - 38;
        } else {
            return 9 * level - 158;
        }
    }
}
