/*
 * Applies a status effect to a player; the short form defaults to ambient true, particles hidden
 * and the icon shown.
 */
package com.nortato.ss.core.helper;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_6880;

public class EffectHelper {
    public static void Add(class_1657 entity, class_6880<class_1291> statusEffect, int duration, int amplifier) {
        Add(entity, statusEffect, duration, amplifier, true, false, true);
    }

    public static void Add(class_1657 entity, class_6880<class_1291> statusEffect, int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon) {
        // A negative amplifier applies nothing, so -1 adds no effect while 0 still adds it.
        if (amplifier >= 0)
            entity.method_6092(new class_1293(statusEffect, duration, amplifier, ambient, showParticles, showIcon));
    }
}
