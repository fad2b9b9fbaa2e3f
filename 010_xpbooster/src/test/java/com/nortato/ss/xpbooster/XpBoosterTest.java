/*
 * Tests the xpbooster mod through one shared server: start wipes the config folder and initialises
 * the mod so it writes its default file, then run sends commands as an op-level-4 console and
 * returns its replies without § formatting codes. The tests share the server and the saved value,
 * so each test that changes the value ends by setting it back to 2.
 */
package com.nortato.ss.xpbooster;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.nortato.ss.core.api.common.config.NortatoValueConfig;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.Mob;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class XpBoosterTest {
    private static final Path CONFIG = Path.of("config/nortato/nortato.ss.xpbooster.json");
    private static final List<String> replies = new ArrayList<>();
    private static MinecraftServer server;
    private static CommandSourceStack console;
    private static String writtenAtStart;

    @BeforeAll
    static void start() throws IOException {
        if (Files.exists(Path.of("config"))) {
            try (Stream<Path> files = Files.walk(Path.of("config"))) {
                files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            }
        }
        new Nortato().onInitialize();
        // Read before any test runs, so the defaults check sees the file as first written, not
        // after a value command saves it.
        writtenAtStart = Files.readString(CONFIG);
        server = new MinecraftServer();
        console = new CommandSourceStack(message -> replies.add(message.getString()), 4, server);
    }

    private static String run(String command) throws CommandSyntaxException {
        replies.clear();
        server.getCommands().getDispatcher().execute(command, console);
        // Drops § and the character after it, so "§a5" becomes "5" and contains can match plain
        // text.
        return String.join("\n", replies).replaceAll("§.", "");
    }

    /** The values of the orbs a dying zombie leaves; -1 for an orb not at the zombie. */
    private static List<Integer> orbsOfAZombieDeath() {
        ServerLevel level = new ServerLevel(server);
        Mob zombie = EntityType.ZOMBIE.create(level);
        zombie.setPos(3, 64, 7);
        zombie.die(new DamageSource(null));
        return level.getAllEntities().stream().filter(ExperienceOrb.class::isInstance)
                .map(orb -> orb.distanceToSqr(zombie) == 0 ? ((ExperienceOrb) orb).getValue() : -1)
                .toList();
    }

    @Test
    void aDyingMobGivesItsExperienceTimesTheValueWithAnExtraOrb() throws Exception {
        // Default 2: the zombie's own orb of 5 plus an extra orb of 5 × (2 − 1) = 5.
        assertEquals(List.of(5, 5), orbsOfAZombieDeath());
        // Read at each death, with one handler however often the value changes.
        run("nortato xpbooster 3");
        // Value 3 gives an extra 5 × (3 − 1) = 10; value 1 gives no extra orb, not even one of
        // value 0.
        assertEquals(List.of(5, 10), orbsOfAZombieDeath());
        run("nortato xpbooster 1");
        assertEquals(List.of(5), orbsOfAZombieDeath());
        run("nortato xpbooster 2");
        assertEquals(List.of(5, 5), orbsOfAZombieDeath());
    }

    @Test
    void valueCommandSaysSetsSavesAndTellsEveryone() throws Exception {
        ServerPlayer player = new ServerPlayer(server, server.overworld());
        server.getPlayerList().placeNewPlayer(player);
        assertTrue(run("nortato xpbooster").contains("xp booster is currently: 2"));

        assertTrue(run("nortato xpbooster 5").contains("changed: 2 → 5"));
        // The change is also broadcast: the placed player's first message carries it.
        assertTrue(player.getReceivedMessages().get(0).getString().replaceAll("§.", "").contains("2 → 5"));
        assertTrue(Files.readString(CONFIG).contains("\"value\": 5"));

        Files.delete(CONFIG);
        // With the file gone, repeating the current value only replies, so nothing is saved and
        // the file stays absent.
        assertTrue(run("nortato xpbooster 5").contains("already 5"));
        assertFalse(Files.exists(CONFIG));

        // Out-of-range values throw; the later "5 → 2" reply shows they left the value at 5.
        assertThrows(CommandSyntaxException.class, () -> run("nortato xpbooster 0"));
        assertThrows(CommandSyntaxException.class, () -> run("nortato xpbooster 101"));
        // Op level 1 is below the default requiredOpLevel of 2, so a node on the path fails its
        // requirement and the dispatcher throws.
        CommandSourceStack low = new CommandSourceStack(message -> replies.add(message.getString()), 1, server);
        assertThrows(CommandSyntaxException.class,
                () -> server.getCommands().getDispatcher().execute("nortato xpbooster 3", low));
        assertTrue(run("nortato xpbooster 2").contains("5 → 2"));
    }

    @Test
    void configIsWrittenWithDefaultsAndOldKeysAreReadAsValue() throws IOException {
        assertTrue(writtenAtStart.contains("\"value\": 2"));
        assertTrue(writtenAtStart.contains("\"requiredOpLevel\": 2"));

        Path old = Path.of("config/nortato/old.json");
        for (String key : List.of("dropMultiplier", "xpMultiplier", "pickupRadius")) {
            // An old file has no requiredOpLevel: it keeps its default.
            Files.writeString(old, "{\"" + key + "\": 7}");
            NortatoValueConfig config = new NortatoValueConfig("old", 2);
            config.load();
            assertEquals(7, config.value, key);
            assertEquals(2, config.requiredOpLevel, key);
        }

        // Unreadable JSON keeps both defaults: value 4 from the constructor and requiredOpLevel 2.
        Files.writeString(old, "{unreadable");
        NortatoValueConfig config = new NortatoValueConfig("old", 4);
        config.load();
        assertEquals(4, config.value);
        assertEquals(2, config.requiredOpLevel);
    }
}
