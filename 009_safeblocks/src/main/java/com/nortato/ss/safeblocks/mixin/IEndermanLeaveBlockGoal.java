package com.nortato.ss.safeblocks.mixin;

import com.nortato.ss.safeblocks.Nortato;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "net.minecraft.world.entity.monster.EnderMan$EndermanLeaveBlockGoal", remap = false)
public abstract class IEndermanLeaveBlockGoal {
    /**
     * While safeblocks is on, endermen never place the blocks they carry; off, the goal decides as
     * in vanilla.
     */
    @Inject(method = "canUse", at = @At("HEAD"), cancellable = true)
    private void onCanUse(CallbackInfoReturnable<Boolean> cir) {
        if (Nortato.instance != null && Nortato.instance.config.enabled) {
            cir.setReturnValue(false);
        }
    }
}
