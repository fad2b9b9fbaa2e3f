/*
 * Wraps ServerLevel.addFreshEntity with NortatoEntitySpawn before and after events. The before
 * event can only veto. A FAIL result makes addFreshEntity return false and the entity is not
 * added, while every other result lets spawning go on.
 */
package com.nortato.ss.core.mixin;

import com.nortato.ss.core.api.events.NortatoEntitySpawn;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ServerLevel.class)
public class EntitySpawn {
    @Inject(method = "addFreshEntity", at = @At("HEAD"), cancellable = true)
    private void nortato$onEntitySpawnBefore(Entity entity, CallbackInfoReturnable<Boolean> cir) {
        // A null entity skips the event and leaves the call to vanilla.
        if (entity == null) return;
        ServerLevel world = (ServerLevel)(Object)this;

        // Call our event system before the entity is added
        InteractionResult result = NortatoEntitySpawn.onEntitySpawnBefore(entity, world);

        // Only handle the FAIL result (global denial)
        if (result == InteractionResult.FAIL) {
            // setReturnValue on this cancellable callback also cancels, so the vanilla body never
            // runs.
            cir.setReturnValue(false);
        }
    }

    /**
     * TAIL injects before the method's final return only, so an earlier return skips the after
     * event.
     */
    @Inject(method = "addFreshEntity", at = @At("TAIL"))
    private void nortato$onEntitySpawnAfter(Entity entity, CallbackInfoReturnable<Boolean> cir) {
        if (entity == null) return;
        ServerLevel world = (ServerLevel)(Object)this;

        // Call our event system after the entity is added
        NortatoEntitySpawn.onEntitySpawnAfter(entity, world);
    }
}
