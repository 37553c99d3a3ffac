/*
 * Keeps idle ExpiringThreads in a FIFO queue for reuse and shuts down those left idle past the
 * keep-alive time. acquire takes the oldest idle thread or builds a new one, and release stamps a
 * thread with its expiry and appends it. A single evictor thread calls evictExpired through
 * PoolEvictor once per keep-alive period.
 */
package app.schedulers;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

final class CachedWorkerPool {
  static CachedWorkerPool INSTANCE = new CachedWorkerPool(60L, TimeUnit.SECONDS);

  private final long keepAliveNanos;
  private final ConcurrentLinkedQueue<ExpiringThread> expiringWorkers;
  private final ScheduledExecutorService evictor;

  /* package */ CachedWorkerPool(long keepAliveTime, TimeUnit unit) {
    this.keepAliveNanos = unit.toNanos(keepAliveTime);
    this.expiringWorkers = new ConcurrentLinkedQueue<ExpiringThread>();
    this.evictor = Executors.newScheduledThreadPool(1, CachedScheduler.evictorThreadFactory);
    // The first run comes one keep-alive after construction, and each later run starts that long
    // after the previous one ends; for INSTANCE that is 60 s, or 60,000,000,000 ns.
    evictor.scheduleWithFixedDelay(new PoolEvictor(this), keepAliveNanos, keepAliveNanos, TimeUnit.NANOSECONDS);
  }

  ExpiringThread acquire() {
    // poll can still return null if another thread empties the queue after isEmpty, so the loop
    // retries until the queue is really empty.
    while (!expiringWorkers.isEmpty()) {
      ExpiringThread thread = expiringWorkers.poll();
      if (thread != null) {
        return thread;
      }
    }

    // No cached thread found so create a new one.
    return new ExpiringThread(CachedScheduler.workerThreadFactory);
  }

  void release(ExpiringThread thread) {
    thread.setExpirationTime(now() + keepAliveNanos);
    expiringWorkers.offer(thread);
  }

  void evictExpired() {
    if (!expiringWorkers.isEmpty()) {
      long currentTimestamp = now();

      for (ExpiringThread thread : expiringWorkers) {
        if (thread.getExpirationTime() <= currentTimestamp) {
          // Only the caller whose remove succeeds shuts the thread down, so a thread that acquire
          // has just taken stays alive for its new worker.
          if (expiringWorkers.remove(thread)) {
            thread.unsubscribe();
          }
        } else {
          // Queue is ordered with the worker that will expire first in the beginning, so when we
          // find a non-expired worker we can stop evicting.
          break;
        }
      }
    }
  }

  long now() {
    return System.nanoTime();
  }
}
