/*
 * Block-use event hub: callers register tasks for a BEFORE or AFTER phase and get back a handle to
 * unregister them. Per CoreEventsTest, the game's useItemOn path calls onBlockUseBefore before the
 * block handles the use and onBlockUseAfter after it. executeTasks runs a phase's tasks in
 * registration order and returns the first result other than PASS. The two on overloads differ in
 * arity, so a four-argument lambda picks the stackless form and a five-argument one gets the stack
 * as a NortatoItem.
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

public class NortatoBlockUse {
    /**
     * Shared by all tasks; a task that throws is logged here with its phase label.
     */
    private static final NortatoLogger logger = NortatoLogger.of();

    @FunctionalInterface
    public interface BlockUseRunnable {
        /**
         * Raw form held by every task; each on overload adapts a caller's lambda into it.
         */
        InteractionResult run(ServerPlayer player, Level world, ItemStack stack, InteractionHand hand, BlockHitResult hit);
    }
    
    // Wrapper classes for API exposure
    @FunctionalInterface
    public interface BlockUseRunnableWrapper {
        /**
         * Handler form without the held stack; chosen for a four-argument lambda.
         */
        InteractionResult run(NortatoWorld world, NortatoPlayer player, InteractionHand hand, NortatoBlockHit hit);
    }
    
    /**
     * Handler form that also receives the stack, wrapped as a NortatoItem; chosen for a
     * five-argument lambda.
     */
    @FunctionalInterface
    public interface BlockUseRunnableWrapperWithStack {
        InteractionResult run(NortatoWorld world, NortatoPlayer player, NortatoItem item, InteractionHand hand, NortatoBlockHit hit);
    }

    /**
     * Each phase keeps its own list. Copy-on-write lets a task unregister itself during dispatch,
     * and the running loop keeps iterating its snapshot.
     */
    private static final List<BlockUseTask> _beforeTasks = new CopyOnWriteArrayList<>();
    /**
     * Holds AFTER tasks and every phase that isn't BEFORE.
     */
    private static final List<BlockUseTask> _afterTasks = new CopyOnWriteArrayList<>();

    // Wrapper-based overloads: world, player and hit are passed as Nortato wrappers.
    public static BlockUseTask on(EventPhase phase, BlockUseRunnableWrapper task) {
        // Fresh wrappers are built on every call. This overload drops the stack argument.
        BlockUseTask blockUseTask = new BlockUseTask((player, world, stack, hand, hit) ->
            task.run(new NortatoWorld(world), new NortatoPlayer(player), hand, new NortatoBlockHit(hit))
        );
        // Any phase other than BEFORE is registered as an after task.
        if (phase == EventPhase.BEFORE) {
            _beforeTasks.add(blockUseTask);
        }
        else {
            _afterTasks.add(blockUseTask);
        }
        // The handle is the only way to unregister, since the caller's lambda is wrapped.
        return blockUseTask;
    }

    /**
     * Same registration as the stackless overload, but the stack reaches the handler.
     */
    public static BlockUseTask on(EventPhase phase, BlockUseRunnableWrapperWithStack task) {
        BlockUseTask blockUseTask = new BlockUseTask((player, world, stack, hand, hit) ->
            task.run(new NortatoWorld(world), new NortatoPlayer(player), new NortatoItem(stack), hand, new NortatoBlockHit(hit))
        );
        if (phase == EventPhase.BEFORE) {
            _beforeTasks.add(blockUseTask);
        }
        else {
            _afterTasks.add(blockUseTask);
        }
        return blockUseTask;
    }

    /**
     * The task is removed from both lists, so the caller need not know its phase. An unregistered
     * task is a no-op.
     */
    public static void off(BlockUseTask task) {
        // BlockUseTask doesn't override equals, so removal is by identity and needs the exact
        // handle that on returned.
        _beforeTasks.remove(task);
        _afterTasks.remove(task);
    }

    // Called before the block use is processed by the server
    public static InteractionResult onBlockUseBefore(ServerPlayer player, Level world, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
        // The "BEFORE" label is used only in the error log.
        return executeTasks(_beforeTasks, player, world, stack, hand, hit, "BEFORE");
    }

    // Called after the block use is processed by the server
    public static InteractionResult onBlockUseAfter(ServerPlayer player, Level world, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
        return executeTasks(_afterTasks, player, world, stack, hand, hit, "AFTER");
    }

    private static InteractionResult executeTasks(List<BlockUseTask> tasks, ServerPlayer player, Level world, 
                                           ItemStack stack, InteractionHand hand, BlockHitResult hit, String phase) {
        // Tasks run in registration order. The first result other than PASS is
        // returned, and the remaining tasks are skipped.
        for (BlockUseTask task : tasks) {
            try {
                // Example: tasks returning PASS, FAIL, SUCCESS yield FAIL, and the SUCCESS task
                // never runs.
                InteractionResult result = task.execute(player, world, stack, hand, hit);
                // If any task doesn't pass, return that result immediately
                if (result != InteractionResult.PASS) {
                    return result;
                }
            }
            catch (Exception e) {
                // A throwing task counts as PASS, and the loop moves on to the next one.
                logger.error("Error in block use task ({}): {}", phase, e);
            }
        }
        // An empty list or all-passing tasks yield PASS.
        return InteractionResult.PASS;
    }

    /**
     * Handle for one registration; it is also an EventTask, so callers can remove it without
     * knowing which event it belongs to.
     */
    public static class BlockUseTask implements EventTask {
        private final BlockUseRunnable _task;

        public BlockUseTask(BlockUseRunnable task) {
            _task = task;
        }

        public InteractionResult execute(ServerPlayer player, Level world, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
            return _task.run(player, world, stack, hand, hit);
        }

        @Override
        public EventTask remove() {
            // Goes through off, so the task is removed from whichever phase list holds it.
            NortatoBlockUse.off(this);
            // Returns null, not a task, after unregistering.
            return null;
        }
    }
}
