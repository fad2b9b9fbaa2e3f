// Minecraft stand-in (stubs/): a sound.
package net.minecraft.sounds;

public record SoundEvent(String name) {
}
