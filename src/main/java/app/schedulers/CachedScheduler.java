package app.schedulers;

import app.Scheduler;
import app.Worker;
import app.core.util.PrefixThreadFactory;

/**
 * Scheduler that creates and caches threads on a per-thread basis. These threads will be subject
 * to an expiration policy and will be evicted.
 */
final class CachedScheduler extends Scheduler {
  static final PrefixThreadFactory workerThreadFactory = new PrefixThreadFactory("RxCachedThreadScheduler-");
  static final PrefixThreadFactory evictorThreadFactory = new PrefixThreadFactory("RxCachedWorkerPoolEvictor-");

  @Override
  public Worker createWorker() {
    // Each worker takes an idle cached thread from the shared pool, or a new thread if none is
    // waiting.
    return new CachedWorker(CachedWorkerPool.INSTANCE.acquire());
  }
}
