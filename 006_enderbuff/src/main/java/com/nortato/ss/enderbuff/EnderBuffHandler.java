/*
 * Every server tick, a shared counter advances while the feature is enabled; once it reaches the
 * configured interval, the counter resets and every online player is processed. For each player,
 * three slot triples of the stored inventory are checked as potion, totem and block. Each triple
 * that passes grants its potion's effects for 300 ticks at the potion's own amplifier.
 */
package com.nortato.ss.enderbuff;

import net.minecraft.class_1293;
import net.minecraft.class_1730;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1844;
import net.minecraft.class_2246;
import net.minecraft.class_3222;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;

public class EnderBuffHandler {
    /**
     * Shared across all players. It stops advancing while disabled, so re-enabling resumes from
     * the old count.
     */
    private static int tickCounter = 0;
    
    public static void onServerTick(MinecraftServer server) {
        if (!Nortato.CONFIG.isEnabled()) return;
        
        tickCounter++;
        // With an interval of 20, counts 1 to 19 return early and count 20 proceeds, so the sweep
        // runs every 20th tick; an interval of 1 or less passes every tick.
        if (tickCounter < Nortato.CONFIG.getTickInterval()) return;
        tickCounter = 0;
        
        for (class_3222 player : server.method_3760().method_14571()) {
            applyEnderBuffs(player);
        }
    }
    
    private static void applyEnderBuffs(class_3222 player) {
        class_1730 enderChest = player.method_7274();
        
        // Check all three slot groups (potion, totem, block)
        int[][] slots = {{6,7,8}, {15,16,17}, {24,25,26}};
        
        for (int[] slot : slots) {
            class_1799 potion = enderChest.method_5438(slot[0]);
            class_1799 totem = enderChest.method_5438(slot[1]);
            class_1799 block = enderChest.method_5438(slot[2]);
            
            // Any empty slot disqualifies the whole triple before item types are compared.
            if (potion.method_7960() || totem.method_7960() || block.method_7960()) continue;
            
            // Check if valid potion type
            if (potion.method_7909() != class_1802.field_8574 && 
                potion.method_7909() != class_1802.field_8436 && 
                potion.method_7909() != class_1802.field_8150) continue;
            
            // Check if totem
            if (!totem.method_31574(class_1802.field_8288)) continue;
            
            // Check if diamond or netherite block
            boolean isDiamond = block.method_31574(class_2246.field_10201.method_8389());
            boolean isNetherite = block.method_31574(class_2246.field_22108.method_8389());
            
            if (!isDiamond && !isNetherite) continue;
            
            // Get potion effects
            class_1844 potionContents = potion.method_58694(class_9334.field_49651);
            // A potion without this component gives null, and the triple is skipped.
            if (potionContents == null) continue;
            
            // Check potion level
            for (class_1293 effect : potionContents.method_57397()) {
                int amplifier = effect.method_5578();
                boolean isEnhancedPotion = amplifier >= 1; // Level 2+ (amplifier 1 = level 2)
                
                // The block is matched per effect: netherite serves amplifier 1 and up, diamond
                // only amplifier 0. For example, with a diamond block an amplifier-1 effect is
                // skipped, while amplifier-0 effects of the same potion still apply.
                boolean validBlock = (isEnhancedPotion && isNetherite) || 
                                     (!isEnhancedPotion && isDiamond);
                
                if (validBlock) {
                    // Apply effect for 300 ticks (15 seconds)
                    player.method_6092(new class_1293(
                        effect.method_5579(), 
                        300,
                        amplifier,
                        true,
                        false,
                        true
                    ));
                }
            }
        }
    }
}
