/*
 * Plays sounds either through a player or in a world at a player's coordinates or at a block
 * position. Every overload ends in a call whose last argument is fixed at 1.0, and each short form
 * forwards to a full one.
 */
package com.nortato.ss.core.game;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3414;
import net.minecraft.class_3419;

public class NortatoSound {
    public static void play(class_1657 player, class_3414 sound) {
        // The shortest form defaults to category class_3419.field_15245 at volume 0.5, while the
        // category-only overload defaults to volume 1.0.
        play(player, sound, class_3419.field_15245, 0.5f);
    }

    public static void play(class_1657 player, class_3414 sound, class_3419 category) {
        play(player, sound, category, 1.0f);
    }

    public static void play(class_1657 player, class_3414 sound, class_3419 category, float volume) {
        player.method_17356(sound, category, volume, 1.0f);
    }

    public static void playAll(class_1937 world, class_1657 player, class_3414 sound, class_3419 category) {
        playAll(world, player, sound, category, 1.0f);
    }

    public static void playAll(class_1937 world, class_1657 player, class_3414 sound, class_3419 category, float volume) {
        // Unlike play, which calls on the player itself, this passes null as the first argument
        // and uses only the player's three coordinates as the position.
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), sound, category, volume, 1.0f);
    }

    public static void playAll(class_1937 world, class_2338 pos, class_3414 sound, class_3419 category) {
        playAll(world, pos, sound, category, 1.0f);
    }

    public static void playAll(class_1937 world, class_2338 pos, class_3414 sound, class_3419 category, float volume) {
        world.method_8396(null, pos, sound, category, volume, 1.0f);
    }
}
