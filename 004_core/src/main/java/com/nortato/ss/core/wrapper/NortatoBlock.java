/*
 * Wraps one immutable BlockState to test which block it belongs to, read or copy its property
 * values, wear down an anvil and run the block's no-item use action. Methods that change blocks
 * work through a NortatoWorld and a position, because the wrapped state itself cannot change.
 */
package com.nortato.ss.core.wrapper;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AnvilBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.NotNull;

public class NortatoBlock {
    private final BlockState state;

    public NortatoBlock(Block block) {
        this.state = block.getStateDefinition().any();
    }

    public NortatoBlock(BlockState state) {
        this.state = state;
    }

    public Item getItem() {
        return state.getBlock().asItem();
    }

    public NortatoItem nortatoItem() {
        return new NortatoItem(state.getBlock().asItem());
    }

    /**
     * Compares by identity, so with no blocks given the result is false.
     */
    public final boolean of(Block... blocks) {
        Block block = state.getBlock();
        for (Block b : blocks) {
            if (block == b) return true;
        }
        return false;
    }

    @SafeVarargs
    public final boolean of(Class<? extends Block>... blockClasses) {
        Block block = state.getBlock();
        for (Class<? extends Block> cls : blockClasses) {
            // isInstance also matches subclasses of each given class.
            if (cls.isInstance(block)) return true;
        }
        return false;
    }

    @SafeVarargs
    public final boolean not(Class<? extends Block>... blockClasses) {
        return !of(blockClasses);
    }

    public BlockState get() {
        return state;
    }

    public <T extends Comparable<T>> T get(Property<@NotNull T> property) {
        return state.getValue(property);
    }

    public BlockState copyAllProperties(BlockState to) {
        for (Property<?> property : this.state.getProperties()) {
            if (to.hasProperty(property)) {
                // setValue returns a new state, so to is reassigned on each pass. Only properties
                // that both states have are copied, and the caller must use the returned state.
                to = copy(this.state, to, property);
            }
        }

        return to;
    }

    public <T extends Comparable<T>> BlockState copy(BlockState from, BlockState to, Property<?> property) {
        // The unchecked casts rely on from and to both having property, so that the value's type
        // matches the property.
        return to.setValue((Property<@NotNull T>) property, (T) from.getValue(property));
    }

    public void damageAnvil(NortatoWorld world, BlockPos pos) {
        Level mcWorld = world.get();

        // There is a 12% chance per call. AnvilBlock.damage returns null for the last damage stage
        // and for any state that is not an anvil, and in that case the block is removed instead of
        // replaced. Flag 2 sends the new state to clients.
        if (mcWorld.getRandom().nextFloat() < 0.12F)  {
            BlockState damaged = AnvilBlock.damage(state);
            if (damaged == null) {
                mcWorld.removeBlock(pos, false);
                mcWorld.levelEvent(1029, pos, 0);
            } else {
                mcWorld.setBlock(pos, damaged, 2);
                mcWorld.levelEvent(1030, pos, 0);
            }
        }
    }

    public InteractionResult onUse(NortatoWorld world, NortatoPlayer player, BlockHitResult hitResult) {
        return state.useWithoutItem(world.get(), player.get(), hitResult);
    }
}
