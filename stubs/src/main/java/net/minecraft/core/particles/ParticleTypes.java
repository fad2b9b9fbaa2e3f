// Minecraft stand-in (stubs/): the particle kinds the mods use.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final ParticleOptions HAPPY_VILLAGER = new ParticleOptions() {
    };
}
