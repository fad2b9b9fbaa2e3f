// Minecraft stand-in (stubs/): anvils, which wear down in three stages.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class AnvilBlock extends Block {
    /**
     * The next, more damaged anvil, or null when a damaged anvil breaks.
     */
    public static BlockState damage(BlockState state) {
        // Gives default states, unlike Minecraft, which keeps the anvil's facing.
        if (state.is(Blocks.ANVIL)) {
            return Blocks.CHIPPED_ANVIL.defaultBlockState();
        }
        return state.is(Blocks.CHIPPED_ANVIL) ? Blocks.DAMAGED_ANVIL.defaultBlockState() : null;
    }
}
