/*
 * Core module entry point; initialization only logs a message through the class's logger.
 */
package com.nortato.ss.core;

import com.nortato.ss.core.util.system.NortatoLogger;

import net.fabricmc.api.ModInitializer;

public class Nortato implements ModInitializer {
    private static final NortatoLogger logger = NortatoLogger.of();

    @Override
    public void onInitialize() {
        logger.info("Initialized!");
    }
}
