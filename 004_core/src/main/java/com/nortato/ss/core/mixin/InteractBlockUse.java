/*
 * Wraps ServerPlayerGameMode.useItemOn, where a player uses an item against a block hit, with
 * NortatoBlockUse before and after hooks. The before result can short-circuit the call. A non-PASS
 * after result overrides the value vanilla computed, so the after hook decides what the caller
 * finally receives.
 */
package com.nortato.ss.core.mixin;

import com.nortato.ss.core.api.events.NortatoBlockUse;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ServerPlayerGameMode.class)
public class InteractBlockUse {
    @Inject(method = "useItemOn", at = @At("HEAD"), cancellable = true)
    private void onBlockInteractBefore(
            ServerPlayer serverPlayer,
            Level level,
            ItemStack itemStack,
            InteractionHand interactionHand,
            BlockHitResult blockHitResult,
            CallbackInfoReturnable<InteractionResult> cir
    ) {
        // The parameter is already typed ServerPlayer, so no instanceof guard is needed here as in
        // the beehive hook.
        InteractionResult result = NortatoBlockUse.onBlockUseBefore(serverPlayer, level, itemStack, interactionHand, blockHitResult);
        // setReturnValue on this cancellable callback already cancels, so CONSUME, FAIL and
        // SUCCESS all skip vanilla's block interaction. Any other result, PASS included, lets it
        // run.
        if (result == InteractionResult.CONSUME || result == InteractionResult.FAIL) {
            cir.setReturnValue(result);
            cir.cancel();
        } else if (result == InteractionResult.SUCCESS) {
            cir.setReturnValue(result);
        }
    }

    /**
     * RETURN targets every return of useItemOn, so the after event also follows its early returns.
     */
    @Inject(method = "useItemOn", at = @At("RETURN"), cancellable = true)
    private void onBlockInteractAfter(
            ServerPlayer serverPlayer,
            Level level,
            ItemStack itemStack,
            InteractionHand interactionHand,
            BlockHitResult blockHitResult,
            CallbackInfoReturnable<InteractionResult> cir
    ) {
        InteractionResult result = NortatoBlockUse.onBlockUseAfter(serverPlayer, level, itemStack, interactionHand, blockHitResult);
        // For example, vanilla returning PASS with an after result of SUCCESS sends SUCCESS back
        // to the caller.
        if (result != InteractionResult.PASS) cir.setReturnValue(result);
    }
}
