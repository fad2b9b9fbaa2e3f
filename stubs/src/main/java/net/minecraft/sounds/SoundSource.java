// Minecraft stand-in (stubs/): sound categories.
package net.minecraft.sounds;

public enum SoundSource {
    BLOCKS,
    PLAYERS
}
