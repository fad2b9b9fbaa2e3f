/*
 * Ties an after-death hook to the configured value: updateTask registers one listener when the
 * value rises above 1 and removes it when it returns to 1, with the static task as the only
 * handle.
 */
package com.nortato.ss.xpbooster;

import com.nortato.ss.core.api.common.base.BaseValueModule;
import com.nortato.ss.core.api.definitions.enums.EventPhase;
import com.nortato.ss.core.api.events.NortatoEntityDeath;

import net.fabricmc.api.ModInitializer;
import net.minecraft.world.InteractionResult;

public class Nortato extends BaseValueModule implements ModInitializer {

    private static NortatoEntityDeath.DeathTask task;

    public Nortato() {
        super(2, 1, 100);
    }

    @Override
    public void onInitialize() {
        logger.info("Initialized!");
    }

    @Override
    public void updateTask() {
        if (config.value > 1 && task == null) {
            // The value is read on each death, so moving between values above 1 needs no
            // re-registration.
            task = NortatoEntityDeath.on(EventPhase.AFTER, (entity, source) -> {
                NortatoEntityDeathHandler.onDeath(entity, config.value);
                return InteractionResult.PASS;
            });
        }

        if (config.value == 1 && task != null) {
            NortatoEntityDeath.off(task);
            task = null;
        }

    }
}
