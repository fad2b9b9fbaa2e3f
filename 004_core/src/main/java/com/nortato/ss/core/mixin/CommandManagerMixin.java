package com.nortato.ss.core.mixin;

import com.nortato.ss.core.api.registry.NortatoCommand;
import com.nortato.ss.core.util.system.NortatoLogger;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_7157;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_2170.class)
public class CommandManagerMixin {
    @Unique
    private static final NortatoLogger logger = NortatoLogger.get();

    @Shadow @Final
    private CommandDispatcher<class_2168> field_9832;

    /**
     * At RETURN, the shadowed dispatcher is already assigned, so Nortato commands can attach to it.
     */
    @Inject(method = "<init>", at = @At("RETURN"))
    private void onInit(class_2170.class_5364 environment, class_7157 commandRegistryAccess, CallbackInfo ci) {
        // Any failure is only logged, so command manager construction still completes without
        // Nortato commands.
        try {
            NortatoCommand.initializeDispatcher(this.field_9832);
        } catch (Exception e) {
            logger.error("Failed to initialize Nortato commands", e);
        }
    }
}
