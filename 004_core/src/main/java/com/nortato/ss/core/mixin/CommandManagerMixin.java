package com.nortato.ss.core.mixin;

import com.nortato.ss.core.api.registry.NortatoCommand;
import com.nortato.ss.core.util.system.NortatoLogger;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Commands.class)
public class CommandManagerMixin {
    /**
     * Initialised with the target class, where NortatoLogger.of() would find a Minecraft caller, so
     * the logger is named directly.
     */
    @Unique
    private static final NortatoLogger logger = new NortatoLogger("Nortato-Core/CommandManagerMixin");

    @Shadow @Final
    private CommandDispatcher<CommandSourceStack> dispatcher;

    /**
     * At RETURN, the shadowed dispatcher is already assigned, so Nortato commands can attach to it.
     */
    @Inject(method = "<init>", at = @At("RETURN"))
    private void onInit(Commands.CommandSelection environment, CommandBuildContext commandRegistryAccess, CallbackInfo ci) {
        // Any failure is only logged, so command manager construction still completes without
        // Nortato commands.
        try {
            NortatoCommand.initializeDispatcher(this.dispatcher);
        } catch (Exception e) {
            logger.error("Failed to initialize Nortato commands", e);
        }
    }
}
