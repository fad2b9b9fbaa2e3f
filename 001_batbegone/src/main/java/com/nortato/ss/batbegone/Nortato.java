/*
 * Registers a before-phase entity-spawn handler while the config is enabled and unregisters it
 * once disabled, so repeated updateTask calls keep at most one registration.
 */
package com.nortato.ss.batbegone;

import com.nortato.ss.core.api.common.base.BaseToggleModule;
import com.nortato.ss.core.api.definitions.enums.EventPhase;
import com.nortato.ss.core.api.events.NortatoEntitySpawn;

import net.fabricmc.api.ModInitializer;

public class Nortato extends BaseToggleModule implements ModInitializer
{
    /**
     * Null means no handler is registered; updateTask relies on this to avoid double registration.
     */
    private NortatoEntitySpawn.EntitySpawnTask task;

    @Override
    public void onInitialize()
    {
        logger.info("Initialized!");
    }

    @Override
    public void updateTask()
    {
        if (config.enabled && task == null)
        {
            task = NortatoEntitySpawn.on(EventPhase.BEFORE, NortatoEntitySpawnHandler::onEntitySpawnBefore);
        }

        if (!config.enabled && task != null)
        {
            NortatoEntitySpawn.off(task);
            // Clearing the handle lets a later enable register again.
            task = null;
        }
    }
}
