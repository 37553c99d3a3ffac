/*
 * A plain ThreadWorker subtype that RoundRobinPool hands out to computation workers.
 */
package app.schedulers;

import app.core.worker.ThreadWorker;

import java.util.concurrent.ThreadFactory;

final class ComputationThread extends ThreadWorker {

  ComputationThread(ThreadFactory threadFactory) {
    super(threadFactory);
  }
  
}
