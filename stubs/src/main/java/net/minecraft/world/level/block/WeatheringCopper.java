// Minecraft stand-in (stubs/): the game's oxidation data: each copper block and the stage it weathers into.
package net.minecraft.world.level.block;

import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

public interface WeatheringCopper {
    /**
     * Full blocks only, unlike Minecraft's map, which also holds cut copper forms.
     */
    Supplier<Map<Block, Block>> NEXT_BY_BLOCK = () -> Map.of(
            Blocks.COPPER_BLOCK, Blocks.EXPOSED_COPPER,
            Blocks.EXPOSED_COPPER, Blocks.WEATHERED_COPPER,
            Blocks.WEATHERED_COPPER, Blocks.OXIDIZED_COPPER);

    static Optional<Block> getPrevious(Block block) {
        return NEXT_BY_BLOCK.get().entrySet().stream()
                .filter(entry -> entry.getValue() == block)
                .map(Map.Entry::getKey)
                .findFirst();
    }
}
