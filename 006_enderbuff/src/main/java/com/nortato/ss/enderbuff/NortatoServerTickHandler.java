/*
 * Each server tick, every online player's ender chest is scanned for three buff rows, and matching
 * rows grant status effects lasting 300 ticks. A row is a buff item, a totem of undying and a
 * diamond block (level 0) or netherite block (level 1), and the item only counts when its tier
 * matches that level. After all rows are read, the chest armor stack gains or loses the glider
 * component depending on whether any netherite row holds an elytra. Stacks given a glider are kept
 * in a weak set so that removeGliders can strip them later.
 */
package com.nortato.ss.enderbuff;

import com.nortato.ss.core.wrapper.NortatoItem;
import com.nortato.ss.core.wrapper.NortatoPlayer;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.core.component.DataComponents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Unit;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.PlayerEnderChestContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;

public class NortatoServerTickHandler {

    /**
     * Each row lists the buff item slot, the totem slot and the block slot, taken from the
     * right-hand three columns of the ender chest's three rows of nine.
     */
    private static final int[][] slots = {
            {6, 7, 8},
            {15, 16, 17},
            {24, 25, 26}
    };

    /**
     * This is 15 seconds at 20 ticks per second, so the effect keeps being renewed each tick while
     * the row stays valid.
     */
    private static final int duration = 300;

    /**
     * The chestplates given a glider here, so that turning the module off takes it back wherever
     * they are now.
     */
    private static final Set<ItemStack> gliders = Collections.newSetFromMap(new WeakHashMap<>());

    public static void onServerTick(MinecraftServer server) {
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            applyEnderBuffs(new NortatoPlayer(player));
        }
    }

    private static void applyEnderBuffs(NortatoPlayer player) {
        PlayerEnderChestContainer enderChest = player.getEnderChest();
        boolean shouldHaveGlider = false;
        for (int[] slot : slots) {
            NortatoItem item = new NortatoItem(enderChest.getItem(slot[0]));
            NortatoItem totem = new NortatoItem(enderChest.getItem(slot[1]));
            NortatoItem block = new NortatoItem(enderChest.getItem(slot[2]));
            boolean isTotem = totem.of(Items.TOTEM_OF_UNDYING);
            // Any block other than diamond or netherite yields -1, which fails the check below and
            // disables the whole row.
            int level = block.of(Items.DIAMOND_BLOCK) ? 0 : (block.of(Items.NETHERITE_BLOCK) ? 1 : -1);
            if (isTotem && level >= 0 && !item.isEmpty() && !item.isDamaged()) {

                // 通用药水
                if (item.of(Items.POTION, Items.SPLASH_POTION, Items.LINGERING_POTION)) {
                    PotionContents potion = item.get().get(DataComponents.POTION_CONTENTS);
                    if (potion != null) {
                        for (MobEffectInstance effect : potion.getAllEffects()) {
                            // A potion effect is copied only when its amplifier equals the row
                            // level, so a level II potion (amplifier 1) needs a netherite block.
                            if (effect.getAmplifier() == level) {
                                player.addEffect(effect.getEffect(), duration, level);
                            }
                        }
                    }
                }
                // 钻石镐/下界镐 - 急迫
                else if (item.of(Items.DIAMOND_PICKAXE, Items.NETHERITE_PICKAXE)) {
                    // Diamond items map to 0 and netherite to 1, so a diamond pickaxe under a
                    // netherite block grants nothing.
                    if (getAmplifier(item) == level) {
                        player.addEffect(MobEffects.HASTE, duration, level);
                    }
                }
                // 钻石胸甲/下界胸甲 - 抗性
                else if (item.of(Items.DIAMOND_CHESTPLATE, Items.NETHERITE_CHESTPLATE)) {
                    if (getAmplifier(item) == level) {
                        player.addEffect(MobEffects.RESISTANCE, duration, level);
                    }
                }
                // 潮涌核心 - 潮涌能量
                else if (item.of(Items.CONDUIT) && level == 1) {
                    player.addEffect(MobEffects.CONDUIT_POWER, duration, level);
                }
                // 附魔金苹果（钻石块）- 饱和
                else if (item.of(Items.ENCHANTED_GOLDEN_APPLE) && level == 0) {
                    player.addEffect(MobEffects.SATURATION, duration, 0);
                }
                // 附魔金苹果（下界合金块）- 生命提升
                else if (item.of(Items.ENCHANTED_GOLDEN_APPLE) && level == 1) {
                    int appleCount = item.getCount();
                    int blockCount = block.getCount();
                    // Both stack sizes cap the level: 3 apples with 2 netherite blocks gives
                    // min(3, 2) - 1 = 1, which is Health Boost II.
                    int healthBoostLevel = Math.min(appleCount, blockCount) - 1;
                    if (healthBoostLevel >= 0) {
                        player.addEffect(MobEffects.HEALTH_BOOST, duration, healthBoostLevel);
                    }
                }
                // 鞘翅 - 滑翔
                else if (item.of(Items.ELYTRA) && level == 1){
                    // The glider is applied only after every row is scanned, so one elytra row in
                    // any of the three is enough.
                    shouldHaveGlider = true;
                }
            }
        }
        applyGliderToChestplate(player, shouldHaveGlider);
    }

    private static void applyGliderToChestplate(NortatoPlayer player, boolean shouldHaveGlider) {
        Inventory inventory = player.get().getInventory();
        ItemStack chestStack = inventory.getItem(EquipmentSlot.CHEST.getIndex(36)); // 36 是盔甲槽位的起始索引
        // 鞘翅自带滑翔，不做修改
        if (chestStack.isEmpty() || chestStack.is(Items.ELYTRA)) {
            return;
        }

        boolean hasGlider = chestStack.has(DataComponents.GLIDER);
        if (shouldHaveGlider && !hasGlider) {
            chestStack.set(DataComponents.GLIDER, Unit.INSTANCE);
            gliders.add(chestStack);
        } else if (!shouldHaveGlider && hasGlider) {
            // This removes the glider from any non-elytra chest item worn without the buff,
            // whether or not this handler added it.
            chestStack.remove(DataComponents.GLIDER);
        }
    }

    /**
     * Stacks are reached through the set rather than the player, so a chestplate moved to another
     * inventory still loses its glider, and the set is then emptied.
     */
    public static void removeGliders() {
        gliders.forEach(stack -> stack.remove(DataComponents.GLIDER));
        gliders.clear();
    }

    private static int getAmplifier(NortatoItem item) {
        // Only diamond and netherite pickaxes or chestplates reach this method, so anything not
        // diamond is treated as netherite tier.
        return item.of(Items.DIAMOND_PICKAXE, Items.DIAMOND_CHESTPLATE) ? 0 : 1;
    }
}
