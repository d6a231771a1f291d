/*
 * Worker thread that drains a shared blocking queue of QueuedTask items for its zzhz owner. run
 * first acquires the owner's j, then polls and runs tasks. When the queue is empty it waits up to
 * 30 seconds on lock, then quits if the queue is still empty under the owner's i monitor. exit
 * releases j, wakes waiters on i and clears whichever of the owner's c or d fields refers to this
 * thread. wakeUp ends the wait early.
 */
package app.analytics.core;

import android.os.Process;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzhz;

import java.util.concurrent.BlockingQueue;

/**
 * <p>Background thread which processes queued tasks.
 */
public final class TaskWorkerThread extends Thread {
   public final zzhz owner;
   /**
    * Makes exit act at most once, although run reaches it both on the idle path and in finally.
    */
   public boolean finished = false;
   public final Object lock;
   public final BlockingQueue taskQueue;

   public TaskWorkerThread(zzhz owner, String name, BlockingQueue taskQueue) {
      this.owner = owner;
      Preconditions.checkNotNull(name);
      Preconditions.checkNotNull(taskQueue);
      lock = new Object();
      this.taskQueue = taskQueue;
      setName(name);
   }

   public final void wakeUp() {
      Object lock = this.lock;
      synchronized(lock) {
         lock.notifyAll();
      }
   }

   public final void exit() {
      zzhz owner = this.owner;
      synchronized(owner.i) {
         if (!finished) {
            owner.j.release();
            owner.i.notifyAll();
            if (this == owner.c) {
               owner.c = null;
            } else if (this == owner.d) {
               owner.d = null;
            } else {
               owner.a.zzaV().zzb().zza("Current scheduler thread is neither worker nor network");
            }

            finished = true;
         }
      }
   }

   @Override
   public final void run() {
      boolean acquired = false;
      // Interrupts during acquire are logged and the acquire retried, so tasks run only after j is
      // held.
      while(!acquired) {
         try {
            owner.j.acquire();
            acquired = true;
         } catch (InterruptedException e) {
            owner.a.zzaV().zze().zzb(String.valueOf(this.getName()).concat(" was interrupted"), e);
         }
      }

      try {
         int threadPriority = Process.getThreadPriority(Process.myTid());

         while(true) {
            QueuedTask task = (QueuedTask)this.taskQueue.poll();
            if (task != null) {
               // Tasks without keepPriority run at priority 10; others keep the priority read when
               // the thread started.
               Process.setThreadPriority(task.keepPriority ? threadPriority : 10);
               task.run();
               continue;
            }

            // Wait for new work before checking whether this thread can quit
            synchronized(lock) {
               if (this.taskQueue.peek() == null) {
                  try {
                     lock.wait(30000L);
                  } catch (InterruptedException e) {
                     owner.a.zzaV().zze().zzb(String.valueOf(this.getName()).concat(" was interrupted"), e);
                  }
               }
            }

            synchronized(owner.i) {
               // The queue is checked again while holding i, the monitor exit also uses, so
               // deciding to quit and clearing the owner's field happen together.
               if (this.taskQueue.peek() == null) {
                  this.exit();
                  return;
               }
            }
         }
      } finally {
         this.exit();
      }
   }
}
