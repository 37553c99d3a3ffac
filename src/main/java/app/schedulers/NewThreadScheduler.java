/*
 * A singleton scheduler whose workers are each a fresh ThreadWorker built from one shared thread
 * factory with a name prefix.
 */
package app.schedulers;

import app.Scheduler;
import app.Worker;
import app.core.util.PrefixThreadFactory;
import app.core.worker.ThreadWorker;

/**
 * Schedules work on a new thread.
 */
public final class NewThreadScheduler extends Scheduler {

  private static final PrefixThreadFactory threadFactory = new PrefixThreadFactory("RxNewThreadScheduler-");
  
  private static final NewThreadScheduler INSTANCE = new NewThreadScheduler();

  static NewThreadScheduler getInstance() {
      return INSTANCE;
  }

  private NewThreadScheduler() {
    super();
  }

  @Override
  public Worker createWorker() {
    // There is no pooling here: each call builds a new ThreadWorker, so no two workers share
    // anything but the factory.
    return new ThreadWorker(threadFactory);
  }
  
}
