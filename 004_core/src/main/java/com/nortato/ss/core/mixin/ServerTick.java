/*
 * Hooks the end of MinecraftServer.tickServer to run the registered tick tasks once per tick.
 */
package com.nortato.ss.core.mixin;

import com.nortato.ss.core.api.events.NortatoServerTick;

import java.util.function.BooleanSupplier;

import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Runs the tick tasks after each server tick.
 */
@Mixin(MinecraftServer.class)
public class ServerTick {
    /**
     * At TAIL the tasks see the state after the tick's own work, and getTickCount already includes
     * this tick.
     */
    @Inject(method = "tickServer", at = @At("TAIL"))
    private void onServerTick(BooleanSupplier hasTimeLeft, CallbackInfo ci) {
        NortatoServerTick.onTick((MinecraftServer)(Object)this);
    }
}
