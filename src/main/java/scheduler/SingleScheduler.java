/*
 * RxJava Scheduler backed by one single-threaded ScheduledExecutorService created in the
 * constructor. Direct calls, periodic calls and every worker share that executor, so all their
 * tasks run serially on one thread from threadFactory. Each path wraps the runnable in an RxJava
 * task that receives its Future for cancellation. A RejectedExecutionException is reported through
 * RxJavaPlugins.onError and answered with EmptyDisposable. Workers also record their tasks in a
 * CompositeDisposable, so disposing one worker cancels only that worker's tasks.
 */
package scheduler;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.Scheduler;
import io.reactivex.internal.schedulers.RxThreadFactory;
import io.reactivex.internal.schedulers.ScheduledDirectPeriodicTask;
import io.reactivex.internal.schedulers.ScheduledDirectTask;
import io.reactivex.internal.schedulers.ScheduledRunnable;
import io.reactivex.internal.schedulers.SchedulerPoolFactory;
public final class SingleScheduler extends Scheduler {
  public static final RxThreadFactory threadFactory;

  static {
    // Threads are named with the RxSingleScheduler prefix. Their priority comes from the
    // rx2.single-priority system property, defaulting to Thread.NORM_PRIORITY and clamped to
    // 1..10: 15 becomes 10 and 0 becomes 1.
    threadFactory = new RxThreadFactory(
            "RxSingleScheduler",
            Math.max(
                    1,
                    Math.min(
                            10,
                            Integer.getInteger("rx2.single-priority", Thread.NORM_PRIORITY)
                    )
            ),
            true
    );

  }

  /**
   * Holds the one executor; every scheduling path reads it through get().
   */
  public final AtomicReference<ScheduledExecutorService> executor;

  public static final ScheduledExecutorService SHUTDOWN;
  static {
    // A pool shut down at class load, so it accepts no tasks.
    SHUTDOWN = Executors.newScheduledThreadPool(0);
    SHUTDOWN.shutdown();
  }

  public SingleScheduler() {
    final AtomicReference<ScheduledExecutorService> e = new AtomicReference<ScheduledExecutorService>();
    executor = e;
    ScheduledExecutorService service = Executors.newScheduledThreadPool(1, threadFactory);
    // Register the pool so it can be tracked when tracking is switched on
    if (SchedulerPoolFactory.PURGE_ENABLED && service instanceof ScheduledThreadPoolExecutor) {
      ScheduledThreadPoolExecutor poolExecutor = (ScheduledThreadPoolExecutor) service;
      SchedulerPoolRegistry.pools.put(poolExecutor, service);
    }
    // The ordered lazySet store publishes the pool that get() returns in createWorker and the
    // scheduleDirect methods.
    e.lazySet(service);
  }

  @Override
  public Worker createWorker() {
    // Every worker gets the same executor, so worker tasks interleave serially with direct tasks
    // on one thread.
    return new SingleWorker(executor.get());
  }

  @Override
  public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
    ScheduledDirectTask task = new ScheduledDirectTask(run);
    final AtomicReference<ScheduledExecutorService> executor = this.executor;

    try {
      Future<?> f;
      // Any delay of zero or less, negatives included, is submitted for immediate execution
      // instead of being scheduled.
      if (delay <= 0L) {
        f = executor.get().submit(task);
      } else {
        f = executor.get().schedule(task, delay, unit);
      }
      // Storing the Future lets disposing the returned task cancel the pending execution.
      task.setFuture(f);
    } catch (RejectedExecutionException ex) {
      RxJavaPlugins.onError(ex);
      // A rejected task never runs, so the caller gets a handle with nothing to cancel.
      return EmptyDisposable.INSTANCE;
    }

    return task;
  }

  @Override
  public Disposable schedulePeriodicallyDirect(Runnable run, long initialDelay, long period, TimeUnit unit) {
    final AtomicReference<ScheduledExecutorService> executor = this.executor;

    // scheduleAtFixedRate throws IllegalArgumentException for a period of zero or less, so such
    // periods go to InstantPeriodicTask together with the executor.
    if (period <= 0L) {
      ScheduledExecutorService exec = executor.get();
      InstantPeriodicTask periodicWrapper = new InstantPeriodicTask(run, exec);
      Future<?> f;
      try {
        if (initialDelay <= 0L) {
          f = exec.submit(periodicWrapper);
        } else {
          f = exec.schedule(periodicWrapper, initialDelay, unit);
        }
        // The wrapper receives the Future of its first execution.
        periodicWrapper.setFirst(f);
      } catch (RejectedExecutionException ex) {
        RxJavaPlugins.onError(ex);
        return EmptyDisposable.INSTANCE;
      }

      return periodicWrapper;
    }

    ScheduledDirectPeriodicTask periodicTask = new ScheduledDirectPeriodicTask(run);
    try {
      // At fixed rate, initialDelay 0 and period 100 ms start runs at 0, 100 and 200 ms. On one
      // thread, a slow run delays the next start but runs never overlap.
      Future<?> f = executor.get().scheduleAtFixedRate(periodicTask, initialDelay, period, unit);
      periodicTask.setFuture(f);
    } catch (RejectedExecutionException ex) {
      RxJavaPlugins.onError(ex);
      return EmptyDisposable.INSTANCE;
    }

    return periodicTask;
  }

  /**
   * Worker that schedules onto the shared executor and keeps each pending task in tasks. Disposing
   * the worker cancels those tasks and turns later schedule calls into no-ops.
   */
  public static final class SingleWorker extends Worker {
    public final ScheduledExecutorService executor;
    public final CompositeDisposable tasks;

    /**
     * Volatile so that a dispose on one thread is seen by schedule on another.
     */
    public volatile boolean disposed;

    public SingleWorker(ScheduledExecutorService executor) {
      this.executor = executor;
      this.tasks = new CompositeDisposable();
    }

    @Override
    public Disposable schedule(Runnable action, long delayTime, TimeUnit unit) {
      if (disposed) {
        return EmptyDisposable.INSTANCE;
      }

      // The task is registered in tasks before submission, so disposing the worker can reach it
      // even before its Future is set.
      ScheduledRunnable run = new ScheduledRunnable(action, tasks);
      tasks.add(run);

      try {
        Future<?> f;
        if (delayTime <= 0L) {
          // The cast selects the Callable overloads of submit and schedule, since
          // ScheduledRunnable is both a Runnable and a Callable.
          f = executor.submit((Callable) run);
        } else {
          f = executor.schedule((Callable) run, delayTime, unit);
        }
        run.setFuture(f);
      } catch (RejectedExecutionException ex) {
        // A rejection disposes the whole worker, so every later schedule call returns
        // EmptyDisposable at once.
        dispose();
        RxJavaPlugins.onError(ex);
        return EmptyDisposable.INSTANCE;
      }

      return run;
    }

    @Override
    public void dispose() {
      // Once the flag is set, repeat calls do nothing; the first call cancels every task still
      // held in tasks.
      if (!disposed) {
        disposed = true;
        tasks.dispose();
      }

    }

    @Override
    public boolean isDisposed() {
      return disposed;
    }

  }
}
