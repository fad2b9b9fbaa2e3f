/*
 * Runs registered listeners when an entity spawns, using two static lists for the before and after
 * phases. on() adapts a callback over NortatoWorld and NortatoEntity into an EntitySpawnTask over
 * the raw Entity and ServerLevel. The before hook stops at the first non-PASS result and returns
 * it. The after hook returns nothing and runs every listener, ignoring their results.
 */
package com.nortato.ss.core.api.events;

import com.nortato.ss.core.api.definitions.enums.EventPhase;
import com.nortato.ss.core.api.definitions.interfaces.EventTask;
import com.nortato.ss.core.util.system.NortatoLogger;
import com.nortato.ss.core.wrapper.NortatoEntity;
import com.nortato.ss.core.wrapper.NortatoWorld;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;

public class NortatoEntitySpawn {

    private static final NortatoLogger logger = NortatoLogger.of();

    private static final List<NortatoEntitySpawn.EntitySpawnTask> _beforeTasks = new CopyOnWriteArrayList<>();
    private static final List<NortatoEntitySpawn.EntitySpawnTask> _afterTasks = new CopyOnWriteArrayList<>();

    @FunctionalInterface
    public interface EntitySpawnRunnableWrapper {
        InteractionResult run(NortatoWorld world, NortatoEntity entity);
    }

    @FunctionalInterface
    public interface EntitySpawnRunnable {
        /**
         * The raw order is entity then world; the wrapper callback takes world first, and the
         * adapter in on() swaps them.
         */
        InteractionResult run(Entity entity, ServerLevel world);
    }

    public static EntitySpawnTask on(EventPhase phase, EntitySpawnRunnableWrapper task) {
        EntitySpawnTask spawnTask = new EntitySpawnTask((entity, world) -> {
            // تحويل البيانات قبل الإرسال للمطور
            return task.run(new NortatoWorld(world), new NortatoEntity(entity));
        });
        // Phases other than BEFORE, null included, land in the after list.
        if (phase == EventPhase.BEFORE) {
            _beforeTasks.add(spawnTask);
        } else {
            _afterTasks.add(spawnTask);
        }
        return spawnTask;
    }

    /**
     * Tries both lists by identity, since a task does not know its phase; unknown tasks are
     * ignored.
     */
    public static void off(EntitySpawnTask task) {
        _beforeTasks.remove(task);
        _afterTasks.remove(task);
    }

    /**
     * For example, with listeners returning PASS and then FAIL, FAIL is returned and later
     * listeners are skipped; no listeners, or PASS from all of them, gives PASS.
     */
    public static InteractionResult onEntitySpawnBefore(Entity entity, ServerLevel world) {
        for (EntitySpawnTask task : _beforeTasks) {
            try {
                InteractionResult result = task.run(entity, world);

                if (result != InteractionResult.PASS) {
                    return result;
                }
            } catch (Exception e) {
                logger.error("Error executing BEFORE EntitySpawn task", e);
            }
        }
        return InteractionResult.PASS;
    }

    /**
     * Every after listener runs regardless of what earlier ones return, and all results are
     * discarded.
     */
    public static void onEntitySpawnAfter(Entity entity, ServerLevel world) {
        for (EntitySpawnTask task : _afterTasks) {
            try {
                task.run(entity, world);
            } catch (Exception e) {
                logger.error("Error executing AFTER EntitySpawn task", e);
            }
        }
    }

    public static class EntitySpawnTask implements EventTask {

        private final EntitySpawnRunnable task;

        public EntitySpawnTask(EntitySpawnRunnable task) {
            this.task = task;
        }

        public InteractionResult run(Entity entity, ServerLevel world) {
            return task.run(entity, world);
        }

        @Override
        public EventTask remove() {
            // Unregisters from both lists, then returns null.
            NortatoEntitySpawn.off(this);

            return null;
        }
    }
}
