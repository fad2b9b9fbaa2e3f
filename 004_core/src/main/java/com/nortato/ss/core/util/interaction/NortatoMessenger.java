/*
 * Sends literal-text feedback to a command source: to returns Command.SINGLE_SUCCESS so a
 * Brigadier command can return its result directly, while toAll sets sendSuccess's broadcast flag
 * to true and returns nothing.
 */
package com.nortato.ss.core.util.interaction;

import com.mojang.brigadier.Command;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;

public class NortatoMessenger {
    public static int to(CommandSourceStack source, String message) {
        source.sendSuccess(() -> Component.literal(message), false);
        return Command.SINGLE_SUCCESS;
    }

    public static void toAll(CommandSourceStack source, String message) {
        source.sendSuccess(() -> Component.literal(message), true);
    }
}
