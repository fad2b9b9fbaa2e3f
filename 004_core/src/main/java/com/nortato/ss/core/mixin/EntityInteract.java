/*
 * Hooks Player.interactOn at its start and at its returns and forwards server players'
 * interactions to NortatoEntityInteract. A non-PASS result before the entity acts replaces the
 * whole interaction, and one from the after event replaces the result the entity gave.
 */
package com.nortato.ss.core.mixin;

import com.nortato.ss.core.api.events.NortatoEntityInteract;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Wraps a player's interaction with an entity with before and after events, for server players
 * only.
 */
@Mixin(Player.class)
public class EntityInteract {
    @Inject(method = "interactOn", at = @At("HEAD"), cancellable = true)
    private void onEntityInteractBefore(Entity entity, InteractionHand interactionHand, CallbackInfoReturnable<InteractionResult> cir) {
        // The cast through Object is needed because the mixin class isn't a Player at compile
        // time; any other player leaves without calling handlers, so the game's own result stands.
        if (!((Object) this instanceof ServerPlayer serverPlayer)) return;
        InteractionResult result = NortatoEntityInteract.onEntityInteractBefore(serverPlayer, serverPlayer.level(), entity, interactionHand);
        // Any non-PASS result ends the interaction with that result before the entity handles it.
        if (result != InteractionResult.PASS) cir.setReturnValue(result);
    }

    /**
     * A HEAD cancellation returns at once, so the after handlers don't run when a before handler
     * has already decided the result.
     */
    @Inject(method = "interactOn", at = @At("RETURN"), cancellable = true)
    private void onEntityInteractAfter(Entity entity, InteractionHand interactionHand, CallbackInfoReturnable<InteractionResult> cir) {
        // Same server-player filter as the HEAD hook, so non-server players get neither event.
        if (!((Object) this instanceof ServerPlayer serverPlayer)) return;
        InteractionResult result = NortatoEntityInteract.onEntityInteractAfter(serverPlayer, serverPlayer.level(), entity, interactionHand);
        // Any non-PASS result overrides the entity's own result.
        if (result != InteractionResult.PASS) cir.setReturnValue(result);
    }
}
