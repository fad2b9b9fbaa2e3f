/*
 * Fabric mod entry point that registers or unregisters a server tick task whenever the enabled
 * setting changes, using the task field to record whether one is active.
 */
package com.nortato.ss.enderbuff;

import com.nortato.ss.core.api.common.base.BaseToggleModule;
import com.nortato.ss.core.api.events.NortatoServerTick;

import net.fabricmc.api.ModInitializer;

public class Nortato extends BaseToggleModule implements ModInitializer {
    private NortatoServerTick.TickTask task;

    @Override
    public void onInitialize() {
        logger.info("Initialized!");
    }

    @Override
    public void updateTask() {
        // The null check keeps repeated calls from registering a second task.
        if (config.enabled && task == null) {
            task = NortatoServerTick.register(20, NortatoServerTickHandler::onServerTick);
        }
        if (!config.enabled && task != null) {
            NortatoServerTick.unregister(task);
            NortatoServerTickHandler.removeGliders();
            // Clearing the field lets a later enable register afresh.
            task = null;
        }
    }
}
