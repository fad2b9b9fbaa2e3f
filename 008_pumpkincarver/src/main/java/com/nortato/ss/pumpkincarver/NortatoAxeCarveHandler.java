/*
 * Turns a placed pumpkin into a carved pumpkin when a player uses an axe on it, server side only.
 * The carved face follows the clicked side. It drops four seeds at the block, plays the carve
 * sound and damages the axe. Anything else passes through unchanged.
 */
package com.nortato.ss.pumpkincarver;

import com.nortato.ss.core.util.system.NortatoLogger;
import com.nortato.ss.core.wrapper.NortatoBlock;
import com.nortato.ss.core.wrapper.NortatoBlockHit;
import com.nortato.ss.core.wrapper.NortatoItem;
import com.nortato.ss.core.wrapper.NortatoPlayer;
import com.nortato.ss.core.wrapper.NortatoWorld;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class NortatoAxeCarveHandler {

    private static final NortatoLogger logger = NortatoLogger.of();

    public static InteractionResult onUseBlock(
            NortatoWorld world,
            NortatoPlayer player,
            InteractionHand hand,
            NortatoBlockHit hit
    ) {
        // The client gets PASS, so the block swap, drop and durability loss happen only once, in
        // the server world.
        if (world.isClient()) return InteractionResult.PASS;

        NortatoItem heldItem = player.getStackInHand(hand);
        BlockPos pos = hit.getBlockPos();
        NortatoBlock targetBlock = world.getBlockState(pos);

        // Any other held item, including shears, or any block other than a plain pumpkin, leaves
        // the event to other handlers.
        if (!heldItem.of(AxeItem.class) || !targetBlock.of(Blocks.PUMPKIN)) {
            return InteractionResult.PASS;
        }

        // Top or bottom face: carve toward the player instead
        Direction facing = hit.getSide();
        // HORIZONTAL_FACING accepts only the four horizontal directions, so UP or DOWN must be
        // replaced. For example, a player facing north who clicks the top gets a face pointing
        // south, toward them.
        if (facing.getAxis() == Direction.Axis.Y) {
            facing = player.get().getDirection().getOpposite();
        }

        world.setBlockState(pos, Blocks.CARVED_PUMPKIN.defaultBlockState()
                .setValue(BlockStateProperties.HORIZONTAL_FACING, facing));

        world.dropItem(pos, Items.PUMPKIN_SEEDS, 4);
        world.playSound(player.getPos(), SoundEvents.PUMPKIN_CARVE, SoundSource.BLOCKS, 1.0F);
        heldItem.damage(player);

        return InteractionResult.SUCCESS;
    }

}
