// Minecraft stand-in (stubs/): the states a block can take.
package net.minecraft.world.level.block.state;

public class StateDefinition {
    private final BlockState defaultState;

    public StateDefinition(BlockState defaultState) {
        this.defaultState = defaultState;
    }

    public BlockState any() {
        return defaultState;
    }
}
