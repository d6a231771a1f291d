/*
 * Runs one of two bodies, chosen by kind. Kind 0 treats target as a Job and either hands it to its
 * handler or forwards it. Any other kind treats target as a TaskScheduler and runs its tasks one
 * after another on the current thread. Each task is run outside the scheduler's lock. The task is
 * taken from the scheduler, and reported back through afterRun, only while holding the scheduler's
 * monitor. The worker thread takes each task's name while it runs and gets its own name back at
 * the end.
 */
package app.concurrent

import app.scheduler.TaskLogs
import app.scheduler.TaskScheduler
import java.util.logging.Level

/** Runnable whose body is selected by [kind]. */
class WorkerRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val job = target as Job
                // A job that should not be invoked is forwarded instead of handled. A Throwable
                // from the handler goes to reportFailure rather than out of run.
                if (job.shouldInvoke()) {
                    try {
                        (job.handler() as Dispatcher).handle(job)
                    } catch (t: Throwable) {
                        job.reportFailure(t)
                    }
                } else {
                    job.forward()
                }
            }

            else -> {
                val scheduler = target as TaskScheduler
                // The call is counted and the first task is fetched in one locked step. A null
                // first task ends run before the thread is renamed.
                val first = synchronized(scheduler) {
                    scheduler.executeCallCount++
                    scheduler.nextTask()
                }
                var task = first ?: return
                val thread = Thread.currentThread()
                val name = thread.name
                try {
                    // Run tasks until the scheduler has none left for this thread.
                    while (true) {
                        val next = try {
                            thread.name = task.name
                            val logger = scheduler.logger
                            val queue = task.queue!!
                            // Timing is only measured when FINE logging is on. The -1 placeholder
                            // in startNanos is never read, because every use is guarded by the
                            // same flag.
                            val loggable = logger.isLoggable(Level.FINE)
                            val startNanos: Long
                            if (loggable) {
                                startNanos = System.nanoTime()
                                TaskLogs.log(logger, task, queue, "starting")
                            } else {
                                startNanos = -1L
                            }
                            val delayNanos = try {
                                task.runOnce()
                            } catch (t: Throwable) {
                                if (loggable) {
                                    TaskLogs.log(
                                        logger, task, queue,
                                        "failed a run in " + TaskLogs.formatDuration(System.nanoTime() - startNanos)
                                    )
                                }
                                throw t
                            }
                            if (loggable) {
                                TaskLogs.log(
                                    logger, task, queue,
                                    "finished run in " + TaskLogs.formatDuration(System.nanoTime() - startNanos)
                                )
                            }
                            // The delay returned by runOnce and a success flag go to afterRun, and
                            // the next task is picked in the same locked block. A null next task
                            // ends the loop at the assignment below.
                            synchronized(scheduler) {
                                TaskScheduler.afterRun(scheduler, task, delayNanos, true)
                                scheduler.nextTask()
                            }
                        } catch (t: Throwable) {
                            // Any failure, including one rethrown from runOnce, is reported with
                            // delay -1 and a false flag before anything else.
                            synchronized(scheduler) {
                                TaskScheduler.afterRun(scheduler, task, -1L, false)
                            }
                            // Errors other than interruption propagate out of run. The finally
                            // block still restores the thread name.
                            if (t !is InterruptedException) {
                                throw t
                            }
                            // Interruption re-asserts the thread's interrupt flag and stops
                            // draining without raising an error.
                            Thread.currentThread().interrupt()
                            return
                        }
                        task = next ?: return
                    }
                } finally {
                    thread.name = name
                }
            }
        }
    }
}
