package app.schedulers;

import app.Scheduler;
import app.Worker;
import app.core.util.PrefixThreadFactory;

/**
 * Schedules work on a pool of computation workers, one per processor.
 */
class ComputationScheduler extends Scheduler {
  static final PrefixThreadFactory THREAD_FACTORY = new PrefixThreadFactory("RxComputationThreadPool-");

  final RoundRobinPool pool = new RoundRobinPool();

  @Override
  public Worker createWorker() {
    // Workers share the fixed set of one thread per processor, and the set hands them out in turn.
    return new ComputationWorker(pool.next());
  }
}
