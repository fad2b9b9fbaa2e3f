/*
 * Tests a module that turns bone items used on certain plants into drops of that plant. use places
 * the block at POS and calls the game's useItemOn with a hit on its top face, and dropped sums the
 * item entities of one kind in the level. Drops stay in the level between uses, so counts within
 * one test are cumulative. The tests cover the yield per bone item, sneaking, creative mode, the
 * on/off command, blocks and items that aren't harvested, and a client-side world.
 */
package com.nortato.ss.boneharvest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.nortato.ss.core.wrapper.NortatoBlockHit;
import com.nortato.ss.core.wrapper.NortatoPlayer;
import com.nortato.ss.core.wrapper.NortatoWorld;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class BoneHarvestTest {
    /**
     * The hit vector in use, (10.5, 65, -2.5), is the centre of this block's top face, which
     * matches Direction.UP.
     */
    private static final BlockPos POS = new BlockPos(10, 64, -3);
    private static MinecraftServer server;

    @BeforeAll
    static void start() throws IOException {
        if (Files.exists(Path.of("config"))) {
            try (Stream<Path> files = Files.walk(Path.of("config"))) {
                files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            }
        }
        new Nortato().onInitialize();
        server = new MinecraftServer();
    }

    /** The player uses the main-hand stack on a block of that kind at POS. */
    private static InteractionResult use(ServerPlayer player, Block block) {
        // Flag 3 notifies neighbours and clients, as ordinary block placement does.
        player.level().setBlock(POS, block.defaultBlockState(), 3);
        return player.gameMode.useItemOn(player, player.level(), player.getItemInHand(InteractionHand.MAIN_HAND),
                InteractionHand.MAIN_HAND, new BlockHitResult(new Vec3(10.5, 65, -2.5), Direction.UP, POS, false));
    }

    /**
     * Counts every item entity of that kind still in the level, so a second harvest in the same
     * level reads 2, not 1.
     */
    private static int dropped(ServerLevel level, Item item) {
        return level.getAllEntities().stream()
                .mapToInt(e -> e instanceof ItemEntity drop && drop.getItem().is(item) ? drop.getItem().getCount() : 0)
                .sum();
    }

    @Test
    void boneMealOnSugarCaneDropsOneCaneTakesOneAndSwingsUntilTurnedOff() throws Exception {
        // Each test builds its own level, so drop counts start at zero.
        ServerLevel level = new ServerLevel(server);
        ServerPlayer player = new ServerPlayer(server, level);
        // Slot 0 is the main hand's stack that use reads.
        player.getInventory().setItem(0, new ItemStack(Items.BONE_MEAL, 5));

        // One bone meal on sugar cane yields one cane, takes one meal (5 to 4) and swings the main
        // hand.
        assertEquals(InteractionResult.SUCCESS, use(player, Blocks.SUGAR_CANE));
        assertEquals(1, dropped(level, Items.SUGAR_CANE));
        assertEquals(4, player.getInventory().getItem(0).getCount());
        assertEquals(InteractionHand.MAIN_HAND, player.swingingArm);

        CommandSourceStack console = server.createCommandSourceStack();
        server.getCommands().getDispatcher().execute("nortato boneharvest off", console);
        // The result is stored and the module re-enabled before asserting, so a failing assert
        // can't leave the module off for the other test.
        InteractionResult off = use(player, Blocks.SUGAR_CANE);
        server.getCommands().getDispatcher().execute("nortato boneharvest on", console);
        // While off the use passes and no bone meal is spent.
        assertEquals(InteractionResult.PASS, off);
        assertEquals(4, player.getInventory().getItem(0).getCount());
        assertEquals(InteractionResult.SUCCESS, use(player, Blocks.SUGAR_CANE));
        assertEquals(2, dropped(level, Items.SUGAR_CANE));
    }

    @Test
    void eachItemDropsItsShareSneakingSpendsTheStackCreativeKeepsItOthersPass() {
        ServerLevel level = new ServerLevel(server);
        ServerPlayer player = new ServerPlayer(server, level);
        Inventory inventory = player.getInventory();
        inventory.setItem(0, new ItemStack(Items.BONE, 5));
        // A bone drops 3 vines and a bone block drops 9 glow lichen, so the yield per item is 1, 3
        // and 9 for bone meal, bone and bone block.
        use(player, Blocks.VINE);
        assertEquals(3, dropped(level, Items.VINE));
        inventory.setItem(0, new ItemStack(Items.BONE_BLOCK, 5));
        use(player, Blocks.GLOW_LICHEN);
        assertEquals(9, dropped(level, Items.GLOW_LICHEN));

        // Sneaking spends the whole stack: 5 bones times 3 gives 15 bushes, and the slot ends
        // empty.
        player.setShiftKeyDown(true);
        inventory.setItem(0, new ItemStack(Items.BONE, 5));
        use(player, Blocks.BUSH);
        assertEquals(15, dropped(level, Items.BUSH));
        assertTrue(inventory.getItem(0).isEmpty());

        // Sneaking is still on, so 5 bone meal yields 5 firefly bushes, while creative mode keeps
        // the stack at 5.
        player.setGameMode(GameType.CREATIVE);
        inventory.setItem(0, new ItemStack(Items.BONE_MEAL, 5));
        use(player, Blocks.FIREFLY_BUSH);
        assertEquals(5, dropped(level, Items.FIREFLY_BUSH));
        assertEquals(5, inventory.getItem(0).getCount());

        // The entity count shows that a pumpkin, which isn't harvested, and shears, which aren't a
        // bone item, both pass and spawn nothing.
        int entities = level.getAllEntities().size();
        assertEquals(InteractionResult.PASS, use(player, Blocks.PUMPKIN));
        inventory.setItem(0, new ItemStack(Items.SHEARS));
        assertEquals(InteractionResult.PASS, use(player, Blocks.SUGAR_CANE));
        assertEquals(entities, level.getAllEntities().size());

        // On the client the use is left to the game, bones or not.
        Level client = new Level(true) {
            @Override
            public boolean addFreshEntity(Entity entity) {
                return false;
            }
        };
        // The handler is called directly with wrapped client objects rather than through
        // useItemOn, so this PASS comes from the handler itself.
        assertEquals(InteractionResult.PASS, NortatoBlockUseHandler.useBlock(new NortatoWorld(client), new NortatoPlayer(player),
                InteractionHand.MAIN_HAND, new NortatoBlockHit(new BlockHitResult(new Vec3(10.5, 65, -2.5), Direction.UP, POS, false))));
    }
}
