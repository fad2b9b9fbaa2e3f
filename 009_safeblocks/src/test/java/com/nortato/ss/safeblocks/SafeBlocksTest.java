/*
 * Tests that, starting from a wiped config folder, endermen neither take nor leave blocks, and
 * that after the console runs "nortato safeblocks off" both goals act as in vanilla: taking only
 * with empty hands, leaving only while carrying a block.
 */
package com.nortato.ss.safeblocks;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SafeBlocksTest {
    @BeforeAll
    static void start() throws IOException {
        if (Files.exists(Path.of("config"))) {
            try (Stream<Path> files = Files.walk(Path.of("config"))) {
                // Reverse order deletes each file before its folder, as File.delete fails on a
                // non-empty directory; onInitialize then finds no saved config, and the first two
                // assertions expect the mod on.
                files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            }
        }
        new Nortato().onInitialize();
    }

    @Test
    void endermenNeitherTakeNorPlaceBlocksWhileOnAndDoAsVanillaWhenOff() throws Exception {
        MinecraftServer server = new MinecraftServer();
        EnderMan empty = EntityType.ENDERMAN.create(server.overworld());
        EnderMan carrying = EntityType.ENDERMAN.create(server.overworld());
        carrying.setCarriedBlock(Blocks.PUMPKIN.defaultBlockState());

        assertFalse(new EnderMan.EndermanTakeBlockGoal(empty).canUse());
        assertFalse(new EnderMan.EndermanLeaveBlockGoal(carrying).canUse());

        server.getCommands().getDispatcher().execute("nortato safeblocks off",
                new CommandSourceStack(message -> { }, 4, server));
        assertTrue(new EnderMan.EndermanTakeBlockGoal(empty).canUse());
        assertFalse(new EnderMan.EndermanTakeBlockGoal(carrying).canUse());
        assertTrue(new EnderMan.EndermanLeaveBlockGoal(carrying).canUse());
        assertFalse(new EnderMan.EndermanLeaveBlockGoal(empty).canUse());
    }
}
