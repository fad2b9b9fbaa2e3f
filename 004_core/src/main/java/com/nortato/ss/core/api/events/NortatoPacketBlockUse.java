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

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3222;
import net.minecraft.class_3965;

public class NortatoPacketBlockUse {
    private static final NortatoLogger logger = NortatoLogger.of();

    @FunctionalInterface
    public interface PacketBlockUseRunnable {
        class_1269 run(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand, class_3965 hit);
    }
    
    // Wrapper classes for API exposure
    @FunctionalInterface
    public interface PacketBlockUseRunnableWrapper {
        class_1269 run(NortatoWorld world, NortatoPlayer player, class_1268 hand, NortatoBlockHit hit);
    }
    
    @FunctionalInterface
    public interface PacketBlockUseRunnableWrapperWithStack {
        class_1269 run(NortatoWorld world, NortatoPlayer player, NortatoItem item, class_1268 hand, NortatoBlockHit hit);
    }

    /**
     * Each phase keeps its own list. Copy-on-write lets a task unregister itself during dispatch,
     * and the running loop keeps iterating its snapshot.
     */
    private static final List<PacketBlockUseTask> _beforeTasks = new CopyOnWriteArrayList<>();
    private static final List<PacketBlockUseTask> _afterTasks = new CopyOnWriteArrayList<>();

    // Wrapper-based overloads: world, player and hit are passed as Nortato wrappers.
    public static PacketBlockUseTask on(EventPhase phase, PacketBlockUseRunnableWrapper task) {
        // Fresh wrappers are built on every call. This overload drops the stack argument.
        PacketBlockUseTask blockUseTask = new PacketBlockUseTask((player, world, stack, hand, hit) ->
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

    public static PacketBlockUseTask on(EventPhase phase, PacketBlockUseRunnableWrapperWithStack task) {
        PacketBlockUseTask blockUseTask = new PacketBlockUseTask((player, world, stack, hand, hit) ->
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
    public static void off(PacketBlockUseTask task) {
        _beforeTasks.remove(task);
        _afterTasks.remove(task);
    }

    // Called before the packet block use is processed by the server
    public static class_1269 onPacketBlockUseBefore(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand, class_3965 hit) {
        return executeTasks(_beforeTasks, player, world, stack, hand, hit, "PACKET_BEFORE");
    }

    // Called after the packet block use is processed by the server
    public static class_1269 onPacketBlockUseAfter(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand, class_3965 hit) {
        return executeTasks(_afterTasks, player, world, stack, hand, hit, "PACKET_AFTER");
    }

    private static class_1269 executeTasks(List<PacketBlockUseTask> tasks, class_3222 player, class_1937 world, 
                                           class_1799 stack, class_1268 hand, class_3965 hit, String phase) {
        // Tasks run in registration order. The first result other than class_1269.field_5811 is
        // returned, and the remaining tasks are skipped.
        for (PacketBlockUseTask task : tasks) {
            try {
                class_1269 result = task.execute(player, world, stack, hand, hit);
                // If any task doesn't pass, return that result immediately
                if (result != class_1269.field_5811) {
                    return result;
                }
            }
            catch (Exception e) {
                logger.error("Error in packet block use task ({}): {}", phase, e);
            }
        }
        // An empty list or all-passing tasks yield field_5811.
        return class_1269.field_5811;
    }

    public static class PacketBlockUseTask implements EventTask {
        private final PacketBlockUseRunnable _task;

        public PacketBlockUseTask(PacketBlockUseRunnable task) {
            _task = task;
        }

        public class_1269 execute(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand, class_3965 hit) {
            return _task.run(player, world, stack, hand, hit);
        }

        @Override
        public EventTask remove() {
            NortatoPacketBlockUse.off(this);
            // Returns null, not a task, after unregistering.
            return null;
        }
    }
}
