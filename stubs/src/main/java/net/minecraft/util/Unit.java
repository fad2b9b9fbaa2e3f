// Minecraft stand-in (stubs/): the unit value.
package net.minecraft.util;

public enum Unit {
    INSTANCE
}
