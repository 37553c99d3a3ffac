/*
 * Runs actions on a single-thread scheduled executor and returns each one as a ScheduledAction
 * carrying its Future. Unsubscribing the worker shuts the executor down, which interrupts the
 * running action and drops the queued ones. Scheduling after that makes the executor throw
 * RejectedExecutionException.
 */
package app.core.worker;

import app.Subscription;
import app.Worker;
import app.action.Action;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * A worker that owns one thread made by the given factory.
 */
public class ThreadWorker extends Worker {
  private final ScheduledExecutorService executor;

  public ThreadWorker(ThreadFactory threadFactory) {
    executor = new ScheduledThreadPoolExecutor(1, threadFactory);
  }

  @Override
  public Subscription schedule(Action action) {
    // Passes a delay of 0 with a null unit; the zero delay sends the action to submit, so the null
    // unit is never read.
    return schedule(action, 0, null);
  }

  @Override
  public Subscription schedule(Action action, long delayTime, TimeUnit unit) {
    return scheduleAction(action, delayTime, unit);
  }

  public ScheduledAction scheduleAction(Action action, long delayTime, TimeUnit unit) {
    ScheduledAction scheduled = new ScheduledAction(action);
    // Any delay of zero or less runs as soon as the thread is free, so -5 ms behaves like 0. The
    // Future is attached only after submission.
    scheduled.setFuture(delayTime <= 0
        ? executor.submit(scheduled)
        : executor.schedule(scheduled, delayTime, unit));
    return scheduled;
  }

  @Override
  public void unsubscribe() {
    executor.shutdownNow();
  }

  @Override
  public boolean isUnsubscribed() {
    return executor.isShutdown();
  }
}
