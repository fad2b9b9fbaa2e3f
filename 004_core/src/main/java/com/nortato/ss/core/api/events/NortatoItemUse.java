/*
 * Lets code hook item use, before or after the game handles it, through two static copy-on-write
 * listener lists. There are two on() overloads: one whose callback also receives a NortatoItem,
 * and one that drops the stack. Both adapt callbacks into an ItemUseTask over raw server
 * arguments. The onItemUseBefore and onItemUseAfter hooks, and onItemUse, which forwards to the
 * after phase, pass raw arguments to executeTasks. It returns the first non-PASS result, or PASS.
 */
package com.nortato.ss.core.api.events;

import com.nortato.ss.core.api.definitions.enums.EventPhase;
import com.nortato.ss.core.api.definitions.interfaces.EventTask;
import com.nortato.ss.core.util.system.NortatoLogger;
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

public class NortatoItemUse {

    private static final NortatoLogger logger = NortatoLogger.of();

    private static final List<NortatoItemUse.ItemUseTask> _beforeTasks = new CopyOnWriteArrayList<>();
    private static final List<NortatoItemUse.ItemUseTask> _afterTasks = new CopyOnWriteArrayList<>();

    @FunctionalInterface
    public interface ItemUseRunnableWrapper {
        /**
         * In this stack-less callback, the raw ItemStack still reaches the adapter but is not
         * passed on.
         */
        InteractionResult run(NortatoWorld world, NortatoPlayer player, InteractionHand hand);
    }

    @FunctionalInterface
    public interface ItemUseRunnableWrapperWithStack {
        /**
         * Overload choice between the two on() methods follows lambda arity: three parameters for
         * the stack-less form and four for this one.
         */
        InteractionResult run(NortatoWorld world, NortatoPlayer player, NortatoItem stack, InteractionHand hand);
    }

    @FunctionalInterface
    public interface ItemUseRunnable {
        InteractionResult run(ServerPlayer player, Level world, ItemStack stack, InteractionHand hand);
    }

    /**
     * Register item use runnable
     * @param phase Before or after interaction
     * @param task runnable task
     * @return ItemUseTask
     */
    public static ItemUseTask on(EventPhase phase, ItemUseRunnableWrapper task) {
        ItemUseTask itemUseTask = new ItemUseTask((player, world, stack, hand) -> {
            // The stack argument is discarded here; only world, player and hand reach the
            // callback.
            return task.run(new NortatoWorld(world), new NortatoPlayer(player), hand);
        });
        // Non-BEFORE phases, null included, go to the after list.
        if (phase == EventPhase.BEFORE) {
            _beforeTasks.add(itemUseTask);
        } else {
            _afterTasks.add(itemUseTask);
        }
        return itemUseTask;
    }

    /**
     * Register item use runnable with stack
     * @param phase Before or after interaction
     * @param task runnable task
     * @return ItemUseTask
     */
    public static ItemUseTask on(EventPhase phase, ItemUseRunnableWrapperWithStack task) {
        ItemUseTask itemUseTask = new ItemUseTask((player, world, stack, hand) -> {
            // The stack is wrapped in a new NortatoItem on every call, and it is passed third,
            // before the hand.
            return task.run(new NortatoWorld(world), new NortatoPlayer(player), new NortatoItem(stack), hand);
        });
        if (phase == EventPhase.BEFORE) {
            _beforeTasks.add(itemUseTask);
        } else {
            _afterTasks.add(itemUseTask);
        }
        return itemUseTask;
    }

    /**
     * Remove item use task
     * @param task ItemUseTask to remove
     */
    public static void off(ItemUseTask task) {
        // Tasks do not record their phase, so both lists are tried; removal is by identity.
        _beforeTasks.remove(task);
        _afterTasks.remove(task);
    }

    /**
     * Internal: Called before item use
     */
    public static InteractionResult onItemUseBefore(ServerPlayer player, Level world, ItemStack stack, InteractionHand hand) {
        return executeTasks(_beforeTasks, player, world, stack, hand, "BEFORE");
    }

    /**
     * Internal: Called after item use
     */
    public static InteractionResult onItemUseAfter(ServerPlayer player, Level world, ItemStack stack, InteractionHand hand) {
        return executeTasks(_afterTasks, player, world, stack, hand, "AFTER");
    }

    /**
     * Behaves the same as onItemUseAfter: only the after listeners run, and their result is
     * returned.
     */
    public static InteractionResult onItemUse(ServerPlayer player, Level world, ItemStack stack, InteractionHand hand) {
        return onItemUseAfter(player, world, stack, hand);
    }

    // كود مشترك لتنفيذ المهام
    private static InteractionResult executeTasks(List<ItemUseTask> tasks, ServerPlayer player, Level world, ItemStack stack, InteractionHand hand, String phase) {
        // Registration order decides priority. For example, PASS from the first listener and FAIL
        // from the second returns FAIL, and the third never runs.
        for (ItemUseTask task : tasks) {
            try {
                InteractionResult result = task.execute(player, world, stack, hand);
                if (result != InteractionResult.PASS) {
                    return result;
                }
            } catch (Exception e) {
                logger.error("Error in item use task ({}): {}", phase, e);
            }
        }
        return InteractionResult.PASS;
    }

    public static class ItemUseTask implements EventTask {

        private final ItemUseRunnable _task;

        public ItemUseTask(ItemUseRunnable task) {
            this._task = task;
        }

        public InteractionResult execute(ServerPlayer player, Level world, ItemStack stack, InteractionHand hand) {
            return _task.run(player, world, stack, hand);
        }

        @Override
        public EventTask remove() {
            // Returns null rather than the removed task.
            NortatoItemUse.off(this);
            return null;
        }
    }
}
