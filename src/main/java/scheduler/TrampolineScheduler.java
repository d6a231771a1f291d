/*
 * Scheduler that runs all work on the calling thread. Direct calls run the runnable at once, after
 * sleeping for any delay. Each worker puts tasks in a priority queue ordered by due time, then by
 * arrival count. The first caller into enqueue drains the queue, running tasks that running tasks
 * add re-entrantly, while nested callers only add their task and return a handle that removes it.
 * Delayed tasks are wrapped in SleepingRunnable, which blocks the draining thread until the task
 * is due.
 */
package scheduler;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.Scheduler;
public final class TrampolineScheduler extends Scheduler {

  public static final TrampolineScheduler INSTANCE = new TrampolineScheduler();

  @Override
  public Worker createWorker() {
    return new TrampolineWorker();
  }

  @Override
  public Disposable scheduleDirect(Runnable run) {
    // Runs synchronously, so nothing is left to cancel.
    run.run();
    return EmptyDisposable.INSTANCE;
  }

  @Override
  public Disposable scheduleDirect(Runnable run, long delay,
      TimeUnit unit) {
    try {
      // Blocks the caller for the delay; a delay of zero or less returns at once. On interrupt the
      // flag is restored, the error reported and the runnable skipped.
      unit.sleep(delay);
      run.run();
    } catch (InterruptedException ex) {
      Thread.currentThread().interrupt();
      RxJavaPlugins.onError(ex);
    }
    return EmptyDisposable.INSTANCE;
  }

  public static final class TrampolineWorker extends Worker {

    public final PriorityBlockingQueue<TimedRunnable> queue;
    public final AtomicInteger                        wip;
    public final AtomicInteger counter;

    public volatile boolean disposed;

    public TrampolineWorker() {
      queue = new PriorityBlockingQueue<TimedRunnable>();
      wip = new AtomicInteger();
      counter = new AtomicInteger();
    }

    @Override
    public Disposable schedule(Runnable action, long delayTime, TimeUnit unit) {
      // Absolute due time in milliseconds: with now at 1000 and a 2 s delay, execTime is 3000.
      long execTime = now(TimeUnit.MILLISECONDS) + unit.toMillis(delayTime);

      return enqueue(new SleepingRunnable(action, this, execTime), execTime);
    }

    @Override
    public Disposable schedule(Runnable action) {
      return enqueue(action, now(TimeUnit.MILLISECONDS));
    }

    public Disposable enqueue(Runnable action, long execTime) {
      if (disposed) {
        return EmptyDisposable.INSTANCE;
      }

      // The rising count keeps first-in-first-out order among tasks that share a due time.
      TimedRunnable timedAction = new TimedRunnable(action, execTime, counter.incrementAndGet());

      queue.add(timedAction);

      // Only the call that moves wip from 0 to 1 drains. If a running task enqueues another, wip
      // goes to 2: the drainer runs it, then on an empty poll subtracts 1 (leaving 1), polls again
      // and subtracts 1 more to reach 0 and exit.
      if (wip.getAndIncrement() == 0) {
        int missed = 1;
        for (;;) {
          if (disposed) {
            // Disposal during a drain discards every task still queued.
            queue.clear();
            return EmptyDisposable.INSTANCE;
          }
          TimedRunnable polled = queue.poll();
          if (polled == null) {
            missed = wip.addAndGet(-missed);
            if (missed == 0) {
              return EmptyDisposable.INSTANCE;
            }
          } else {
            // Tasks cancelled through their AppendToQueueTask handle are skipped even if already
            // polled.
            if (!polled.disposed) {
              polled.action.run();
            }
          }
        }
      }

      // Another call is draining the queue; return a handle that removes this task from it
      AppendToQueueTask appendTask = new AppendToQueueTask(timedAction);
      return Disposables.fromRunnable(appendTask);
    }

    @Override
    public void dispose() {
      // Only sets the flag; queued tasks are dropped at the drainer's next check, and later
      // enqueues return EmptyDisposable.
      disposed = true;
    }

    @Override
    public boolean isDisposed() {
      return disposed;
    }

    public final class AppendToQueueTask implements Runnable {
      public final TimedRunnable first;

      public AppendToQueueTask(TimedRunnable first) {
        this.first = first;
      }

      @Override
      public void run() {
        // The flag is set before removal, so a task the drainer has already polled is still
        // skipped.
        first.disposed = true;
        queue.remove(first);
      }
    }
  }

  public static final class TimedRunnable implements Comparable<TimedRunnable> {
    public final Runnable action;
    public final long     execTime;
    public final int      count;

    public volatile boolean disposed;

    public TimedRunnable(Runnable action, Long execTime, int count) {
      this.action = action;
      this.execTime = execTime;
      this.count = count;
    }

    @Override
    public int compareTo(TimedRunnable o) {
      // Two tasks due at 5000 with counts 3 and 7 run in count order: 3 first.
      int byTime = Long.compare(execTime, o.execTime);
      if (byTime == 0) {
        return Integer.compare(count, o.count);
      }
      return byTime;
    }
  }

  public static final class SleepingRunnable implements Runnable {
    public final Runnable action;
    public final TrampolineWorker parent;
    public final long     execTime;

    public SleepingRunnable(Runnable action, TrampolineWorker parent, long execTime) {
      this.action = action;
      this.parent = parent;
      this.execTime = execTime;
    }

    @Override
    public void run() {

      // Checked both before and after sleeping, so disposal during the wait skips the action.
      if (parent.disposed) {
        return;
      }

      long t = parent.now(TimeUnit.MILLISECONDS);

      // With execTime 3000 and now 2500, this sleeps 500 ms on the draining thread, which delays
      // every later task in the queue.
      if (execTime > t) {

        try {
          Thread.sleep(execTime - t);
        } catch (InterruptedException e) {
          // restore the interruption state and report it
          Thread.currentThread().interrupt();
          RxJavaPlugins.onError(e);
          return;
        }
      }

      if (parent.disposed) {
        return;
      }

      action.run();
    }
  }
}
