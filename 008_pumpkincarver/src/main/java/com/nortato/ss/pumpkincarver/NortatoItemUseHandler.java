/*
 * Carves a pumpkin held in one hand with shears or an axe held in the other, without placing
 * anything. It consumes one pumpkin and gives one carved pumpkin and four seeds. It damages the
 * tool, swings the tool's hand and plays the carve sound.
 */
package com.nortato.ss.pumpkincarver;

import com.nortato.ss.core.util.system.NortatoLogger;
import com.nortato.ss.core.wrapper.NortatoItem;
import com.nortato.ss.core.wrapper.NortatoPlayer;
import com.nortato.ss.core.wrapper.NortatoWorld;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ShearsItem;

public class NortatoItemUseHandler {

    private static final NortatoLogger logger = NortatoLogger.of();

    public static InteractionResult onUseItem(NortatoWorld world, NortatoPlayer player, InteractionHand hand) {
        if (world.isClient()) return InteractionResult.PASS;
        // Only the main-hand call is handled, because the checks below already look at both hands.
        if (hand != InteractionHand.MAIN_HAND) return InteractionResult.PASS;

        NortatoItem main = player.getMainHandStack();
        NortatoItem off  = player.getOffHandStack();

        InteractionHand swing = InteractionHand.MAIN_HAND;
        NortatoItem tool;
        NortatoItem pumpkin;

        // The main-hand tool is checked first. For a pumpkin in the main hand and an axe in the
        // off hand, the second branch runs and the off hand swings. With two tools or two
        // pumpkins, neither branch matches and the result is PASS.
        if (main.of(ShearsItem.class, AxeItem.class) && off.of(Items.PUMPKIN)) {
            tool = main; pumpkin = off;
        } else if (off.of(ShearsItem.class, AxeItem.class) && main.of(Items.PUMPKIN)) {
            tool = off; pumpkin = main; swing = InteractionHand.OFF_HAND;
        } else {
            return InteractionResult.PASS;
        }

        tool.damage(player);
        pumpkin.decrement(1);
        player.giveOrDropItem(Items.CARVED_PUMPKIN, 1);
        player.giveOrDropItem(Items.PUMPKIN_SEEDS, 4);

        player.swingHand(swing);
        world.playSound(player.getPos(), SoundEvents.PUMPKIN_CARVE, SoundSource.PLAYERS, 1.0F);
        return InteractionResult.SUCCESS;
    }

}
