// Minecraft stand-in (stubs/): a particle kind.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
