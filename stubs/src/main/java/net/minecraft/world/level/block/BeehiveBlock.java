// Minecraft stand-in (stubs/): beehives; using an item on one does nothing of its own here.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class BeehiveBlock extends Block {
    @Override
    public InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Always passes; Minecraft here harvests a full hive with shears or a glass bottle.
        return super.useItemOn(stack, state, level, pos, player, hand, hit);
    }
}
