/*
 * Registers a handler that runs before block use while the module's config is enabled, and removes
 * it once the config is disabled.
 */
package com.nortato.ss.boneharvest;

import com.nortato.ss.core.api.common.base.BaseToggleModule;
import com.nortato.ss.core.api.definitions.enums.EventPhase;
import com.nortato.ss.core.api.events.NortatoBlockUse;

import net.fabricmc.api.ModInitializer;

public class Nortato extends BaseToggleModule implements ModInitializer {
    /**
     * Null means nothing is registered, so updateTask calls on or off only when the config and
     * this field disagree, never twice in a row.
     */
    private NortatoBlockUse.BlockUseTask task;

    @Override
    public void onInitialize() {
        logger.info("Initialized!");
    }

    @Override
    public void updateTask() {
        if(config.enabled && task == null) {
            task = NortatoBlockUse.on(EventPhase.BEFORE, NortatoBlockUseHandler::useBlock);
        }

        if(!config.enabled && task != null)  {
            NortatoBlockUse.off(task);
            // Cleared so that enabling again registers a new task.
            task = null;
        }
    }
}
