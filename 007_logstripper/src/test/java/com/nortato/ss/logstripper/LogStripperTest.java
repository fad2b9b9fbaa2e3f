/*
 * Tests the log stripper end to end. A player holds an axe in one hand and a listed log in the
 * other and uses the main hand. One log should be taken, a stripped log should land in the
 * inventory, the axe should wear by one, the strip sound should play and the axe's hand should
 * swing. Commands go through the real dispatcher with their replies collected; all tests share one
 * server and module, so the on/off test ends by turning the module back on.
 */
package com.nortato.ss.logstripper;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.InteractionHand.OFF_HAND;
import static net.minecraft.world.InteractionResult.PASS;
import static net.minecraft.world.InteractionResult.SUCCESS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class LogStripperTest {
    /**
     * Shared between calls; run() clears it first, so it holds only the replies of the latest
     * command.
     */
    private static final List<String> replies = new ArrayList<>();
    private static MinecraftServer server;

    @BeforeAll
    static void start() throws IOException {
        // Only this module's config file is removed, so it starts with its defaults, which the
        // first test expects to report as ENABLED.
        Files.deleteIfExists(Path.of("config/nortato/nortato.ss.logstripper.json"));
        new Nortato().onInitialize();
        server = new MinecraftServer();
    }

    private static String run(String command) throws Exception {
        replies.clear();
        server.getCommands().getDispatcher().execute(command,
                new CommandSourceStack(message -> replies.add(message.getString()), 4, server));
        // Replies are joined with newlines so callers can search the whole answer with contains().
        return String.join("\n", replies);
    }

    private static ServerPlayer holding(Item main, Item off) {
        ServerPlayer player = new ServerPlayer(server, new ServerLevel(server));
        // Slot 0 is the selected hotbar slot the main hand reads, and slot 40 is the off hand.
        player.getInventory().setItem(0, new ItemStack(main));
        player.getInventory().setItem(40, new ItemStack(off));
        return player;
    }

    private static InteractionResult use(ServerPlayer player, InteractionHand hand) {
        // Calls the game mode's useItem with the stack currently in the given hand, as a right
        // click with that hand would.
        return player.gameMode.useItem(player, player.level(), player.getItemInHand(hand), hand);
    }

    private static String slot(ServerPlayer player, int slot) {
        return player.getInventory().getItem(slot).toString();
    }

    @Test
    void oneLogIsStrippedPerUse() throws Exception {
        assertTrue(run("nortato logstripper").contains("ENABLED"));
        ServerPlayer player = holding(Items.IRON_AXE, Items.OAK_LOG);
        // Two logs, so one use must leave one behind, which shows only one is stripped per use.
        player.getInventory().getItem(40).setCount(2);

        assertEquals(SUCCESS, use(player, MAIN_HAND));
        assertEquals("1 oak_log", slot(player, 40));
        // Slot 0 holds the axe, so the stripped log is expected in slot 1, the first free slot.
        assertEquals("1 stripped_oak_log", slot(player, 1));
        assertEquals(1, player.getInventory().getItem(0).getDamageValue());
        assertEquals(List.of(SoundEvents.AXE_STRIP), player.level().getPlayedSounds());
        assertEquals(MAIN_HAND, player.swingingArm);
    }

    @Test
    void eitherHandHoldsTheAxeAndOtherPairsPass() {
        // Axe in the off hand: that hand swings and wears.
        ServerPlayer player = holding(Items.CRIMSON_HYPHAE, Items.IRON_AXE);
        // The single log sits in the main hand and is used up, leaving air in slot 0.
        assertEquals(SUCCESS, use(player, MAIN_HAND));
        assertEquals("0 air", slot(player, 0));
        assertEquals("1 stripped_crimson_hyphae", slot(player, 1));
        assertEquals(1, player.getInventory().getItem(40).getDamageValue());
        assertEquals(OFF_HAND, player.swingingArm);

        for (ServerPlayer passes : List.of(holding(Items.IRON_AXE, Items.STRIPPED_OAK_LOG),
                holding(Items.SHEARS, Items.OAK_LOG), holding(Items.OAK_LOG, Items.SHEARS))) {
            // A stripped log is not in the table and shears are not an axe, so each pair passes
            // without wear and without adding anything to slot 1.
            assertEquals(PASS, use(passes, MAIN_HAND));
            assertEquals(0, passes.getInventory().getItem(0).getDamageValue());
            assertEquals("0 air", slot(passes, 1));
        }
        // The off hand's own call does nothing, so one use strips one log.
        player = holding(Items.IRON_AXE, Items.BAMBOO_BLOCK);
        assertEquals(PASS, use(player, OFF_HAND));
        assertEquals("1 bamboo_block", slot(player, 40));

        // In creative the log stack keeps its count, yet the stripped log is still added.
        player.setGameMode(GameType.CREATIVE);
        use(player, MAIN_HAND);
        assertEquals("1 bamboo_block", slot(player, 40));
        assertEquals("1 stripped_bamboo_block", slot(player, 1));
    }

    @Test
    void offStopsTheHandler() throws Exception {
        // Turning the module off must remove the handler, so the same use passes and the log
        // stays; turning it on again lets the same player succeed.
        run("nortato logstripper off");
        ServerPlayer player = holding(Items.IRON_AXE, Items.OAK_LOG);
        assertEquals(PASS, use(player, MAIN_HAND));
        assertEquals("1 oak_log", slot(player, 40));

        run("nortato logstripper on");
        assertEquals(SUCCESS, use(player, MAIN_HAND));
    }
}
