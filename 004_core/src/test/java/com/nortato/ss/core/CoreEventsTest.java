/*
 * Exercises every core event against a test server: entity spawn, death and interaction, item use,
 * block use, beehive use, eating and ticks. JUnit builds a fresh instance per test, so each test
 * gets a new server, level, player and zombie, while the event registries are static. Each handler
 * records its name and whether its arguments matched through saw, and returns the current value of
 * before or after, so a test changes outcomes between calls without re-registering.
 * takeHandlersOut removes every task collected in tasks after each test.
 */
package com.nortato.ss.core;

import static com.nortato.ss.core.api.definitions.enums.EventPhase.AFTER;
import static com.nortato.ss.core.api.definitions.enums.EventPhase.BEFORE;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.InteractionResult.CONSUME;
import static net.minecraft.world.InteractionResult.FAIL;
import static net.minecraft.world.InteractionResult.PASS;
import static net.minecraft.world.InteractionResult.SUCCESS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.nortato.ss.core.api.definitions.interfaces.EventTask;
import com.nortato.ss.core.api.events.NortatoBeehiveUse;
import com.nortato.ss.core.api.events.NortatoBlockUse;
import com.nortato.ss.core.api.events.NortatoEntityDeath;
import com.nortato.ss.core.api.events.NortatoEntityInteract;
import com.nortato.ss.core.api.events.NortatoEntitySpawn;
import com.nortato.ss.core.api.events.NortatoFoodConsume;
import com.nortato.ss.core.api.events.NortatoItemUse;
import com.nortato.ss.core.api.events.NortatoServerTick;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class CoreEventsTest {
    private final MinecraftServer server = new MinecraftServer();
    private final ServerLevel level = server.overworld();
    private final ServerPlayer player = new ServerPlayer(server, level);
    private final Mob zombie = EntityType.ZOMBIE.create(level);
    private final List<String> seen = new ArrayList<>();
    private final List<EventTask> tasks = new ArrayList<>();
    /**
     * Read when a handler runs, not when it is registered.
     */
    private InteractionResult before = PASS;
    private InteractionResult after = PASS;

    @AfterEach
    void takeHandlersOut() {
        // The registries are static, so tasks left registered would fire in later tests.
        tasks.forEach(EventTask::remove);
    }

    /**
     * Recording the argument check as text means a mismatch shows up in the seen list rather than
     * failing inside the event.
     */
    private InteractionResult saw(String what, boolean rightArguments, InteractionResult result) {
        seen.add(what + " " + rightArguments);
        return result;
    }

    /**
     * Swaps System.err for a buffer and restores it in finally, even when the action's assert
     * throws; it relies on logged errors reaching System.err.
     */
    private static String logged(Runnable action) {
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setErr(new PrintStream(out, true));
        try {
            action.run();
        } finally {
            System.setErr(err);
        }
        return out.toString();
    }

    @Test
    void entitySpawnWrapsAddFreshEntityAndOnlyABeforeFailKeepsTheEntityOut() {
        // The before handler also checks that the zombie is not yet in the level.
        tasks.add(NortatoEntitySpawn.on(BEFORE, (w, e) -> saw("before",
                w.getServerWorld() == level && e.get() == zombie && !level.getAllEntities().contains(zombie), before)));
        tasks.add(NortatoEntitySpawn.on(AFTER, (w, e) -> saw("after",
                w.getServerWorld() == level && level.getAllEntities().contains(e.get()), FAIL)));
        // The after handler's FAIL does not undo the spawn, and the call still returns true.
        assertTrue(level.addFreshEntity(zombie));
        assertEquals(List.of("before true", "after true"), seen);

        before = FAIL;
        Mob bat = EntityType.BAT.create(level);
        // A before FAIL refuses the bat and skips the after event, so seen grows by one, from 2 to
        // 3.
        assertFalse(level.addFreshEntity(bat));
        assertFalse(level.getAllEntities().contains(bat));
        assertEquals(3, seen.size());

        // A before CONSUME still admits the entity, so FAIL is the one result that keeps it out.
        before = CONSUME;
        assertTrue(level.addFreshEntity(bat));
        assertTrue(level.getAllEntities().contains(bat));
    }

    @Test
    void entityDeathWrapsDieAndAnyBeforeResultButPassCancelsIt() {
        DamageSource source = new DamageSource(player);
        tasks.add(NortatoEntityDeath.on(BEFORE, (e, d) -> saw("before", e.get() == zombie && d.get() == source, before)));
        tasks.add(NortatoEntityDeath.on(AFTER, (e, d) -> saw("after", level.getAllEntities().size() == 2, PASS)));

        before = SUCCESS;
        // A before SUCCESS cancels die: the zombie isn't dying and the after handler doesn't run.
        zombie.die(source);
        assertFalse(zombie.isDeadOrDying());
        assertEquals(List.of(), level.getAllEntities());
        assertEquals(List.of("before true"), seen);

        before = PASS;
        zombie.die(source);
        assertTrue(zombie.isDeadOrDying());
        // With PASS, death proceeds and the after event runs once.
        assertEquals(List.of("before true", "before true", "after true"), seen);
    }

    @Test
    void itemUseWrapsUseItemAndItsResultsActAsTheMixinSays() {
        ItemStack stack = new ItemStack(Items.BONE, 5);
        tasks.add(NortatoItemUse.on(BEFORE, (w, p, s, h) -> saw("before",
                w.get() == level && p.get() == player && s.get() == stack && h == MAIN_HAND, before)));
        tasks.add(NortatoItemUse.on(AFTER, (w, p, s, h) -> saw("after", s.get() == stack, after)));
        assertEquals(PASS, player.gameMode.useItem(player, level, stack, MAIN_HAND));
        assertEquals(List.of("before true", "after true"), seen);

        // Each non-PASS before result is returned as the use's result and the after event is
        // skipped, so seen grows from 2 to 5.
        for (InteractionResult result : List.of(FAIL, CONSUME, SUCCESS)) {
            before = result;
            assertEquals(result, player.gameMode.useItem(player, level, stack, MAIN_HAND));
        }
        assertEquals(5, seen.size());

        before = PASS;
        after = CONSUME;
        // A non-PASS after result replaces the game's own PASS.
        assertEquals(CONSUME, player.gameMode.useItem(player, level, stack, MAIN_HAND));
        // A spectator's use returns early: the after event still has its say.
        player.setGameMode(GameType.SPECTATOR);
        assertEquals(CONSUME, player.gameMode.useItem(player, level, stack, MAIN_HAND));
    }

    @Test
    void theFirstNonPassHandlerWinsAThrowingOneIsLoggedAndOffOrRemoveTakesOneOut() {
        ItemStack stack = new ItemStack(Items.BONE);
        // A three-argument lambda registers the overload without the stack; its exception is
        // logged and counts as PASS.
        tasks.add(NortatoItemUse.on(BEFORE, (w, p, h) -> {
            throw new IllegalStateException("boom");
        }));
        tasks.add(NortatoItemUse.on(BEFORE, (w, p, h) -> saw("first", p.get() == player, PASS)));
        NortatoItemUse.ItemUseTask fail = NortatoItemUse.on(BEFORE, (w, p, h) -> FAIL);
        NortatoItemUse.ItemUseTask success = NortatoItemUse.on(BEFORE, (w, p, h) -> saw("late", true, SUCCESS));
        tasks.add(fail);
        tasks.add(success);

        // The order is a throw, PASS, then FAIL, so FAIL is returned and the SUCCESS task never
        // runs; seen holds only "first true".
        String log = logged(() -> assertEquals(FAIL, player.gameMode.useItem(player, level, stack, MAIN_HAND)));
        assertTrue(log.contains("Error in item use task (BEFORE)") && log.contains("boom"), log);
        assertEquals(List.of("first true"), seen);

        // With fail taken out, "late" is reached and SUCCESS returned; after remove, every task
        // passes, so seen gains first, late, first.
        NortatoItemUse.off(fail);
        assertEquals(SUCCESS, player.gameMode.useItem(player, level, stack, MAIN_HAND));
        success.remove();
        assertEquals(PASS, player.gameMode.useItem(player, level, stack, MAIN_HAND));
        assertEquals(List.of("first true", "first true", "late true", "first true"), seen);
    }

    @Test
    void blockUseWrapsUseItemOnAndConsumeOrFailSkipsTheBlock() {
        BlockPos pos = new BlockPos(1, 2, 3);
        level.setBlock(pos, Blocks.BEEHIVE.defaultBlockState(), 3);
        BlockHitResult hit = new BlockHitResult(new Vec3(1.5, 3, 3.5), Direction.UP, pos, false);
        ItemStack stack = new ItemStack(Items.BONE_MEAL);
        // Five arguments pick the with-stack overload, and four at the AFTER registration pick the
        // stackless one.
        tasks.add(NortatoBlockUse.on(BEFORE, (w, p, s, h, b) -> saw("before", w.get() == level && p.get() == player
                && s.get() == stack && h == MAIN_HAND && b.get() == hit && b.getBlockState(w).of(Blocks.BEEHIVE), before)));
        tasks.add(NortatoBeehiveUse.on(BEFORE, (w, p, s, h, b) -> saw("hive", true, PASS)));
        tasks.add(NortatoBlockUse.on(AFTER, (w, p, h, b) -> saw("after", b.get() == hit, after)));
        // The order in seen shows the block-use before event fires before the hive's own handling,
        // and the after event after it.
        assertEquals(PASS, player.gameMode.useItemOn(player, level, stack, MAIN_HAND, hit));
        assertEquals(List.of("before true", "hive true", "after true"), seen);

        // A non-PASS before result is returned and skips both the hive and the after event, so
        // seen grows from 3 to 6.
        for (InteractionResult result : List.of(CONSUME, FAIL, SUCCESS)) {
            before = result;
            assertEquals(result, player.gameMode.useItemOn(player, level, stack, MAIN_HAND, hit));
        }
        assertEquals(6, seen.size());

        before = PASS;
        after = FAIL;
        // A non-PASS after result replaces the block's result.
        assertEquals(FAIL, player.gameMode.useItemOn(player, level, stack, MAIN_HAND, hit));
        // The hive takes the item, so useItemOn returns early: the after event still has its say.
        tasks.add(NortatoBeehiveUse.on(BEFORE, (w, p, s, h, b) -> SUCCESS));
        assertEquals(FAIL, player.gameMode.useItemOn(player, level, stack, MAIN_HAND, hit));
    }

    @Test
    void beehiveUseWrapsTheHivesUseItemOnForServerPlayersOnly() {
        BlockPos pos = new BlockPos(0, 64, 0);
        level.setBlock(pos, Blocks.BEEHIVE.defaultBlockState(), 3);
        BlockHitResult hit = new BlockHitResult(new Vec3(0.5, 65, 0.5), Direction.UP, pos, false);
        ItemStack stack = new ItemStack(Items.SHEARS);
        tasks.add(NortatoBeehiveUse.on(BEFORE, (w, p, s, h, b) -> saw("before",
                w.get() == level && p.get() == player && s.get() == stack && h == MAIN_HAND && b.get() == hit, before)));
        tasks.add(NortatoBeehiveUse.on(AFTER, (w, p, s, h, b) -> saw("after", s.get() == stack, after)));
        assertEquals(PASS, player.gameMode.useItemOn(player, level, stack, MAIN_HAND, hit));
        assertEquals(List.of("before true", "after true"), seen);

        // As with block use, each non-PASS before result is returned directly and skips the after
        // event: seen grows from 2 to 5.
        for (InteractionResult result : List.of(FAIL, CONSUME, SUCCESS)) {
            before = result;
            assertEquals(result, player.gameMode.useItemOn(player, level, stack, MAIN_HAND, hit));
        }
        assertEquals(5, seen.size());

        before = PASS;
        after = SUCCESS;
        // Both hive events run here, taking seen to 7.
        assertEquals(SUCCESS, player.gameMode.useItemOn(player, level, stack, MAIN_HAND, hit));

        before = FAIL;
        // Calling the hive directly with a plain Player skips the handlers, so the FAIL set above
        // has no effect, PASS comes back and seen stays at 7.
        assertEquals(PASS, Blocks.BEEHIVE.useItemOn(stack, Blocks.BEEHIVE.defaultBlockState(), level, pos,
                new Player(level), MAIN_HAND, hit));
        assertEquals(7, seen.size());
    }

    @Test
    void foodConsumeWrapsCompleteUsingItemAndConsumeOrFailKeepsTheFood() {
        ItemStack apples = new ItemStack(Items.APPLE, 5);
        player.setItemInHand(MAIN_HAND, apples);
        tasks.add(NortatoFoodConsume.on(BEFORE, (w, p, s) -> saw("before",
                w.get() == level && p.get() == player && s.get() == apples, before)));
        tasks.add(NortatoFoodConsume.on(AFTER, (w, p, s) -> saw("after", s.get().is(Items.APPLE), CONSUME)));
        // With both events letting it through, eating takes one apple: 5 to 4.
        player.startUsingItem(MAIN_HAND);
        player.completeUsingItem();
        assertEquals(4, apples.getCount());
        assertEquals(List.of("before true", "after true"), seen);

        // A CONSUME or FAIL before result keeps the apple and the use in progress, and the after
        // event is skipped, so seen grows from 2 to 4.
        for (InteractionResult result : List.of(CONSUME, FAIL)) {
            before = result;
            player.startUsingItem(MAIN_HAND);
            player.completeUsingItem();
            assertEquals(4, apples.getCount());
            assertEquals(apples, player.getUseItem());
        }
        assertEquals(4, seen.size());

        // No restart is needed, because the use is still in progress from the last loop; SUCCESS
        // lets the eating finish, 4 to 3, and both events run, taking seen to 6.
        before = SUCCESS;
        player.completeUsingItem();
        assertEquals(3, apples.getCount());

        // Handlers are given server players only; anyone else still eats.
        ItemStack food = new ItemStack(Items.APPLE, 2);
        // A zombie eats 2 to 1 while seen stays at 6, since no handler ran.
        zombie.setItemInHand(MAIN_HAND, food);
        zombie.startUsingItem(MAIN_HAND);
        zombie.completeUsingItem();
        assertEquals(1, food.getCount());
        assertEquals(6, seen.size());
    }

    @Test
    void entityInteractWrapsInteractOnForServerPlayersAndAThrowingHandlerIsLogged() {
        tasks.add(NortatoEntityInteract.on(BEFORE, (w, p, h, t) -> {
            throw new IllegalStateException("bad target");
        }));
        tasks.add(NortatoEntityInteract.on(BEFORE, (w, p, h, t) -> saw("before",
                w.getServerWorld() == level && p.get() == player && t.get() == zombie && h == MAIN_HAND, before)));
        tasks.add(NortatoEntityInteract.on(AFTER, (w, p, h, t) -> saw("after", t.get() == zombie, after)));
        // The throwing handler is logged and the next BEFORE handler still runs, so the game's
        // PASS comes back.
        String log = logged(() -> assertEquals(PASS, player.interactOn(zombie, MAIN_HAND)));
        assertTrue(log.contains("Error in entity interact task (BEFORE)") && log.contains("bad target"), log);
        assertEquals(List.of("before true", "after true"), seen);

        before = SUCCESS;
        // A SUCCESS before result ends the interaction and skips the after event, so seen goes
        // from 2 to 3.
        assertEquals(SUCCESS, player.interactOn(zombie, MAIN_HAND));
        assertEquals(3, seen.size());

        before = PASS;
        after = CONSUME;
        // Both events run and the after CONSUME overrides, taking seen to 5.
        assertEquals(CONSUME, player.interactOn(zombie, MAIN_HAND));
        assertEquals(5, seen.size());

        // A plain Player gets no events, so seen stays at 5.
        assertEquals(PASS, new Player(level).interactOn(zombie, MAIN_HAND));
        assertEquals(5, seen.size());
    }

    @Test
    void aTickTaskRunsEveryIntervalTicksUntilUnregistered() {
        // Kept as a reference so it can later be unregistered by its runnable rather than by its
        // task.
        NortatoServerTick.TickRunnable everyTick = s -> seen.add("tick");
        NortatoServerTick.TickTask failing = NortatoServerTick.register(s -> {
            throw new IllegalStateException("tick failed");
        });
        tasks.add(failing);
        tasks.add(NortatoServerTick.register(everyTick));
        // An interval of 20 fires when the tick count is 20, 40 and so on.
        NortatoServerTick.TickTask every20 = NortatoServerTick.register(20, s -> seen.add("20th " + s.getTickCount()));
        tasks.add(every20);

        String log = logged(() -> {
            // Before each tick seen holds one entry per tick so far, since the failing task adds
            // nothing and the interval task hasn't fired yet.
            for (int i = 0; i < 20; i++) {
                assertEquals(i, seen.size());
                server.tickServer(() -> true);
            }
        });
        assertTrue(log.contains("Error in tick task") && log.contains("tick failed"), log);
        // After 20 ticks seen holds 20 "tick" entries plus "20th 20", and "tick" sits before it
        // because tasks run in registration order.
        assertEquals(List.of("tick", "20th 20"), seen.subList(19, 21));
        failing.remove();

        // Twenty more ticks add 20 "tick" entries at indices 21 to 40, then "20th 40" at index 41.
        for (int i = 0; i < 20; i++) server.tickServer(() -> true);
        assertEquals("20th 40", seen.get(41));

        // unregister accepts either the task handle or the runnable, and after both are removed,
        // 20 ticks record nothing.
        NortatoServerTick.unregister(every20);
        NortatoServerTick.unregister(everyTick);
        seen.clear();
        for (int i = 0; i < 20; i++) server.tickServer(() -> true);
        assertEquals(List.of(), seen);
    }
}
