/*
 * Builds a command tree in which every branch reads or writes the same enabled flag. The on and
 * off branches write the flag only when the state would actually change, and otherwise they only
 * report. Each reply is the same prefix, "Nortato ", followed by colored segments. The second
 * argument to method_9226 is false for status and no-op replies and true for replies that follow a
 * real change. Every executor returns 1.
 */
package com.nortato.ss.boneharvest;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;

/**
 * Registers the "nortato boneharvest" command with "on" and "off" subcommands; all three branches
 * read or change the shared enabled flag in Nortato.CONFIG.
 */
public class NortatoCommand {

    public static void register(
            CommandDispatcher<class_2168> dispatcher) {

        dispatcher.register(
            class_2170.method_9247("nortato")
                .requires(source ->
                    source.method_9259(Nortato.CONFIG.getRequiredOpLevel()))
                .then(class_2170.method_9247("boneharvest")
                    .executes(ctx -> {
                        // The flag is read once into a local, so the status word and its color in
                        // the message always agree.
                        boolean enabled = Nortato.CONFIG.isEnabled();
                        ctx.getSource().method_9226(() ->
                            class_2561.method_43470("Nortato ")
                                .method_27692(class_124.field_1054)
                                .method_10852(class_2561.method_43470(
                                    "BoneHarvest is currently: ")
                                    .method_27692(class_124.field_1068))
                                .method_10852(class_2561.method_43470(
                                    enabled ? "ENABLED" : "DISABLED")
                                    .method_27692(enabled
                                        ? class_124.field_1060
                                        : class_124.field_1061)),
                            false);
                        // The status query returns 1 even though it changes nothing.
                        return 1;
                    })
                    .then(class_2170.method_9247("on")
                        .executes(ctx -> {
                            // When the flag is already on, only a reply is sent and the config is
                            // not written.
                            if (Nortato.CONFIG.isEnabled()) {
                                ctx.getSource().method_9226(() ->
                                    class_2561.method_43470("Nortato ")
                                        .method_27692(class_124.field_1054)
                                        .method_10852(class_2561.method_43470(
                                            "BoneHarvest is already enabled!")
                                            .method_27692(class_124.field_1054)),
                                    false);
                            } else {
                                // The flag is set before the reply is built, so the message
                                // reflects the new state.
                                Nortato.CONFIG.setEnabled(true);
                                ctx.getSource().method_9226(() ->
                                    class_2561.method_43470("Nortato ")
                                        .method_27692(class_124.field_1054)
                                        .method_10852(class_2561.method_43470(
                                            "BoneHarvest has been ")
                                            .method_27692(class_124.field_1068))
                                        .method_10852(class_2561.method_43470("ENABLED")
                                            .method_27692(class_124.field_1060)),
                                    true);
                            }
                            return 1;
                        }))
                    .then(class_2170.method_9247("off")
                        .executes(ctx -> {
                            // This mirrors the on branch: when the flag is already off, the
                            // command only replies.
                            if (!Nortato.CONFIG.isEnabled()) {
                                ctx.getSource().method_9226(() ->
                                    class_2561.method_43470("Nortato ")
                                        .method_27692(class_124.field_1054)
                                        .method_10852(class_2561.method_43470(
                                            "BoneHarvest is already disabled!")
                                            .method_27692(class_124.field_1054)),
                                    false);
                            } else {
                                // Writing false here is the only path in this tree that turns the
                                // feature off at runtime.
                                Nortato.CONFIG.setEnabled(false);
                                ctx.getSource().method_9226(() ->
                                    class_2561.method_43470("Nortato ")
                                        .method_27692(class_124.field_1054)
                                        .method_10852(class_2561.method_43470(
                                            "BoneHarvest has been ")
                                            .method_27692(class_124.field_1068))
                                        .method_10852(class_2561.method_43470("DISABLED")
                                            .method_27692(class_124.field_1061)),
                                    true);
                            }
                            // Both the no-op path and the change path return 1, so the result does
                            // not show whether the flag changed.
                            return 1;
                        }))
                )
        );
    }
}
