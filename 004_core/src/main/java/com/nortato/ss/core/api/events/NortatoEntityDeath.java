/*
 * Dispatches entity death to listeners registered for a before or an after phase, held in two
 * static copy-on-write lists. on() adapts a callback over NortatoEntity and NortatoDamage into a
 * DeathTask that takes the raw LivingEntity and DamageSource. The onDeathBefore and onDeathAfter
 * hooks each run one list through executeTasks. The returned DeathTask is the handle for off() or
 * remove().
 */
package com.nortato.ss.core.api.events;

import com.nortato.ss.core.api.definitions.enums.EventPhase;
import com.nortato.ss.core.api.definitions.interfaces.EventTask;
import com.nortato.ss.core.util.system.NortatoLogger;
import com.nortato.ss.core.wrapper.NortatoDamage;
import com.nortato.ss.core.wrapper.NortatoEntity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

public class NortatoEntityDeath {

    private static final NortatoLogger logger = NortatoLogger.of();

    private static final List<NortatoEntityDeath.DeathTask> _beforeTasks = new CopyOnWriteArrayList<>();
    private static final List<NortatoEntityDeath.DeathTask> _afterTasks = new CopyOnWriteArrayList<>();

    @FunctionalInterface
    public interface DeathRunnableWrapper {
        InteractionResult run(NortatoEntity entity, NortatoDamage damage);
    }

    @FunctionalInterface
    public interface DeathRunnable {
        InteractionResult run(LivingEntity entity, DamageSource source);
    }

    public static DeathTask on(EventPhase phase, DeathRunnableWrapper task) {
        // The adapter wraps the entity and the damage source anew for each death it handles.
        DeathTask deathTask = new DeathTask((entity, source) -> {
            return task.run(new NortatoEntity(entity), new NortatoDamage(source));
        });
        // Phases other than BEFORE, null included, go to the after list.
        if (phase == EventPhase.BEFORE) {
            _beforeTasks.add(deathTask);
        } else {
            _afterTasks.add(deathTask);
        }
        return deathTask;
    }

    /**
     * Both lists are tried because a task does not record its phase; tasks compare by identity.
     */
    public static void off(DeathTask task) {
        _beforeTasks.remove(task);
        _afterTasks.remove(task);
    }

    public static InteractionResult onDeathBefore(LivingEntity entity, DamageSource source) {
        return executeTasks(_beforeTasks, entity, source, "BEFORE");
    }

    public static InteractionResult onDeathAfter(LivingEntity entity, DamageSource source) {
        return executeTasks(_afterTasks, entity, source, "AFTER");
    }

    /**
     * The first non-PASS result ends the loop and becomes the hook's answer; with no tasks, or
     * only PASS results, the answer is PASS.
     */
    private static InteractionResult executeTasks(List<DeathTask> tasks, LivingEntity entity, DamageSource source, String phase) {
        for (DeathTask task : tasks) {
            try {
                InteractionResult result = task.execute(entity, source);
                if (result != InteractionResult.PASS) {
                    return result;
                }
            } catch (Exception e) {
                logger.error("Error in death task ({}): {}", phase, e);
            }
        }
        return InteractionResult.PASS;
    }

    public static class DeathTask implements EventTask {

        private final DeathRunnable _task;

        public DeathTask(DeathRunnable task) {
            this._task = task;
        }

        public InteractionResult execute(LivingEntity entity, DamageSource source) {
            return _task.run(entity, source);
        }

        @Override
        public EventTask remove() {
            // Unregisters from both lists, then returns null.
            NortatoEntityDeath.off(this);
            return null;
        }
    }
}
