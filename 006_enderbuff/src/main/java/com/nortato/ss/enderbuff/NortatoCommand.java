/*
 * Registers a command tree whose root is gated by the configured operator level. The bare
 * subcommand reports the current state, and its on and off children change the config flag that
 * the tick handler checks before each sweep. Every branch replies with a colored message and
 * returns 1.
 */
package com.nortato.ss.enderbuff;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;

public class NortatoCommand {

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("nortato")
                .requires(source -> source.method_9259(Nortato.CONFIG.getRequiredOpLevel()))
                .then(class_2170.method_9247("enderbuff")
                    .executes(context -> {
                        boolean enabled = Nortato.CONFIG.isEnabled();
                        // The reply is built inside a supplier. This status query passes false as
                        // the last argument, and the branches that change state pass true.
                        context.getSource().method_9226(() -> class_2561.method_43470("Nortato ").method_27692(class_124.field_1054)
                            .method_10852(class_2561.method_43470("EnderBuff is currently: ").method_27692(class_124.field_1068))
                            .method_10852(class_2561.method_43470(enabled ? "ENABLED" : "DISABLED").method_27692(enabled ? class_124.field_1060 : class_124.field_1061)), false);
                        // Returns 1 in every branch, including the already-in-that-state replies,
                        // so the dispatcher counts each of them as a success.
                        return 1;
                    })
                    .then(class_2170.method_9247("on")
                        .executes(context -> {
                            // Enabling while already enabled only sends a notice and leaves the
                            // flag untouched.
                            if (Nortato.CONFIG.isEnabled()) {
                                context.getSource().method_9226(() -> class_2561.method_43470("Nortato ")
                                    .method_27692(class_124.field_1054)
                                    .method_10852(class_2561.method_43470("EnderBuff is already enabled!").method_27692(class_124.field_1054)), false);
                            } else {
                                // The flag is set before the reply is sent, so the tick handler
                                // sees the change on its next tick.
                                Nortato.CONFIG.setEnabled(true);
                                context.getSource().method_9226(() -> class_2561.method_43470("Nortato ")
                                    .method_27692(class_124.field_1054)
                                    .method_10852(class_2561.method_43470("EnderBuff has been ").method_27692(class_124.field_1068))
                                    .method_10852(class_2561.method_43470("ENABLED").method_27692(class_124.field_1060)), true);
                            }
                            return 1;
                        })
                    )
                    .then(class_2170.method_9247("off")
                        .executes(context -> {
                            // Mirrors the on branch: disabling while already disabled only sends a
                            // notice.
                            if (!Nortato.CONFIG.isEnabled()) {
                                context.getSource().method_9226(() -> class_2561.method_43470("Nortato ")
                                    .method_27692(class_124.field_1054)
                                    .method_10852(class_2561.method_43470("EnderBuff is already disabled!").method_27692(class_124.field_1054)), false);
                            } else {
                                // Once disabled, the tick handler returns before touching its
                                // counter, so no effects are refreshed until the feature is
                                // enabled again.
                                Nortato.CONFIG.setEnabled(false);
                                context.getSource().method_9226(() -> class_2561.method_43470("Nortato ")
                                    .method_27692(class_124.field_1054)
                                    .method_10852(class_2561.method_43470("EnderBuff has been ").method_27692(class_124.field_1068))
                                    .method_10852(class_2561.method_43470("DISABLED").method_27692(class_124.field_1061)), true);
                            }
                            return 1;
                        })
                    )
                )
        );
    }
}
