/*
 * Registers a command tree that reads and toggles the enabled flag in Nortato.CONFIG, the same
 * flag PumpkinCarveHandler checks before it carves. The bare pumpkincarver node only reports the
 * flag. The on and off children check the flag first and write it only when the value would
 * change, so a repeated command leaves the config alone and just tells the sender.
 */
package com.nortato.ss.pumpkincarver;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;

/**
 * Builds the /nortato pumpkincarver command: the bare node reports the current state, while "on"
 * and "off" change it.
 */
public class NortatoCommand {

    /**
     * Each executes lambda reads Nortato.CONFIG when the command runs, not at registration, so
     * config changes made elsewhere show up on the next call.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // The permission check sits on the root "nortato" node, so it gates every subcommand, and
        // the required level is read from config each time the check runs.
        dispatcher.register(class_2170.method_9247("nortato")
                .requires(source -> source.method_9259(Nortato.CONFIG.getRequiredOpLevel()))
                // /nortato pumpkincarver — לוח בקרה ל-Pumpkin Carver
                .then(class_2170.method_9247("pumpkincarver")
                        .executes(ctx -> {
                            // The flag is read once so that the word and its colour, both chosen
                            // from this value, cannot disagree.
                            boolean enabled = Nortato.CONFIG.isEnabled();
                            // The message goes in as a supplier, and false keeps this plain status
                            // query from being broadcast to other operators.
                            ctx.getSource().method_9226(() ->
                                    class_2561.method_43470("Nortato ").method_27692(class_124.field_1054)
                                            .method_10852(class_2561.method_43470("Pumpkin Carver is currently: ").method_27692(class_124.field_1068))
                                            .method_10852(class_2561.method_43470(enabled ? "ENABLED" : "DISABLED").method_27692(enabled ? class_124.field_1060 : class_124.field_1061))
                            , false);
                            // Brigadier takes the returned int as the result, and every branch
                            // here returns 1, the redundant ones included.
                            return 1;
                        })
                        .then(class_2170.method_9247("on").executes(ctx -> {
                            // Turning on an already enabled carver writes nothing and only sends a
                            // notice styled like the prefix.
                            if (Nortato.CONFIG.isEnabled()) {
                                ctx.getSource().method_9226(() ->
                                        class_2561.method_43470("Nortato ").method_27692(class_124.field_1054)
                                                .method_10852(class_2561.method_43470("Pumpkin Carver is already enabled!").method_27692(class_124.field_1054))
                                , false);
                            } else {
                                // The flag is written before the reply is built, so the message
                                // reports a change that has already taken effect.
                                Nortato.CONFIG.setEnabled(true);
                                // Unlike the status and no-op replies, true lets this real change
                                // reach other operators too.
                                ctx.getSource().method_9226(() ->
                                        class_2561.method_43470("Nortato ").method_27692(class_124.field_1054)
                                                .method_10852(class_2561.method_43470("Pumpkin Carver has been ").method_27692(class_124.field_1068))
                                                .method_10852(class_2561.method_43470("ENABLED").method_27692(class_124.field_1060))
                                , true);
                            }
                            return 1;
                        }))
                        .then(class_2170.method_9247("off").executes(ctx -> {
                            // Mirrors the on branch: a redundant off is reported without touching
                            // the config.
                            if (!Nortato.CONFIG.isEnabled()) {
                                ctx.getSource().method_9226(() ->
                                        class_2561.method_43470("Nortato ").method_27692(class_124.field_1054)
                                                .method_10852(class_2561.method_43470("Pumpkin Carver is already disabled!").method_27692(class_124.field_1054))
                                , false);
                            } else {
                                // Once this runs, the handler's isEnabled guard passes on every
                                // carve attempt until on is run again.
                                Nortato.CONFIG.setEnabled(false);
                                ctx.getSource().method_9226(() ->
                                        class_2561.method_43470("Nortato ").method_27692(class_124.field_1054)
                                                .method_10852(class_2561.method_43470("Pumpkin Carver has been ").method_27692(class_124.field_1068))
                                                .method_10852(class_2561.method_43470("DISABLED").method_27692(class_124.field_1061))
                                , true);
                            }
                            return 1;
                        }))
                )
        );
    }
}
