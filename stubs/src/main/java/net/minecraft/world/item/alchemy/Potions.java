// Minecraft stand-in (stubs/): the potion kinds the mods use.
package net.minecraft.world.item.alchemy;

import java.util.List;

import net.minecraft.core.Holder;

public class Potions {
    public static final Holder<Potion> WATER = Holder.of("water", new Potion(List.of()));
}
