/*
 * Wraps ServerPlayerGameMode.useItem, item use with no block hit involved, with NortatoItemUse
 * before and after hooks. The before hook can end the call early with its own result. A non-PASS
 * after result overrides what vanilla returned. PASS from either hook keeps vanilla behavior.
 */
package com.nortato.ss.core.mixin;

import com.nortato.ss.core.api.events.NortatoItemUse;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ServerPlayerGameMode.class)
public class InteractItemUse {
    @Inject(method = "useItem", at = @At("HEAD"), cancellable = true)
    private void onItemUseBefore(
            ServerPlayer serverPlayer,
            Level level,
            ItemStack itemStack,
            InteractionHand interactionHand,
            CallbackInfoReturnable<InteractionResult> cir
    ) {
        InteractionResult result = NortatoItemUse.onItemUseBefore(serverPlayer, level, itemStack, interactionHand);
        // setReturnValue on this cancellable callback already cancels, so CONSUME, FAIL and
        // SUCCESS all return immediately without vanilla item use. Other results fall through.
        if (result == InteractionResult.CONSUME || result == InteractionResult.FAIL) {
            cir.setReturnValue(result);
            cir.cancel();
        } else if (result == InteractionResult.SUCCESS) {
            cir.setReturnValue(result);
        }
    }

    /**
     * RETURN targets every return of useItem, so the after event also follows its early returns.
     */
    @Inject(method = "useItem", at = @At("RETURN"), cancellable = true)
    private void onItemUseAfter(
            ServerPlayer serverPlayer,
            Level level,
            ItemStack itemStack,
            InteractionHand interactionHand,
            CallbackInfoReturnable<InteractionResult> cir
    ) {
        InteractionResult result = NortatoItemUse.onItemUseAfter(serverPlayer, level, itemStack, interactionHand);
        // For example, vanilla returning SUCCESS with an after result of FAIL hands FAIL to the
        // caller instead.
        if (result != InteractionResult.PASS) cir.setReturnValue(result);
    }
}
