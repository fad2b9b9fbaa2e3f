/*
 * Hooks BeehiveBlock.useItemOn so NortatoBeehiveUse can observe or override beehive item use by
 * server-side players. The HEAD hook asks for a before result and the RETURN hook for an after
 * result. PASS from either hook leaves the vanilla outcome alone. Players that are not
 * ServerPlayer skip both hooks, so client-side calls pass straight through.
 */
package com.nortato.ss.core.mixin;

import com.nortato.ss.core.api.events.NortatoBeehiveUse;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BeehiveBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(BeehiveBlock.class)
public class BeehiveBlockUse {
    @Inject(method = "useItemOn", at = @At("HEAD"), cancellable = true)
    private void onBeehiveUseBefore(
            ItemStack itemStack,
            BlockState blockState,
            Level level,
            BlockPos blockPos,
            Player player,
            InteractionHand interactionHand,
            BlockHitResult blockHitResult,
            CallbackInfoReturnable<InteractionResult> cir
    ) {
        if (!(player instanceof ServerPlayer serverPlayer)) return;
        InteractionResult result = NortatoBeehiveUse.onBeehiveUseBefore(serverPlayer, level, itemStack, interactionHand, blockHitResult);
        // On a cancellable callback, setReturnValue already cancels the method. CONSUME, FAIL and
        // the SUCCESS branch below therefore all make useItemOn return that result without running
        // the hive logic.
        if (result == InteractionResult.CONSUME || result == InteractionResult.FAIL) {
            cir.setReturnValue(result);
            cir.cancel();
        } else if (result == InteractionResult.SUCCESS) {
            cir.setReturnValue(result);
        }
    }

    @Inject(method = "useItemOn", at = @At("RETURN"), cancellable = true)
    private void onBeehiveUseAfter(
            ItemStack itemStack,
            BlockState blockState,
            Level level,
            BlockPos blockPos,
            Player player,
            InteractionHand interactionHand,
            BlockHitResult blockHitResult,
            CallbackInfoReturnable<InteractionResult> cir
    ) {
        if (!(player instanceof ServerPlayer serverPlayer)) return;
        InteractionResult result = NortatoBeehiveUse.onBeehiveUseAfter(serverPlayer, level, itemStack, interactionHand, blockHitResult);

        // Any non-PASS after result replaces whatever vanilla returned; for example, an after FAIL
        // turns a vanilla SUCCESS into FAIL.
        if (result != InteractionResult.PASS) {
            cir.setReturnValue(result);
        }
    }
}
