// Minecraft stand-in (stubs/): a status effect.
package net.minecraft.world.effect;

public class MobEffect {
}
