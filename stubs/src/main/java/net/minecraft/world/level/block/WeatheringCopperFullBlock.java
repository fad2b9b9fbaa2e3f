// Minecraft stand-in (stubs/): an unwaxed copper block.
package net.minecraft.world.level.block;

public class WeatheringCopperFullBlock extends Block implements WeatheringCopper {
}
