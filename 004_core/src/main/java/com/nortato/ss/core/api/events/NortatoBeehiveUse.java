/*
 * Keeps two static listener lists for beehive use, one run before and one after the game action.
 * on() adapts a callback that takes wrapper types into a BeehiveUseTask over raw Minecraft
 * arguments and files it by phase. The hooks onBeehiveUseBefore and onBeehiveUseAfter pass raw
 * arguments to executeTasks, which walks one list in registration order. off(), or a task's own
 * remove(), takes a task out of both lists, so callers keep the returned task in order to
 * unregister it.
 */
package com.nortato.ss.core.api.events;

import com.nortato.ss.core.api.definitions.enums.EventPhase;
import com.nortato.ss.core.api.definitions.interfaces.EventTask;
import com.nortato.ss.core.util.system.NortatoLogger;
import com.nortato.ss.core.wrapper.NortatoBlockHit;
import com.nortato.ss.core.wrapper.NortatoItem;
import com.nortato.ss.core.wrapper.NortatoPlayer;
import com.nortato.ss.core.wrapper.NortatoWorld;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class NortatoBeehiveUse {

    private static final NortatoLogger logger = NortatoLogger.of();

    /**
     * Copy-on-write lists let listeners register or unregister while a hook is iterating; a
     * running loop keeps seeing the snapshot it started with.
     */
    private static final List<NortatoBeehiveUse.BeehiveUseTask> _beforeTasks = new CopyOnWriteArrayList<>();
    private static final List<NortatoBeehiveUse.BeehiveUseTask> _afterTasks = new CopyOnWriteArrayList<>();

    @FunctionalInterface
    public interface BeehiveUseRunnableWrapperWithStack {
        InteractionResult run(NortatoWorld world, NortatoPlayer player, NortatoItem stack, InteractionHand hand, NortatoBlockHit hit);
    }

    @FunctionalInterface
    public interface BeehiveUseRunnable {
        InteractionResult run(ServerPlayer player, Level world, ItemStack stack, InteractionHand hand, BlockHitResult hit);
    }

    public static BeehiveUseTask on(EventPhase phase, BeehiveUseRunnableWrapperWithStack task) {
        // Fresh wrappers are built around the raw arguments on every invocation, and the parameter
        // order is rearranged to match the wrapper callback.
        BeehiveUseTask beehiveUseTask = new BeehiveUseTask((player, world, stack, hand, hit) -> {
            return task.run(new NortatoWorld(world), new NortatoPlayer(player), new NortatoItem(stack), hand, new NortatoBlockHit(hit));
        });
        // Any phase other than BEFORE, null included, lands in the after list.
        if (phase == EventPhase.BEFORE) {
            _beforeTasks.add(beehiveUseTask);
        } else {
            _afterTasks.add(beehiveUseTask);
        }
        return beehiveUseTask;
    }

    /**
     * Removal is by identity because BeehiveUseTask does not override equals; removing a task that
     * was never added changes nothing.
     */
    public static void off(BeehiveUseTask task) {
        _beforeTasks.remove(task);
        _afterTasks.remove(task);
    }

    public static InteractionResult onBeehiveUseBefore(ServerPlayer player, Level world, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
        return executeTasks(_beforeTasks, player, world, stack, hand, hit, "BEFORE");
    }

    public static InteractionResult onBeehiveUseAfter(ServerPlayer player, Level world, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
        return executeTasks(_afterTasks, player, world, stack, hand, hit, "AFTER");
    }

    /**
     * Returns the first result that is not PASS and skips the rest; for example A returns PASS and
     * B returns FAIL, so C never runs and FAIL is returned. An empty list, or PASS from every
     * task, gives PASS.
     */
    private static InteractionResult executeTasks(List<BeehiveUseTask> tasks, ServerPlayer player, Level world, ItemStack stack, InteractionHand hand, BlockHitResult hit, String phase) {
        for (BeehiveUseTask task : tasks) {
            try {
                InteractionResult result = task.execute(player, world, stack, hand, hit);
                if (result != InteractionResult.PASS) {
                    return result;
                }
            } catch (Exception e) {
                logger.error("Error in beehive use task ({}): {}", phase, e);
            }
        }
        return InteractionResult.PASS;
    }

    public static class BeehiveUseTask implements EventTask {

        private final BeehiveUseRunnable _task;

        public BeehiveUseTask(BeehiveUseRunnable task) {
            this._task = task;
        }

        public InteractionResult execute(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
            return _task.run(player, level, stack, hand, hit);
        }

        @Override
        public EventTask remove() {
            // The return value is null rather than a task, so remove() cannot be chained.
            NortatoBeehiveUse.off(this);
            return null;
        }
    }
}
