// Minecraft stand-in (stubs/): the block state properties the mods use.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

public class BlockStateProperties {
    public static final Property<Direction> HORIZONTAL_FACING = new Property<>("facing");
}
