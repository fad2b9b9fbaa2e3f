/*
 * Carving pumpkins with an axe or shears, switched on and off by the module's enabled flag.
 * updateTask registers an item-use handler and a block-use handler together in the BEFORE phase,
 * and removes both once the flag is cleared.
 */
package com.nortato.ss.pumpkincarver;

import com.nortato.ss.core.api.common.base.BaseToggleModule;
import com.nortato.ss.core.api.definitions.enums.EventPhase;
import com.nortato.ss.core.api.events.NortatoBlockUse;
import com.nortato.ss.core.api.events.NortatoItemUse;

import net.fabricmc.api.ModInitializer;

public class Nortato extends BaseToggleModule implements ModInitializer {

    private NortatoItemUse.ItemUseTask itemTask;
    private NortatoBlockUse.BlockUseTask blockTask;

    @Override
    public void onInitialize() {
        logger.info("Initialized!");
    }

    @Override
    public void updateTask() {
        // Registers only when both tasks are null, so repeated calls while enabled never add a
        // second pair of handlers.
        if (config.enabled
            && itemTask == null
            && blockTask == null
        ) {
            itemTask = NortatoItemUse.on(EventPhase.BEFORE, NortatoItemUseHandler::onUseItem);
            blockTask = NortatoBlockUse.on(EventPhase.BEFORE, NortatoAxeCarveHandler::onUseBlock);
        }

        // Both tasks are always set and cleared together, so testing itemTask alone is enough.
        // Nulling the fields lets a later enable register again.
        if (!config.enabled && itemTask != null) {
            NortatoItemUse.off(itemTask);
            NortatoBlockUse.off(blockTask);
            itemTask = null;
            blockTask = null;
        }
    }

}
