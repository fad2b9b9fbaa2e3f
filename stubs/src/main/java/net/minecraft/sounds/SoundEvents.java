// Minecraft stand-in (stubs/): the sounds the mods play.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent AXE_WAX_OFF = new SoundEvent("item.axe.wax_off");
    public static final SoundEvent AXE_STRIP = new SoundEvent("item.axe.strip");
    public static final SoundEvent PUMPKIN_CARVE = new SoundEvent("block.pumpkin.carve");
}
