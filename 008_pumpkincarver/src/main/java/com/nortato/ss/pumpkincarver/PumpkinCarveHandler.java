/*
 * Turns a server-side use with shears in one hand and a pumpkin in the other into a carve, while
 * the config flag is on. The guards return the pass result for anything else. On a match the
 * handler wears the shears, gives a carved pumpkin and four seeds, takes one pumpkin, plays a
 * sound and returns success.
 */
package com.nortato.ss.pumpkincarver;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1820;
import net.minecraft.class_1937;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_9334;

public class PumpkinCarveHandler {

    public static class_1269 onUseItem(class_1657 player, class_1937 world, class_1268 hand) {
        // Only the server's main-hand call acts, so one click carves at most once.
        if (world.method_8608()) return class_1269.field_5811;
        if (hand != class_1268.field_5808) return class_1269.field_5811;
        if (!Nortato.CONFIG.isEnabled()) return class_1269.field_5811;

        class_1799 mainHand = player.method_6047();
        class_1799 offHand  = player.method_6079();

        // צריך מזמרה ודלעת, לא משנה באיזו יד
        boolean mainIsShears = mainHand.method_7909() instanceof class_1820;
        boolean offIsShears  = offHand.method_7909()  instanceof class_1820;
        boolean mainIsPumpkin = mainHand.method_31574(class_1802.field_17518);
        boolean offIsPumpkin  = offHand.method_31574(class_1802.field_17518);

        // Example: a pumpkin in the main hand and shears in the off hand make offIsShears and
        // mainIsPumpkin true, so the pair is valid. Two pumpkins or two pairs of shears fail.
        boolean validPair = (mainIsShears && offIsPumpkin) || (offIsShears && mainIsPumpkin);
        if (!validPair) return class_1269.field_5811;

        // For a valid pair the flags point to opposite hands, so these are never the same stack.
        class_1799 shears = mainIsShears ? mainHand : offHand;
        class_1799 pumpkin = mainIsPumpkin ? mainHand : offHand;

        // הפחת 1 durability מהמזמרה (אם היא לא בלתי שבירה)
        if (!shears.method_57826(class_9334.field_49630)) {
            shears.method_7970(1, player, player.method_32326(shears));
        }

        // תן דלעת חרוטה לשחקן
        class_1799 carved = new class_1799(class_1802.field_17519);
        // If the insert reports failure, the item is dropped at the player instead.
        if (!player.method_31548().method_7394(carved)) {
            player.method_7328(carved, false);
        }

        // +4 pumpkin seeds
        class_1799 seeds = new class_1799(class_1802.field_46249, 4);
        if (!player.method_31548().method_7394(seeds)) {
            player.method_7328(seeds, false);
        }

        // הורד כמות אחת מהדלעת
        pumpkin.method_7934(1);

        // קול חיתוך
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_14619,
                class_3419.field_15248, 1.0f, 1.0f);

        return class_1269.field_5812;
    }
}
