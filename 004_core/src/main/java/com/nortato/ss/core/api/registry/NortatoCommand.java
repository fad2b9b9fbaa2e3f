/*
 * Keeps a static list of command registrars and applies them to the server's command dispatcher.
 * Registrars added before initializeDispatcher wait in the list and are replayed when it runs.
 * Registrars added afterwards are stored and also registered at once. The list, the dispatcher and
 * the initialized flag are shared static state.
 */
package com.nortato.ss.core.api.registry;

import com.nortato.ss.core.util.system.NortatoLogger;
import com.mojang.brigadier.CommandDispatcher;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;

public class NortatoCommand {
    private static final NortatoLogger logger = NortatoLogger.of();
    /**
     * Every registrar ever added stays here, so calling initializeDispatcher again replays all of
     * them onto the newly passed dispatcher.
     */
    private static final List<CommandRegistrar> registrars = new ArrayList<>();
    private static CommandDispatcher<CommandSourceStack> dispatcher;
    private static boolean initialized = false;

    /**
     * Register a command registrar
     */
    public static void register(CommandRegistrar registrar) {
        registrars.add(registrar);

        // If dispatcher is already initialized, register immediately
        if (initialized && dispatcher != null) {
            try {
                registrar.register(dispatcher);
            } catch (Exception e) {
                logger.error("Failed to register command immediately after registration: {}", e);
            }
        }
    }

    /**
     * Initialize the dispatcher and register all pending commands
     */
    public static void initializeDispatcher(CommandDispatcher<CommandSourceStack> dispatcher) {
        NortatoCommand.dispatcher = dispatcher;
        initialized = true;

        // Register all pending commands
        for (CommandRegistrar registrar : registrars) {
            // The try sits inside the loop, so a registrar that throws is logged and the ones
            // after it still register.
            try {
                registrar.register(NortatoCommand.dispatcher);
            } catch (Exception e) {
                logger.error("Failed to register command during dispatcher initialization: {}", e);
            }
        }
    }

    /**
     * Functional interface for command registration
     */
    @FunctionalInterface
    public interface CommandRegistrar {
        void register(CommandDispatcher<CommandSourceStack> dispatcher);
    }
}
