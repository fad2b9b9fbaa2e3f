/*
 * Checks that NortatoPlayer.addXP changes the wrapped player's level, progress and total
 * experience, and that taking away more than the player has clamps all three to zero.
 */
package com.nortato.ss.core.wrapper;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.Test;

class NortatoPlayerTest {
    @Test
    void takingMoreExperienceThanThePlayerHasLeavesNone() {
        MinecraftServer server = new MinecraftServer();
        ServerPlayer player = new ServerPlayer(server, server.overworld());
        NortatoPlayer nortato = new NortatoPlayer(player);
        nortato.addXP(10);
        assertEquals(1, player.experienceLevel);
        assertEquals(10, player.totalExperience);

        // The total is 10, so adding -20 would reach -10; the test expects zero, not a negative
        // value.
        nortato.addXP(-20);
        assertEquals(0, player.experienceLevel);
        assertEquals(0, player.experienceProgress);
        assertEquals(0, player.totalExperience);
    }
}
