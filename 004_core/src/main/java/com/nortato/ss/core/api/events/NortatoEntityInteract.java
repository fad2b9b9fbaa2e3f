/*
 * Lets code react to a player interacting with an entity, either before or after the game handles
 * it. Listeners live in two static copy-on-write lists chosen by phase. on() adapts a callback
 * over NortatoWorld, NortatoPlayer and NortatoEntity into an EntityInteractTask over raw server
 * types. The onEntityInteractBefore and onEntityInteractAfter hooks pass raw arguments to
 * executeTasks, and the first listener that returns something other than PASS decides the result.
 */
package com.nortato.ss.core.api.events;

import com.nortato.ss.core.api.definitions.enums.EventPhase;
import com.nortato.ss.core.api.definitions.interfaces.EventTask;
import com.nortato.ss.core.util.system.NortatoLogger;
import com.nortato.ss.core.wrapper.NortatoEntity;
import com.nortato.ss.core.wrapper.NortatoPlayer;
import com.nortato.ss.core.wrapper.NortatoWorld;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;

public class NortatoEntityInteract {

    private static final NortatoLogger logger = NortatoLogger.of();

    /**
     * Copy-on-write, so a listener may call off() or remove() on itself during dispatch without
     * disturbing the loop already in progress.
     */
    private static final List<NortatoEntityInteract.EntityInteractTask> _beforeTasks = new CopyOnWriteArrayList<>();
    private static final List<NortatoEntityInteract.EntityInteractTask> _afterTasks = new CopyOnWriteArrayList<>();

    @FunctionalInterface
    public interface EntityInteractRunnableWrapper {
        InteractionResult run(NortatoWorld world, NortatoPlayer player, InteractionHand hand, NortatoEntity target);
    }

    @FunctionalInterface
    public interface EntityInteractRunnable {
        /**
         * The raw order is player, world, target, hand, while the wrapper order is world, player,
         * hand, target; the adapter in on() does the reordering.
         */
        InteractionResult run(ServerPlayer player, ServerLevel world, Entity target, InteractionHand hand);
    }

    /**
     * Register entity interact runnable
     * @param phase Before or after interaction
     * @param task runnable task
     * @return EntityInteractTask
     */
    public static EntityInteractTask on(EventPhase phase, EntityInteractRunnableWrapper task) {
        // The lambda parameters follow the EntityInteractRunnable order, and each one is wrapped
        // fresh on every call.
        EntityInteractTask entityInteractTask = new EntityInteractTask((player, world, target, hand) -> {
            return task.run(new NortatoWorld(world), new NortatoPlayer(player), hand, new NortatoEntity(target));
        });
        // Non-BEFORE phases, null included, register as after tasks.
        if (phase == EventPhase.BEFORE) {
            _beforeTasks.add(entityInteractTask);
        } else {
            _afterTasks.add(entityInteractTask);
        }
        return entityInteractTask;
    }

    /**
     * Remove entity interact task
     * @param task EntityInteractTask to remove
     */
    public static void off(EntityInteractTask task) {
        // Removal from both lists works without knowing the phase; a task that was never added is
        // ignored.
        _beforeTasks.remove(task);
        _afterTasks.remove(task);
    }

    /**
     * Internal: Called before entity interaction
     */
    public static InteractionResult onEntityInteractBefore(ServerPlayer player, ServerLevel world, Entity target, InteractionHand hand) {
        return executeTasks(_beforeTasks, player, world, target, hand, "BEFORE");
    }

    /**
     * Internal: Called after entity interaction
     */
    public static InteractionResult onEntityInteractAfter(ServerPlayer player, ServerLevel world, Entity target, InteractionHand hand) {
        return executeTasks(_afterTasks, player, world, target, hand, "AFTER");
    }

    // كود مشترك لتنفيذ المهام
    private static InteractionResult executeTasks(List<EntityInteractTask> tasks, ServerPlayer player, ServerLevel world, Entity target, InteractionHand hand, String phase) {
        // Listeners run in registration order. For example, the first returns PASS and the second
        // returns SUCCESS, so the third is skipped and SUCCESS goes back to the caller; an empty
        // list gives PASS.
        for (EntityInteractTask task : tasks) {
            try {
                InteractionResult result = task.execute(player, world, target, hand);
                if (result != InteractionResult.PASS) {
                    return result;
                }
            } catch (Exception e) {
                logger.error("Error in entity interact task ({}): {}", phase, e);
            }
        }
        return InteractionResult.PASS;
    }

    public static class EntityInteractTask implements EventTask {

        private final EntityInteractRunnable _task;

        public EntityInteractTask(EntityInteractRunnable task) {
            this._task = task;
        }

        public InteractionResult execute(ServerPlayer player, ServerLevel world, Entity target, InteractionHand hand) {
            return _task.run(player, world, target, hand);
        }

        @Override
        public EventTask remove() {
            // Unregisters from both lists and returns null.
            NortatoEntityInteract.off(this);
            return null;
        }
    }
}
