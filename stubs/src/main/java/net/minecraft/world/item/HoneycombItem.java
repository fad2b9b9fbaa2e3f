// Minecraft stand-in (stubs/): the game's waxing data: each copper block and its waxed form.
package net.minecraft.world.item;

import java.util.Map;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class HoneycombItem {
    /**
     * Each get builds a new map of only these four pairs; Minecraft keeps one larger map.
     */
    public static final Supplier<Map<Block, Block>> WAXABLES = () -> Map.of(
            Blocks.COPPER_BLOCK, Blocks.WAXED_COPPER_BLOCK,
            Blocks.EXPOSED_COPPER, Blocks.WAXED_EXPOSED_COPPER,
            Blocks.WEATHERED_COPPER, Blocks.WAXED_WEATHERED_COPPER,
            Blocks.OXIDIZED_COPPER, Blocks.WAXED_OXIDIZED_COPPER);

    public static final Supplier<Map<Block, Block>> WAX_OFF_BY_BLOCK = () -> WAXABLES.get().entrySet().stream()
            .collect(Collectors.toMap(Map.Entry::getValue, Map.Entry::getKey));
}
