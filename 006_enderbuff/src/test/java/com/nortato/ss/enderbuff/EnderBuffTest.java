/*
 * Drives the ender buff module tick by tick on one shared server. Each player's ender chest holds
 * rows of three stacks (a buff item, a totem and a block) in the last three columns. Every twenty
 * ticks the module is expected to grant effects whose kind and level depend on the item and on
 * whether the block is diamond or netherite. Effects are compared as sorted "name amplifier"
 * strings, and commands run as a console with permission level 4. The elytra test checks a glider
 * component added to a worn chestplate, and its removal when the row goes or the module is
 * switched.
 */
package com.nortato.ss.enderbuff;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class EnderBuffTest {
    private static final ItemStack TOTEM = new ItemStack(Items.TOTEM_OF_UNDYING);
    private static final ItemStack DIAMOND = new ItemStack(Items.DIAMOND_BLOCK);
    private static final ItemStack NETHERITE = new ItemStack(Items.NETHERITE_BLOCK);
    private static MinecraftServer server;
    /**
     * Built once in start() with speed 0 for 3600 ticks and strength 1 for 1800 ticks, so the two
     * effects carry different amplifiers the tests can tell apart.
     */
    private static ItemStack potion;

    @BeforeAll
    static void start() throws IOException {
        // Reverse walk order deletes files before their directories, so the module starts from its
        // default config.
        if (Files.exists(Path.of("config"))) {
            try (Stream<Path> files = Files.walk(Path.of("config"))) {
                files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            }
        }
        new Nortato().onInitialize();
        server = new MinecraftServer();
        potion = new ItemStack(Items.POTION);
        potion.set(DataComponents.POTION_CONTENTS, new PotionContents(Optional.empty(), List.of(
                new MobEffectInstance(MobEffects.SPEED, 3600, 0), new MobEffectInstance(MobEffects.STRENGTH, 1800, 1))));
    }

    /** A player on the server whose ender chest rows hold the given stacks, three to a row. */
    private static ServerPlayer player(ItemStack... rows) {
        ServerPlayer player = new ServerPlayer(server, server.overworld());
        for (int i = 0; i < rows.length; i++) {
            // Row r starts at slot 6 + 9r, and stack i goes to column i % 3 of row i / 3; for
            // example i = 4 lands in 6 + 9 + 1 = 16, the totem of the second row.
            player.getEnderChestInventory().setItem(6 + i / 3 * 9 + i % 3, rows[i]);
        }
        // Each call adds another player to the shared server's list, and none is removed in these
        // tests.
        server.getPlayerList().placeNewPlayer(player);
        return player;
    }

    private static ItemStack stack(Item item) {
        return new ItemStack(item);
    }

    private static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tickServer(() -> true);
        }
    }

    private static String effects(ServerPlayer player) {
        return player.getActiveEffects().stream()
                .map(e -> ((Holder.Reference<?>) e.getEffect()).key().location().path() + " " + e.getAmplifier())
                .sorted().collect(Collectors.joining(", "));
    }

    private static void run(String command) throws Exception {
        server.getCommands().getDispatcher().execute(command, new CommandSourceStack(message -> { }, 4, server));
    }

    @Test
    void aRowGivesItsEffectsEveryTwentyTicksWhileOn() throws Exception {
        ServerPlayer player = player(potion, TOTEM, DIAMOND);
        // Nothing is expected after 19 ticks and the first grant on the twentieth; a potion row on
        // diamond gives speed 0, while on netherite it gives strength 1, as the next test shows.
        tick(19);
        assertEquals("", effects(player));
        tick(1);
        assertEquals("speed 0", effects(player));

        // While the module is off, a newly placed player gets nothing over two full periods; once
        // it is back on, the grant comes within the next twenty ticks.
        run("nortato enderbuff off");
        ServerPlayer later = player(potion, TOTEM, DIAMOND);
        tick(40);
        assertEquals("", effects(later));
        run("nortato enderbuff on");
        tick(20);
        assertEquals("speed 0", effects(later));
    }

    @Test
    void eachRowGivesWhatItsItemAndBlockAllow() {
        ServerPlayer strength = player(potion, TOTEM, NETHERITE);
        ServerPlayer haste = player(stack(Items.DIAMOND_PICKAXE), TOTEM, DIAMOND);
        // A netherite pickaxe on a diamond block is expected to give nothing, whereas a diamond
        // pickaxe on diamond gives haste 0.
        ServerPlayer pickaxeAboveItsBlock = player(stack(Items.NETHERITE_PICKAXE), TOTEM, DIAMOND);
        ServerPlayer resistance = player(stack(Items.NETHERITE_CHESTPLATE), TOTEM, NETHERITE);
        ServerPlayer conduit = player(stack(Items.CONDUIT), TOTEM, NETHERITE);
        ServerPlayer conduitOnDiamond = player(stack(Items.CONDUIT), TOTEM, DIAMOND);
        ServerPlayer saturation = player(stack(Items.ENCHANTED_GOLDEN_APPLE), TOTEM, DIAMOND);
        // Three apples on two netherite blocks should give health boost 1 instead of the
        // saturation one apple on diamond gives, so stack counts within a row matter.
        ServerPlayer healthBoost = player(new ItemStack(Items.ENCHANTED_GOLDEN_APPLE, 3), TOTEM,
                new ItemStack(Items.NETHERITE_BLOCK, 2));
        // With a diamond block in the totem's place the row gives nothing, even though the potion
        // and the block would qualify.
        ServerPlayer noTotem = player(potion, DIAMOND, DIAMOND);
        // Nine stacks fill three rows, and each row adds its own effect: strength 1, haste 0 and
        // resistance 0 together.
        ServerPlayer threeRows = player(potion, TOTEM, NETHERITE, stack(Items.DIAMOND_PICKAXE), TOTEM, DIAMOND,
                stack(Items.DIAMOND_CHESTPLATE), TOTEM, DIAMOND);
        tick(20);

        assertEquals("strength 1", effects(strength));
        assertEquals("haste 0", effects(haste));
        assertEquals("", effects(pickaxeAboveItsBlock));
        assertEquals("resistance 1", effects(resistance));
        assertEquals("conduit_power 1", effects(conduit));
        assertEquals("", effects(conduitOnDiamond));
        assertEquals("saturation 0", effects(saturation));
        assertEquals("health_boost 1", effects(healthBoost));
        assertEquals("", effects(noTotem));
        assertEquals("haste 0, resistance 0, strength 1", effects(threeRows));
    }

    @Test
    void anElytraRowPutsAGliderOnTheWornChestplateUntilTheRowIsGoneOrTheModIsOff() throws Exception {
        ServerPlayer player = player(stack(Items.ELYTRA), TOTEM, NETHERITE);
        ServerPlayer onDiamond = player(stack(Items.ELYTRA), TOTEM, DIAMOND);
        ItemStack chestplate = stack(Items.DIAMOND_CHESTPLATE);
        ItemStack other = stack(Items.DIAMOND_CHESTPLATE);
        // Slot 38 is the worn chest slot; only the player whose elytra row sits on netherite
        // should get the glider on it.
        player.getInventory().setItem(38, chestplate);
        onDiamond.getInventory().setItem(38, other);
        tick(20);
        assertTrue(chestplate.has(DataComponents.GLIDER));
        assertFalse(other.has(DataComponents.GLIDER));

        // Emptying the row's item slot, slot 6, is enough for the next pass to take the glider off
        // again.
        player.getEnderChestInventory().setItem(6, ItemStack.EMPTY);
        tick(20);
        assertFalse(chestplate.has(DataComponents.GLIDER));

        // Taken off, then the mod is turned off: the glider goes all the same.
        player.getEnderChestInventory().setItem(6, stack(Items.ELYTRA));
        tick(20);
        player.getInventory().setItem(38, ItemStack.EMPTY);
        player.getInventory().setItem(0, chestplate);
        assertTrue(chestplate.has(DataComponents.GLIDER));
        run("nortato enderbuff off");
        run("nortato enderbuff on");
        // No ticks run between off and on, so the glider must be removed during the toggle
        // commands themselves, and it is removed from a chestplate that is no longer worn.
        assertFalse(chestplate.has(DataComponents.GLIDER));
    }
}
