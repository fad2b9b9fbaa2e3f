/*
 * Dispatches food consumption to listeners kept in static before and after lists. on() adapts a
 * callback over NortatoWorld, NortatoPlayer and NortatoItem into a FoodConsumeTask over the raw
 * LivingEntity, Level and ItemStack. The onFoodConsumeBefore and onFoodConsumeAfter hooks run one
 * list through executeTasks, which returns the first non-PASS result, or PASS if there is none.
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
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class NortatoFoodConsume {

    private static final NortatoLogger logger = NortatoLogger.of();

    private static final List<NortatoFoodConsume.FoodConsumeTask> _beforeTasks = new CopyOnWriteArrayList<>();
    private static final List<NortatoFoodConsume.FoodConsumeTask> _afterTasks = new CopyOnWriteArrayList<>();

    @FunctionalInterface
    public interface FoodConsumeRunnableWrapper {
        InteractionResult run(NortatoWorld world, NortatoPlayer player, NortatoItem itemStack);
    }

    @FunctionalInterface
    public interface FoodConsumeRunnable {
        /**
         * The consumer is typed LivingEntity here, even though the wrapper callback receives a
         * NortatoPlayer.
         */
        InteractionResult run(LivingEntity player, Level world, ItemStack itemStack);
    }

    public static FoodConsumeTask on(EventPhase phase, FoodConsumeRunnableWrapper task) {
        FoodConsumeTask foodConsumeTask = new FoodConsumeTask((player, world, itemStack) -> {
            // The cast needs the consumer to be a ServerPlayer. For any other LivingEntity it
            // throws ClassCastException, which executeTasks logs before moving on to the next
            // listener, so the callback is not reached.
            return task.run(new NortatoWorld(world), new NortatoPlayer((ServerPlayer) player), new NortatoItem(itemStack));
        });
        // Any phase but BEFORE, null included, is stored as an after task.
        if (phase == EventPhase.BEFORE) {
            _beforeTasks.add(foodConsumeTask);
        } else {
            _afterTasks.add(foodConsumeTask);
        }
        return foodConsumeTask;
    }

    /**
     * Removes by identity from both lists; tasks that were never added are ignored.
     */
    public static void off(FoodConsumeTask task) {
        _beforeTasks.remove(task);
        _afterTasks.remove(task);
    }

    public static InteractionResult onFoodConsumeBefore(LivingEntity player, Level world, ItemStack itemStack) {
        return executeTasks(_beforeTasks, player, world, itemStack, "BEFORE");
    }

    public static InteractionResult onFoodConsumeAfter(LivingEntity player, Level world, ItemStack itemStack) {
        return executeTasks(_afterTasks, player, world, itemStack, "AFTER");
    }

    /**
     * Runs the tasks in registration order and stops at the first non-PASS result. For example,
     * PASS, FAIL, PASS returns FAIL without running the third task.
     */
    private static InteractionResult executeTasks(List<FoodConsumeTask> tasks, LivingEntity player, Level world, ItemStack itemStack, String phase) {
        for (FoodConsumeTask task : tasks) {
            try {
                InteractionResult result = task.execute(player, world, itemStack);
                if (result != InteractionResult.PASS) {
                    return result;
                }
            } catch (Exception e) {
                logger.error("Error in food consume task ({}): {}", phase, e);
            }
        }
        return InteractionResult.PASS;
    }

    public static class FoodConsumeTask implements EventTask {

        private final FoodConsumeRunnable _task;

        public FoodConsumeTask(FoodConsumeRunnable task) {
            this._task = task;
        }

        public InteractionResult execute(LivingEntity player, Level world, ItemStack itemStack) {
            return _task.run(player, world, itemStack);
        }

        @Override
        public EventTask remove() {
            // Returns null after unregistering.
            NortatoFoodConsume.off(this);
            return null;
        }
    }
}
