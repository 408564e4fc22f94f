// Stand-in for the Minecraft server's scheduler (part of the stand-in server): 50 ms ticks on a
// main thread, which runs the sync tasks and the console's actions between ticks; async tasks run
// on other threads, a repeating one skipping its turn while its last run is still going.
package standin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class StandInScheduler implements BukkitScheduler {
    private static final long TICK_NANOS = TimeUnit.MILLISECONDS.toNanos(50);

    private final List<Task> tasks = new ArrayList<Task>();
    private final BlockingQueue<Runnable> actions = new LinkedBlockingQueue<Runnable>();
    private final ExecutorService async = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "Async task");
            thread.setDaemon(true);
            return thread;
        }
    });
    private final Object tickLock = new Object();
    private volatile long currentTick;
    private long completedTick;
    private volatile boolean running;
    private Thread mainThread;
    private int nextId = 1;

    @Override
    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        // The plugin argument is ignored here, so the task belongs to no plugin, while Bukkit's
        // scheduler rejects a null or disabled plugin and lets a plugin's tasks be cancelled
        // together.
        return add(task, delay, 0, false).getTaskId();
    }

    @Override
    public BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period) {
        return add(task, delay, period, true);
    }

    private Task add(Runnable runnable, long delay, long period, boolean async) {
        synchronized (tasks) {
            Task task = new Task(nextId++, runnable, async, period, currentTick + Math.max(1, delay));
            tasks.add(task);
            return task;
        }
    }

    /** The tasks waiting to run, repeating ones included. */
    public int getTaskCount() {
        synchronized (tasks) {
            return tasks.size();
        }
    }

    public void start() {
        running = true;
        mainThread = new Thread(new Runnable() {
            @Override
            public void run() {
                loop();
            }
        }, "Server thread");
        mainThread.setDaemon(true);
        mainThread.start();
    }

    public void stop() {
        running = false;
        async.shutdownNow();
    }

    private void loop() {
        long next = System.nanoTime() + TICK_NANOS;
        while (running) {
            try {
                Runnable action = actions.poll(Math.max(0, next - System.nanoTime()), TimeUnit.NANOSECONDS);
                if (action != null) {
                    action.run();
                    continue;
                }
            } catch (InterruptedException ex) {
                return;
            }
            tick();
            next += TICK_NANOS;
        }
    }

    private void tick() {
        long tick = ++currentTick;
        List<Task> due = new ArrayList<Task>();
        synchronized (tasks) {
            for (Iterator<Task> it = tasks.iterator(); it.hasNext();) {
                Task task = it.next();
                if (task.cancelled) {
                    it.remove();
                } else if (task.nextRun <= tick) {
                    due.add(task);
                    if (task.period > 0) {
                        task.nextRun = tick + task.period;
                    } else {
                        it.remove();
                    }
                }
            }
        }
        for (final Task task : due) {
            if (!task.async) {
                runSafely(task.runnable);
            } else if (task.busy.compareAndSet(false, true)) {
                async.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            runSafely(task.runnable);
                        } finally {
                            task.busy.set(false);
                        }
                    }
                });
            }
        }
        synchronized (tickLock) {
            completedTick = tick;
            tickLock.notifyAll();
        }
    }

    private static void runSafely(Runnable runnable) {
        try {
            runnable.run();
        } catch (Throwable ex) {
            // A throwing task is reported here on standard error by its class name, where Bukkit
            // logs it through the owning plugin's logger.
            System.err.println("Task " + runnable.getClass().getName() + " threw:");
            ex.printStackTrace();
        }
    }

    /** Runs the call on the main thread, between ticks, and gives back its result. */
    public <T> T call(Callable<T> callable) throws Exception {
        if (mainThread == null || Thread.currentThread() == mainThread) {
            return callable.call();
        }
        FutureTask<T> future = new FutureTask<T>(callable);
        actions.add(future);
        try {
            return future.get();
        } catch (ExecutionException ex) {
            if (ex.getCause() instanceof Exception) {
                throw (Exception) ex.getCause();
            }
            throw (Error) ex.getCause();
        }
    }

    /** Returns once the given number of ticks have passed. */
    public void waitTicks(long ticks) throws InterruptedException {
        synchronized (tickLock) {
            long target = completedTick + ticks;
            while (completedTick < target) {
                tickLock.wait();
            }
        }
    }

    private static final class Task implements BukkitTask {
        final int id;
        final Runnable runnable;
        final boolean async;
        final long period;
        long nextRun;
        final AtomicBoolean busy = new AtomicBoolean();
        volatile boolean cancelled;

        Task(int id, Runnable runnable, boolean async, long period, long nextRun) {
            this.id = id;
            this.runnable = runnable;
            this.async = async;
            this.period = period;
            this.nextRun = nextRun;
        }

        @Override
        public int getTaskId() {
            return id;
        }

        @Override
        public void cancel() {
            cancelled = true;
        }
    }
}
