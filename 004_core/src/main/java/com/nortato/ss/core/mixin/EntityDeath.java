package com.nortato.ss.core.mixin;

import com.nortato.ss.core.api.events.NortatoEntityDeath;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Before and after events around LivingEntity.die.
 */
@Mixin(LivingEntity.class)
public abstract class EntityDeath {

    /**
     * Catches the entity death process before it happens
     */
    @Inject(method = "die", at = @At("HEAD"), cancellable = true)
    private void onEntityDeathBefore(DamageSource damageSource, CallbackInfo ci) {
        LivingEntity entity = (LivingEntity)(Object)this;

        // Call our event system
        InteractionResult result = NortatoEntityDeath.onDeathBefore(entity, damageSource);

        // Any result other than PASS cancels the death process
        if (result != InteractionResult.PASS) {
            // Any non-PASS result, SUCCESS included, skips die(), and the TAIL hook is then never
            // reached.
            ci.cancel();
        }
    }

    /**
     * Catches the entity death process after it has happened
     */
    @Inject(method = "die", at = @At("TAIL"))
    private void onEntityDeathAfter(DamageSource damageSource, CallbackInfo ci) {
        // Reached only when die() ran to its final return.
        LivingEntity entity = (LivingEntity)(Object)this;

        // Call our event system - we don't need the result since the death has already occurred
        NortatoEntityDeath.onDeathAfter(entity, damageSource);
    }
}
