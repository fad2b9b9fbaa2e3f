/*
 * Spawns particles only when the world is a class_3218; for any other world the call does nothing,
 * so callers need no check of their own.
 */
package com.nortato.ss.core.game;

import net.minecraft.class_1937;
import net.minecraft.class_2394;
import net.minecraft.class_3218;

public class NortatoParticle {
    public static <T extends class_2394> void spawn(class_1937 world, T particle, double x, double y, double z,
                                                    int count, double deltaX, double deltaY, double deltaZ, double speed) {
        if (world instanceof class_3218 serverWorld)
            serverWorld.method_65096(particle, x, y, z, count, deltaX, deltaY, deltaZ, speed);
    }
}
