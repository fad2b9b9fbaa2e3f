/*
 * Exercises the drop booster through the real command dispatcher. Each test builds levels on one
 * shared server, kills mobs or a player, and reads the counts of the item entities left behind.
 * The first test changes the multiplier by console command and ends by setting it back to 2, the
 * value found at start. That way the second test sees the default whichever order they run in.
 */
package com.nortato.ss.dropbooster;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DropBoosterTest {
    private static MinecraftServer server;
    private static CommandSourceStack console;

    @BeforeAll
    static void start() throws IOException {
        // Deleting in reverse walk order removes each file before its directory, so the whole
        // config tree goes and the module starts from its defaults.
        if (Files.exists(Path.of("config"))) {
            try (Stream<Path> files = Files.walk(Path.of("config"))) {
                files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            }
        }
        new Nortato().onInitialize();
        server = new MinecraftServer();
        console = new CommandSourceStack(message -> { }, 4, server);
    }

    /**
     * A fresh level on each call means the only item entity is this zombie's drop, which get(0)
     * relies on.
     */
    private static int lootOfAZombieDeath() {
        ServerLevel level = new ServerLevel(server);
        EntityType.ZOMBIE.create(level).die(new DamageSource(null));
        return ((ItemEntity) level.getAllEntities().get(0)).getItem().getCount();
    }

    private static ItemEntity drop(ServerLevel level, double x) {
        ItemEntity item = new ItemEntity(level, x, 0, 0, new ItemStack(Items.BONE, 1));
        level.addFreshEntity(item);
        return item;
    }

    @Test
    void aDyingMobsDropsAreMultipliedByTheValue() throws Exception {
        // Value 1 gives 2, so the zombie's unboosted drop is 2 and each value multiplies it: 2 × 2
        // = 4 at start, 2 × 3 = 6, 2 × 1 = 2.
        assertEquals(4, lootOfAZombieDeath());
        server.getCommands().getDispatcher().execute("nortato dropbooster 3", console);
        assertEquals(6, lootOfAZombieDeath());
        server.getCommands().getDispatcher().execute("nortato dropbooster 1", console);
        assertEquals(2, lootOfAZombieDeath());
        server.getCommands().getDispatcher().execute("nortato dropbooster 2", console);
        assertEquals(4, lootOfAZombieDeath());
    }

    @Test
    void onlyFreshDropsNearANonPlayerDeathAreMultiplied() {
        ServerLevel level = new ServerLevel(server);
        ItemEntity near = drop(level, 2);
        ItemEntity far = drop(level, 3);
        ItemEntity old = drop(level, 0);
        // Two ticks age this bone, so it no longer counts as fresh when the zombie dies beside it.
        old.tick();
        old.tick();
        ServerPlayer player = new ServerPlayer(server, level);
        // The player and the bone at x 50 are far from the zombie; the only death near that bone
        // is the player's own, which is expected to multiply nothing.
        player.setPos(50, 0, 0);
        ItemEntity byPlayer = drop(level, 50);

        EntityType.ZOMBIE.create(level).die(new DamageSource(null));
        player.die(new DamageSource(null));

        // The bone at x 2 doubles with the default value, while the one at x 3 falls outside the
        // reach the test expects.
        assertEquals(2, near.getItem().getCount());
        assertEquals(1, far.getItem().getCount());
        assertEquals(1, old.getItem().getCount());
        assertEquals(1, byPlayer.getItem().getCount());

        // A second mob dying there leaves what the first death multiplied as it is.
        EntityType.ZOMBIE.create(level).die(new DamageSource(null));
        assertEquals(2, near.getItem().getCount());
    }
}
