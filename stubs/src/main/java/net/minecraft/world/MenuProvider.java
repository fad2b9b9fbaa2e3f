// Minecraft stand-in (stubs/): something that opens a menu (no menus exist here).
package net.minecraft.world;

public interface MenuProvider {
}
