/*
 * Gives a feature one whole-number setting backed by a JSON config file, with an optional chat
 * command to read and change it. Construction loads the config and, when hasCommand is true,
 * registers /nortato <commandName> [value] and runs updateTask once. A change saves the file, runs
 * updateTask, then tells every player the old and new value.
 */
package com.nortato.ss.core.api.common.base;

import com.nortato.ss.core.api.common.config.NortatoValueConfig;
import com.nortato.ss.core.api.registry.NortatoCommand;
import com.nortato.ss.core.util.interaction.NortatoMessageFormat;
import com.nortato.ss.core.util.interaction.NortatoMessenger;
import com.nortato.ss.core.util.mod.NortatoModInfo;
import com.nortato.ss.core.util.system.NortatoLogger;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.permissions.Permission;
import net.minecraft.server.permissions.PermissionLevel;

/**
 * Base module class for value-based features
 * Handles command registration for setting numeric values
 */
public abstract class BaseValueModule {

    public final NortatoModInfo info = NortatoModInfo.of(getClass());
    public final NortatoLogger logger = NortatoLogger.of(getClass().getName());
    public final NortatoValueConfig config;

    /**
     * The bounds are used only by the command's argument parser; config.setValue and values loaded
     * from the file are not checked against them.
     */
    private final int minValue;
    private final int maxValue;

    protected BaseValueModule(int defaultValue, int minValue, int maxValue) {
        this(defaultValue, minValue, maxValue, true);
    }

    protected BaseValueModule(int defaultValue, int minValue, int maxValue, boolean hasCommand) {
        this.config = new NortatoValueConfig(info.configName, defaultValue);
        this.minValue = minValue;
        this.maxValue = maxValue;

        this.config.load();

        // With hasCommand false no command exists and updateTask is not run here, so nothing in
        // this class ever calls it.
        if (hasCommand) {
            registerValueCommand();
            invokeUpdateTask();
        }
    }

    private void registerValueCommand() {
        // Brigadier rejects an integer outside minValue to maxValue before setValue runs; with
        // bounds 1 and 10, /nortato <commandName> 15 fails to parse and leaves the config
        // untouched.
        NortatoCommand.register(d -> d.register(
                Commands.literal("nortato")
                        .then(Commands.literal(info.commandName)
                                .requires(s -> s.permissions().hasPermission(new Permission.HasCommandLevel(PermissionLevel.byId(config.requiredOpLevel))))
                                .executes(ctx -> NortatoMessenger.to(ctx.getSource(),
                                        NortatoMessageFormat.valueStatus(info.displayName, config.value)))
                                .then(Commands.argument("value", IntegerArgumentType.integer(minValue, maxValue))
                                        .executes(this::setValue)
                                )
                        )
        ));
    }

    private int setValue(CommandContext<CommandSourceStack> ctx) {
        int oldValue = config.value;
        int newValue = IntegerArgumentType.getInteger(ctx, "value");
        // Setting the current value only answers the sender; no save, updateTask or broadcast
        // happens.
        if (oldValue == newValue) {
            NortatoMessenger.to(
                    ctx.getSource(),
                    NortatoMessageFormat.valueAlready(info.displayName, newValue));
            return 1;
        }

        config.setValue(newValue);
        // updateTask runs after the new value is saved and before the broadcast, so handlers
        // already use the new value when players are told.
        invokeUpdateTask();
        NortatoMessenger.toAll(
                ctx.getSource(),
                NortatoMessageFormat.valueChanged(info.displayName, oldValue, newValue));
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
