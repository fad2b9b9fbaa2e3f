// Minecraft stand-in (stubs/): the blocks the mods and their tests use.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class Blocks {
    public static final Block AIR = register("air", new Block());
    /**
     * Plain blocks with no behaviour here, while Minecraft gives each of these its own block
     * class.
     */
    public static final Block SUGAR_CANE = register("sugar_cane", new Block());
    public static final Block VINE = register("vine", new Block());
    public static final Block GLOW_LICHEN = register("glow_lichen", new Block());
    public static final Block BUSH = register("bush", new Block());
    public static final Block FIREFLY_BUSH = register("firefly_bush", new Block());
    public static final Block PUMPKIN = register("pumpkin", new Block());
    public static final Block CARVED_PUMPKIN = register("carved_pumpkin",
            new Block(Map.of(BlockStateProperties.HORIZONTAL_FACING, Direction.NORTH)));
    public static final Block BEEHIVE = register("beehive", new BeehiveBlock());
    public static final Block ANVIL = register("anvil", new AnvilBlock());
    public static final Block CHIPPED_ANVIL = register("chipped_anvil", new AnvilBlock());
    public static final Block DAMAGED_ANVIL = register("damaged_anvil", new AnvilBlock());
    public static final Block COPPER_BLOCK = register("copper_block", new WeatheringCopperFullBlock());
    public static final Block EXPOSED_COPPER = register("exposed_copper", new WeatheringCopperFullBlock());
    public static final Block WEATHERED_COPPER = register("weathered_copper", new WeatheringCopperFullBlock());
    public static final Block OXIDIZED_COPPER = register("oxidized_copper", new WeatheringCopperFullBlock());
    public static final Block WAXED_COPPER_BLOCK = register("waxed_copper_block", new Block());
    public static final Block WAXED_EXPOSED_COPPER = register("waxed_exposed_copper", new Block());
    public static final Block WAXED_WEATHERED_COPPER = register("waxed_weathered_copper", new Block());
    public static final Block WAXED_OXIDIZED_COPPER = register("waxed_oxidized_copper", new Block());

    /**
     * Only sets the toString name; Minecraft registers the block under a namespaced key.
     */
    private static Block register(String name, Block block) {
        block.name = name;
        return block;
    }
}
