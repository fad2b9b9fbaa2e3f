package com.nortato.ss.safeblocks;

import com.nortato.ss.core.api.common.base.BaseToggleModule;

import net.fabricmc.api.ModInitializer;

/**
 * The entrypoint for the main instance of the module.
 */
public class Nortato extends BaseToggleModule implements ModInitializer {
    public static Nortato instance;

    public Nortato() {
        // Static handle set whenever Fabric constructs this entrypoint; null until then.
        instance = this;
    }

    @Override
    public void onInitialize() {
        logger.info("Initialized!");
    }

}
