/*
 * Tests the pumpkin carver in two ways: a tool (shears or an axe) in one hand with a pumpkin item
 * in the other, and an axe used on a placed pumpkin block. In hand, one pumpkin becomes a carved
 * pumpkin plus four seeds in the inventory, and what does not fit drops at the player. On a block,
 * the block becomes a carved pumpkin facing the clicked side, or facing the player when the top is
 * clicked, and four seeds drop there. Each case wears the tool by one and swings its hand; other
 * pairs, other blocks and the off-hand call pass.
 */
package com.nortato.ss.pumpkincarver;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.InteractionHand.OFF_HAND;
import static net.minecraft.world.InteractionResult.PASS;
import static net.minecraft.world.InteractionResult.SUCCESS;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PumpkinCarverTest {
    /**
     * Each test places its block here in its own fresh level, so earlier blocks never carry over.
     */
    private static final BlockPos POS = new BlockPos(1, 64, 1);
    private static MinecraftServer server;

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
    }

    private static ServerPlayer holding(ItemStack main, ItemStack off) {
        ServerPlayer player = new ServerPlayer(server, new ServerLevel(server));
        // The hands are set directly, so the main stack fills the selected slot 0 and inventory
        // results are expected from slot 1 on.
        player.setItemInHand(MAIN_HAND, main);
        player.setItemInHand(OFF_HAND, off);
        return player;
    }

    private static InteractionResult use(ServerPlayer player, InteractionHand hand) {
        return player.gameMode.useItem(player, player.level(), player.getItemInHand(hand), hand);
    }

    /** The main hand is used on the given side of a block of that kind at POS. */
    private static InteractionResult useOn(ServerPlayer player, Block block, Direction side) {
        player.level().setBlock(POS, block.defaultBlockState(), 3);
        // The hit point is the centre of the top of POS; the test expects dropped seeds at its x
        // and z.
        return player.gameMode.useItemOn(player, player.level(), player.getItemInHand(MAIN_HAND), MAIN_HAND,
                new BlockHitResult(new Vec3(1.5, 65, 1.5), side, POS, false));
    }

    private static Object facing(ServerPlayer player) {
        return player.level().getBlockState(POS).getValue(BlockStateProperties.HORIZONTAL_FACING);
    }

    private static List<String> drops(ServerPlayer player) {
        // Every entity in these fresh levels is expected to be a dropped item, so the cast holds;
        // each is shown as its stack and its x and z.
        return player.level().getAllEntities().stream()
                .map(e -> ((ItemEntity) e).getItem() + " at " + e.getX() + ", " + e.getZ()).toList();
    }

    @Test
    void shearsAndAPumpkinInHandGiveACarvedPumpkinAndFourSeeds() {
        ItemStack shears = new ItemStack(Items.SHEARS);
        ServerPlayer player = holding(shears, new ItemStack(Items.PUMPKIN, 3));
        assertEquals(SUCCESS, use(player, MAIN_HAND));
        // Three pumpkins drop to two, and the carved pumpkin and four seeds take the first free
        // slots, 1 and 2.
        assertEquals(2, player.getItemInHand(OFF_HAND).getCount());
        assertEquals("1 carved_pumpkin", player.getInventory().getItem(1).toString());
        assertEquals("4 pumpkin_seeds", player.getInventory().getItem(2).toString());
        assertEquals(1, shears.getDamageValue());
        assertEquals(MAIN_HAND, player.swingingArm);
    }

    @Test
    void anAxeOnAPumpkinBlockCarvesItFacingTheClickedSideAndDropsFourSeeds() {
        ItemStack axe = new ItemStack(Items.IRON_AXE);
        ServerPlayer player = holding(axe, ItemStack.EMPTY);
        assertEquals(SUCCESS, useOn(player, Blocks.PUMPKIN, Direction.EAST));
        // Clicking the east side turns the carved face east, and the seeds drop as one entity at
        // 1.5, 1.5.
        assertEquals(Direction.EAST, facing(player));
        assertEquals(List.of("4 pumpkin_seeds at 1.5, 1.5"), drops(player));
        assertEquals(1, axe.getDamageValue());
    }

    @Test
    void theToolMayBeInTheOffHandAndWhatAFullInventoryCannotTakeDropsAtThePlayer() {
        ItemStack axe = new ItemStack(Items.IRON_AXE);
        ServerPlayer player = holding(new ItemStack(Items.PUMPKIN, 2), axe);
        // Slots 1 to 34 fill with bones and slot 35 holds 62 seeds. Two of the four seeds fit
        // there (62 + 2 = 64); the other two and the carved pumpkin find no room and drop at the
        // player's x and z, 5 and -3.
        for (int slot = 1; slot < 35; slot++) {
            player.getInventory().setItem(slot, new ItemStack(Items.BONE, 64));
        }
        player.getInventory().setItem(35, new ItemStack(Items.PUMPKIN_SEEDS, 62));
        player.setPos(5, 70, -3);
        // The axe is in the off hand, so that hand swings and wears even though the main hand is
        // used.
        assertEquals(SUCCESS, use(player, MAIN_HAND));
        assertEquals(1, player.getItemInHand(MAIN_HAND).getCount());
        assertEquals(1, axe.getDamageValue());
        assertEquals(OFF_HAND, player.swingingArm);
        assertEquals(64, player.getInventory().getItem(35).getCount());
        assertEquals(List.of("1 carved_pumpkin at 5.0, -3.0", "2 pumpkin_seeds at 5.0, -3.0"), drops(player));
    }

    @Test
    void twoToolsTwoPumpkinsTheOffHandCallAndTurningItOffPass() throws Exception {
        // Two tools, or two pumpkins, are not a tool-and-pumpkin pair, so both pass; the off-hand
        // call passes too and leaves the pumpkin count at one.
        assertEquals(PASS, use(holding(new ItemStack(Items.SHEARS), new ItemStack(Items.IRON_AXE)), MAIN_HAND));
        assertEquals(PASS, use(holding(new ItemStack(Items.PUMPKIN), new ItemStack(Items.PUMPKIN)), MAIN_HAND));
        ServerPlayer player = holding(new ItemStack(Items.SHEARS), new ItemStack(Items.PUMPKIN));
        assertEquals(PASS, use(player, OFF_HAND));
        assertEquals(1, player.getItemInHand(OFF_HAND).getCount());

        player.setItemInHand(MAIN_HAND, new ItemStack(Items.IRON_AXE));
        CommandSourceStack console = server.createCommandSourceStack();
        server.getCommands().getDispatcher().execute("nortato pumpkincarver off", console);
        // Results are stored and asserted only after the module is back on, so a failed assertion
        // cannot leave it off for the other tests on this server.
        InteractionResult inHand = use(player, MAIN_HAND);
        InteractionResult onBlock = useOn(player, Blocks.PUMPKIN, Direction.EAST);
        server.getCommands().getDispatcher().execute("nortato pumpkincarver on", console);
        assertEquals(PASS, inHand);
        assertEquals(PASS, onBlock);
        assertEquals(SUCCESS, use(player, MAIN_HAND));
        assertEquals(SUCCESS, useOn(player, Blocks.PUMPKIN, Direction.EAST));
    }

    @Test
    void theTopFacesThePlayerAndOnlyAnAxeOnAPumpkinCarves() {
        ServerPlayer player = holding(new ItemStack(Items.IRON_AXE), ItemStack.EMPTY);
        // A yaw of 90 points the player west, so the face turned toward the player is east.
        player.setYRot(90);
        useOn(player, Blocks.PUMPKIN, Direction.UP);
        assertEquals(Direction.EAST, facing(player));

        // Sugar cane is not a pumpkin and shears are not an axe, so both uses pass and the block
        // stays a plain pumpkin.
        assertEquals(PASS, useOn(player, Blocks.SUGAR_CANE, Direction.EAST));
        player.setItemInHand(MAIN_HAND, new ItemStack(Items.SHEARS));
        assertEquals(PASS, useOn(player, Blocks.PUMPKIN, Direction.EAST));
        assertEquals(Blocks.PUMPKIN, player.level().getBlockState(POS).getBlock());
        // The one entity left is the seed drop from the top-side carve; the passing uses add none.
        assertEquals(1, drops(player).size());
    }
}
