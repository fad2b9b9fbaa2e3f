package com.nortato.ss.core.api.events;

import com.nortato.ss.core.api.definitions.interfaces.EventTask;
import com.nortato.ss.core.util.system.NortatoLogger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.server.MinecraftServer;

public class NortatoServerTick {

    private static final NortatoLogger logger = NortatoLogger.of();

    /**
     * Copy-on-write, so tasks can register or unregister from inside a tick.
     */
    private static final List<TickTask> _tasks = new CopyOnWriteArrayList<>();

    // يربط الدالة المسجلة بمهمتها للسماح بحذفها لاحقاً
    private static final Map<Object, TickTask> _methodRefTasks = new HashMap<>();

    @FunctionalInterface
    public interface TickRunnable {
        void run(MinecraftServer server);
    }

    /**
     * Register tick task (every tick)
     * @param task TickRunnable task
     * @return TickTask
     */
    public static TickTask register(TickRunnable task) {
        return register(1, task);
    }

    /**
     * Register tick task with interval
     * @param interval interval in ticks
     * @param task TickRunnable task
     * @return TickTask
     */
    public static TickTask register(int interval, TickRunnable task) {
        // Intervals of 0 or below behave like 1, since the counter always reaches the interval
        // after incrementing.
        TickTask tickTask = new TickTask(interval, task);
        _tasks.add(tickTask);
        // Registering the same runnable again replaces its entry, so unregister(TickRunnable) then
        // removes only the newest task.
        _methodRefTasks.put(task, tickTask);
        return tickTask;
    }

    /**
     * Register existing tick task
     * @param task TickTask
     */
    public static void register(TickTask task) {
        // Re-adding a listed task does nothing. This path never touches the runnable map.
        if (!_tasks.contains(task)) {
            _tasks.add(task);
        }
    }

    public static void unregister(TickTask task) {
        _tasks.remove(task);
        _methodRefTasks.values().remove(task);
    }

    // للتفويض عن طريق Method Reference أو Lambda
    public static void unregister(TickRunnable task) {
        // An unknown runnable removes nothing.
        TickTask tickTask = _methodRefTasks.remove(task);
        if (tickTask != null) {
            _tasks.remove(tickTask);
        }
    }

    /**
     * Internal: Called every server tick
     * @param server MinecraftServer instance
     */
    public static void onTick(MinecraftServer server) {
        for (TickTask task : _tasks) {
            try {
                task.tick(server);
            } catch (Exception e) {
                logger.error("Error in tick task: {}", e);
            }
        }
    }

    // ال Task الداخلي
    public static class TickTask implements EventTask {

        private final int _interval;
        private final TickRunnable _task;
        private int _counter = 0;

        public TickTask(int interval, TickRunnable task) {
            this._interval = interval;
            this._task = task;
        }

        // الدالة الداخلية التي يتم استدعاؤها كل Tick
        public void tick(MinecraftServer server) {
            // With interval 20 the task runs on ticks 20, 40, 60. If run throws, the reset is
            // skipped and the task fires again next tick.
            _counter++;
            if (_counter >= _interval) {
                _task.run(server);
                _counter = 0;
            }
        }

        @Override
        public EventTask remove() {
            NortatoServerTick.unregister(this);
            return null;
        }
    }
}
