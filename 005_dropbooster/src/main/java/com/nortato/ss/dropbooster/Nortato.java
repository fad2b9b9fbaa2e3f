/*
 * Multiplies item drops from entity deaths by the configured value through an after-phase death
 * listener kept in the task field. updateTask subscribes once the value exceeds 1 and unsubscribes
 * when it returns to 1.
 */
package com.nortato.ss.dropbooster;

import com.nortato.ss.core.api.common.base.BaseValueModule;
import com.nortato.ss.core.api.definitions.enums.EventPhase;
import com.nortato.ss.core.api.events.NortatoEntityDeath;

import net.fabricmc.api.ModInitializer;
import net.minecraft.world.InteractionResult;

public class Nortato extends BaseValueModule implements ModInitializer {
    private NortatoEntityDeath.DeathTask task;

    public  Nortato() { super(2, 1, 100); }

    @Override
    public  void onInitialize() {
        logger.info("Initialized!");
    }

    @Override
    public void updateTask() {
        if(this.config.value > 1 && this.task == null) {
            this.task = NortatoEntityDeath.on(EventPhase.AFTER, (entity, source) -> {
                // The value is read at each death, so a change from 2 to 3 applies without
                // registering the listener again.
                NortatoEntityDeathHandler.onDeath(entity, this.config.value);
                return InteractionResult.PASS;
            });
        }
        if(config.value == 1 && task != null) {
            NortatoEntityDeath.off(this.task);
            this.task = null;
        }
    }
}
