/*
 * Adds a "nortato" command tree whose "xp-booster" branch either reports or replaces the XP
 * multiplier held in Nortato.CONFIG. With no argument it reads the multiplier and sends it back to
 * the caller. With an integer argument from 1 to 20 it reads the old value, stores the new one and
 * reports both. The death handler reads the same config value, so a change made here scales drops
 * from later kills.
 */
package com.nortato.ss.xpbooster;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;

/**
 * Registers "nortato xp-booster" with an optional integer value; the config op level is checked
 * when a source runs the command, so it gates both branches.
 */
public class NortatoCommand {
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(
                class_2170.method_9247("nortato")
                        .requires(source -> source.method_9259(Nortato.CONFIG.getRequiredOpLevel()))
                        .then(class_2170.method_9247("xp-booster")
                                .executes(ctx -> {
                                    // The value is read while the command runs, so the reply shows
                                    // whatever the config currently holds.
                                    int multiplier = Nortato.CONFIG.getXpMultiplier();
                                    // The message is built from three coloured text pieces joined
                                    // in order, and the number is followed by an "x" suffix.
                                    ctx.getSource().method_9226(() -> class_2561.method_43470("Nortato ")
                                            .method_27692(class_124.field_1054)
                                            .method_10852(class_2561.method_43470("Current XP Booster: ")
                                                    .method_27692(class_124.field_1068))
                                            .method_10852(class_2561.method_43470(multiplier + "x")
                                                    .method_27692(class_124.field_1054)), false);
                                    // Returning 1 tells Brigadier the command succeeded.
                                    return 1;
                                })
                                .then(class_2170.method_9244("value", IntegerArgumentType.integer(1, 20))
                                        .executes(ctx -> {
                                            // The old value is read before the setter runs so the
                                            // reply can show, for example, "3x → 5x".
                                            int oldValue = Nortato.CONFIG.getXpMultiplier();
                                            // Brigadier rejects arguments outside 1 to 20 before
                                            // this runs, so newValue is always within that range.
                                            int newValue = IntegerArgumentType.getInteger(ctx, "value");
                                            // With a multiplier of 5, a mob that would drop 7 XP
                                            // now drops 35 (7 × 5).
                                            Nortato.CONFIG.setXpMultiplier(newValue);
                                            ctx.getSource().method_9226(() -> class_2561.method_43470("Nortato ")
                                                    .method_27692(class_124.field_1054)
                                                    .method_10852(class_2561.method_43470("XP Booster changed: ")
                                                            .method_27692(class_124.field_1068))
                                                    .method_10852(class_2561.method_43470(oldValue + "x")
                                                            .method_27692(class_124.field_1054))
                                                    .method_10852(class_2561.method_43470(" \u2192 ")
                                                            .method_27692(class_124.field_1068))
                                                    .method_10852(class_2561.method_43470(newValue + "x")
                                                            .method_27692(class_124.field_1054)), true);
                                            return 1;
                                        })))
        );
    }
}
