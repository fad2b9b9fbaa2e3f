/*
 * Tests a bat-blocking toggle module through the server's command dispatcher and world. start
 * clears the config directory, initializes the module, then builds one shared server and a level-4
 * console source whose replies land in a static list. run clears that list, runs one command and
 * joins the replies, so each result holds that command's output alone. The tests share the static
 * server and the module's enabled flag. Each test leaves the module enabled, because the toggle
 * test ends with "on" and the level-1 "off" is rejected, so the first test's ENABLED check holds
 * in any order.
 */
package com.nortato.ss.batbegone;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.nortato.ss.core.api.registry.NortatoCommand;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class BatBeGoneTest {
    /**
     * JSON file the toggle writes; the toggle test reads it and also deletes it to show that a
     * no-change toggle writes nothing.
     */
    private static final Path CONFIG = Path.of("config/nortato/nortato.ss.batbegone.json");
    private static final List<String> replies = new ArrayList<>();
    private static MinecraftServer server;
    private static CommandSourceStack console;

    @BeforeAll
    static void start() throws IOException {
        // Wiping the config makes the module start from its default state, which the first test
        // expects to be enabled.
        if (Files.exists(Path.of("config"))) {
            try (Stream<Path> files = Files.walk(Path.of("config"))) {
                // Reverse order deletes files before their directories, because File.delete fails
                // on a directory that isn't empty.
                files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            }
        }
        // The module registers its commands before any server exists; the first test checks that
        // they still reach the dispatcher.
        new Nortato().onInitialize();
        server = new MinecraftServer();
        // Level 4 passes the op requirement that a level-1 source fails in the last test.
        console = new CommandSourceStack(message -> replies.add(message.getString()), 4, server);
    }

    private static String run(String command) throws CommandSyntaxException {
        replies.clear();
        server.getCommands().getDispatcher().execute(command, console);
        return String.join("\n", replies);
    }

    @Test
    void commandsReachTheServersDispatcherWhetherRegisteredBeforeOrAfterIt() throws Exception {
        assertTrue(run("nortato batbegone").contains("ENABLED"));
        // Brigadier merges a second "nortato" literal into the existing root node, so "late" sits
        // beside "batbegone"; its result 7 proves this very command ran.
        NortatoCommand.register(d -> d.register(Commands.literal("nortato")
                .then(Commands.literal("late").executes(ctx -> 7))));
        assertEquals(7, server.getCommands().getDispatcher().execute("nortato late", console));
        // A server built later gets every command again.
        Commands rebuilt = new MinecraftServer().getCommands();
        assertEquals(7, rebuilt.getDispatcher().execute("nortato late", console));
        // This only has to run without throwing, which shows the module's own command was also
        // re-registered on the new server.
        rebuilt.getDispatcher().execute("nortato batbegone", console);
    }

    @Test
    void toggleSavesTellsEveryoneAndSwitchesTheHandler() throws Exception {
        ServerLevel level = server.overworld();
        ServerPlayer player = new ServerPlayer(server, level);
        server.getPlayerList().placeNewPlayer(player);

        // While enabled, a bat is refused and a zombie is admitted, so the spawn handler rejects
        // bats alone.
        assertFalse(level.addFreshEntity(EntityType.BAT.create(level)));
        assertTrue(level.addFreshEntity(EntityType.ZOMBIE.create(level)));

        assertTrue(run("nortato batbegone off").contains("DISABLED"));
        assertTrue(Files.readString(CONFIG).contains("\"enabled\": false"));
        // The placed player's first message is the broadcast of the new state.
        assertTrue(player.getReceivedMessages().get(0).getString().contains("DISABLED"));
        assertTrue(level.addFreshEntity(EntityType.BAT.create(level)));

        // With the file gone, a second "off" replies "already disabled" and writes no file, so
        // saving happens on an actual change.
        Files.delete(CONFIG);
        assertTrue(run("nortato batbegone off").contains("already disabled"));
        assertFalse(Files.exists(CONFIG));

        run("nortato batbegone on");
        assertTrue(Files.readString(CONFIG).contains("\"enabled\": true"));
        // Turning it back on reattaches the handler, so bats are refused again.
        assertFalse(level.addFreshEntity(EntityType.BAT.create(level)));
    }

    @Test
    void aSourceBelowTheRequiredOpLevelCannotRunItButAnotherCommandUnderTheRoot() throws Exception {
        NortatoCommand.register(d -> d.register(Commands.literal("nortato")
                .then(Commands.literal("open").executes(ctx -> 3))));
        CommandDispatcher<CommandSourceStack> dispatcher = new MinecraftServer().getCommands().getDispatcher();
        CommandSourceStack player = new CommandSourceStack(message -> replies.add(message.getString()), 1, server);
        // A level-1 source can't parse the op-gated "batbegone" node, yet "open" under the same
        // root runs, so the requirement sits on the module's node and not on the root.
        assertThrows(CommandSyntaxException.class, () -> dispatcher.execute("nortato batbegone off", player));
        assertEquals(3, dispatcher.execute("nortato open", player));
    }
}
