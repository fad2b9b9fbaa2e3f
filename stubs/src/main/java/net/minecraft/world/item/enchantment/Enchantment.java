// Minecraft stand-in (stubs/): an enchantment.
package net.minecraft.world.item.enchantment;

public class Enchantment {
}
