/*
 * Gives a feature an on/off switch backed by a JSON config file and a chat command. Construction
 * loads the config, registers /nortato <commandName> with bare, on and off forms, then runs
 * updateTask once so the handlers match the loaded state. A real switch saves the file, tells
 * every player and reruns updateTask.
 */
package com.nortato.ss.core.api.common.base;

import com.nortato.ss.core.api.common.config.NortatoToggleConfig;
import com.nortato.ss.core.api.registry.NortatoCommand;
import com.nortato.ss.core.util.interaction.NortatoMessageFormat;
import com.nortato.ss.core.util.interaction.NortatoMessenger;
import com.nortato.ss.core.util.mod.NortatoModInfo;
import com.nortato.ss.core.util.system.NortatoLogger;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.permissions.Permission;
import net.minecraft.server.permissions.PermissionLevel;

/**
 * Base module class for toggle-based features
 * Handles command registration for on/off switches
 */
public abstract class BaseToggleModule {

    /**
     * Field initializers run before the constructor body, so info is ready when the config name is
     * read from it below.
     */
    public final NortatoModInfo info = NortatoModInfo.of(getClass());
    public final NortatoLogger logger = NortatoLogger.of(getClass().getName());
    public final NortatoToggleConfig config;

    /**
     * updateTask is first called from here, before any subclass constructor body or field
     * initializer has run, so an override sees the subclass's fields at their Java defaults.
     */
    protected BaseToggleModule() {
        this.config = new NortatoToggleConfig(info.configName);

        this.config.load();
        registerToggleCommand();
        invokeUpdateTask();
    }

    private void registerToggleCommand() {
        // The permission check reads config.requiredOpLevel each time it is evaluated, so it
        // follows whatever level the loaded config holds; the bare form only reports the state.
        NortatoCommand.register(d -> d.register(
                Commands.literal("nortato")
                        .then(Commands.literal(info.commandName)
                                .requires(s -> s.permissions().hasPermission(new Permission.HasCommandLevel(PermissionLevel.byId(config.requiredOpLevel))))
                                .executes(ctx -> NortatoMessenger.to(ctx.getSource(),
                                        NortatoMessageFormat.toggleStatus(info.displayName, config.enabled)))
                                .then(Commands.literal("on")
                                        .executes(ctx -> toggle(ctx, true)))
                                .then(Commands.literal("off")
                                        .executes(ctx -> toggle(ctx, false)))
                        )
        ));
    }

    private int toggle(CommandContext<CommandSourceStack> ctx, boolean enable) {
        // Asking for the state already in effect only answers the sender: nothing is saved,
        // broadcast or rerun.
        if (config.enabled == enable) {
            NortatoMessenger.to(ctx.getSource(),
                    NortatoMessageFormat.toggleAlready(info.displayName, enable));
        } else {
            // config.toggle writes the file before the broadcast and before updateTask, so the
            // saved state already matches when handlers are swapped.
            config.toggle(enable);
            NortatoMessenger.toAll(ctx.getSource(),
                    NortatoMessageFormat.toggleChanged(info.displayName, enable));
            invokeUpdateTask();
        }
        return 1;
    }

    /**
     * Puts the module's handlers in place, or takes them out, to match the config; modules with
     * handlers override it.
     */
    public void updateTask() {
    }

    /**
     * Calls the module's updateTask()
     */
    private void invokeUpdateTask() {
        try {
            updateTask();
        } catch (Exception e) {
            // A failure inside updateTask is logged here, not passed on, so the command still
            // returns 1.
            logger.error("Failed to call updateTask", e);
        }
    }
}
