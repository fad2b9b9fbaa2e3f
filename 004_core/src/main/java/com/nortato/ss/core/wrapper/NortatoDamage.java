/*
 * Holds a DamageSource and returns it unchanged through get().
 */
package com.nortato.ss.core.wrapper;

import net.minecraft.world.damagesource.DamageSource;

public class NortatoDamage {
    private final DamageSource source;

    public NortatoDamage(DamageSource source) {
        this.source = source;
    }

    public DamageSource get() {
        return source;
    }
}
