/*
 * Toggle module that, while enabled, attaches an item-use handler in the BEFORE phase and detaches
 * it when disabled.
 */
package com.nortato.ss.copperstripper;

import com.nortato.ss.core.api.common.base.BaseToggleModule;
import com.nortato.ss.core.api.definitions.enums.EventPhase;
import com.nortato.ss.core.api.events.NortatoItemUse;

import net.fabricmc.api.ModInitializer;

public class Nortato extends BaseToggleModule implements ModInitializer {
    private NortatoItemUse.ItemUseTask task;

    @Override
    public void onInitialize() {
        logger.info("Initialized!");
    }

    @Override
    public void updateTask() {
        // The task handle doubles as the attached flag, so repeated calls in the same state never
        // register twice or remove twice.
        if (config.enabled && task == null) {
            task = NortatoItemUse.on(EventPhase.BEFORE, NortatoItemUseHandler::onUseItem);
        }

        if (!config.enabled && task != null) {
            NortatoItemUse.off(task);
            task = null;
        }
    }
}
