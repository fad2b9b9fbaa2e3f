/*
 * Handles a server-side main-hand use event in which the player holds an axe in one hand and a
 * copper item in the other. The copper item is first stripped of wax or, failing that, deoxidized.
 * One processed item is given to the player and one input is removed, then the axe is damaged, a
 * wax-off sound plays and the axe hand swings. Any other hand combination returns PASS, leaving
 * the event to other handlers.
 */
package com.nortato.ss.copperstripper;

import com.nortato.ss.core.helper.CopperHelper;
import com.nortato.ss.core.util.system.NortatoLogger;
import com.nortato.ss.core.wrapper.NortatoBlock;
import com.nortato.ss.core.wrapper.NortatoItem;
import com.nortato.ss.core.wrapper.NortatoPlayer;
import com.nortato.ss.core.wrapper.NortatoWorld;

import java.util.Optional;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.AxeItem;

public class NortatoItemUseHandler {

    private static final NortatoLogger logger = NortatoLogger.of();

    public static InteractionResult onUseItem(
            NortatoWorld world,
            NortatoPlayer player,
            InteractionHand hand
    ){
        // Only the main-hand event on the server continues, and both stacks are checked below, so
        // one event covers the axe being in either hand.
        if (world.isClient() || hand != InteractionHand.MAIN_HAND)
            return InteractionResult.PASS;

        final NortatoItem mainHandStack = player.getMainHandStack();
        final NortatoItem offHandStack = player.getOffHandStack();

        // Determine which hand has the valid axe/copper
        NortatoItem axe;
        NortatoItem copper;
        // Stays main hand unless the axe is found in the off hand, so the swing always shows the
        // axe hand.
        InteractionHand handToSwing = InteractionHand.MAIN_HAND;

        if (mainHandStack.of(AxeItem.class) && CopperHelper.isCopper(offHandStack)) {
            axe = mainHandStack;
            copper = offHandStack;
        } else if (offHandStack.of(AxeItem.class) && CopperHelper.isCopper(mainHandStack)) {
            axe = offHandStack;
            copper = mainHandStack;
            handToSwing = InteractionHand.OFF_HAND;
        } else {
            return InteractionResult.PASS;
        }

        // An item that can be neither unwaxed nor deoxidized yields empty, so nothing is damaged
        // or consumed.
        final NortatoBlock processedCopper = processCopper(copper).orElse(null);
        if (processedCopper == null) return InteractionResult.PASS;

        axe.damage(player);

        player.giveOrDropItem(processedCopper.nortatoItem(), 1);
        player.removeItem(copper, 1);

        world.playSound(
                player.getPos(),
                SoundEvents.AXE_WAX_OFF,
                SoundSource.PLAYERS,
                1F
        );

        player.swingHand(handToSwing);

        return InteractionResult.SUCCESS;
    }

    /**
     * Wax removal wins: a waxed, oxidized item loses only its wax, and deoxidize is called lazily
     * through Optional.or only when removeWax returns empty.
     */
    private static Optional<NortatoBlock> processCopper(NortatoItem copper) {
        return CopperHelper.removeWax(copper)
                .or(() -> CopperHelper.deoxidize(copper));
    }

}
