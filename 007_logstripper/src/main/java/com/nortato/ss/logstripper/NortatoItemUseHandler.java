/*
 * Turns an item-use action into an axe-stripping trade: when one hand holds an axe and the other
 * holds an item StrippedBlocks recognises, the axe is damaged, the player gets (or drops) the
 * mapped reward, one of the original item is removed, the hand holding the axe swings and the
 * strip sound plays. Any other case returns PASS so other handling can proceed.
 */
package com.nortato.ss.logstripper;

import com.nortato.ss.core.util.system.NortatoLogger;
import com.nortato.ss.core.wrapper.NortatoItem;
import com.nortato.ss.core.wrapper.NortatoPlayer;
import com.nortato.ss.core.wrapper.NortatoWorld;
import com.nortato.ss.logstripper.definitions.StrippedBlocks;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.AxeItem;

public class NortatoItemUseHandler {

    private static final NortatoLogger logger = NortatoLogger.of();

    public static InteractionResult onUseItem(NortatoWorld world, NortatoPlayer player, InteractionHand hand) {
        // Only the server's main-hand call does the work, so one use runs the trade at most once
        // even when the axe is in the off hand.
        if (world.isClient() || hand != InteractionHand.MAIN_HAND) {
            return InteractionResult.PASS;
        }
        
        NortatoItem mainHandStack = player.getMainHandStack();
        NortatoItem offHandStack = player.getOffHandStack();

        NortatoItem tool;
        NortatoItem log;
        var handToSwing = InteractionHand.MAIN_HAND;

        // The main-hand axe is checked first; the swing always follows whichever hand holds the
        // axe.
        if (mainHandStack.of(AxeItem.class) && StrippedBlocks.of(offHandStack)) {
            tool = mainHandStack;
            log = offHandStack;
        } else if (offHandStack.of(AxeItem.class) && StrippedBlocks.of(mainHandStack)) {
            tool = offHandStack;
            log = mainHandStack;
            handToSwing = InteractionHand.OFF_HAND;
        } else {
            return InteractionResult.PASS;
        }

        // The reward is looked up while the log stack is still intact, before one is removed
        // below.
        NortatoItem reward = StrippedBlocks.get(log);

        tool.damage(player);
        player.giveOrDropItem(reward, 1);
        player.removeItem(log, 1);
        player.swingHand(handToSwing);

        world.playSound(
                player.getPos(),
                SoundEvents.AXE_STRIP,
                SoundSource.PLAYERS,
                1.0f
        );

        // SUCCESS tells the game the use was handled.
        return InteractionResult.SUCCESS;
    }
}
