/*
 * Wraps one Action so that an executor can run it and callers can cancel it. The worker sets the
 * Future after submitting it and may attach a parent set. Whichever comes first, the run ending
 * (normally or by throwing) or unsubscribe, does the cleanup: unsubscribe also cancels the Future
 * with interruption, and either path removes the action from its parent.
 */
package app.core.worker;

import app.Subscription;
import app.action.Action;
import app.subscription.CompositeSubscription;

import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One action on a worker's thread. When it has run, or is unsubscribed, it leaves its parent.
 */
public final class ScheduledAction implements Runnable, Subscription {
  private final Action action;
  private final AtomicBoolean done = new AtomicBoolean();
  private volatile Future<?> future;
  private volatile CompositeSubscription parent;

  ScheduledAction(Action action) {
    this.action = action;
  }

  void setFuture(Future<?> future) {
    this.future = future;
  }

  public void addParent(CompositeSubscription parent) {
    this.parent = parent;
  }

  @Override
  public void run() {
    try {
      action.call();
    } finally {
      finish(false);
    }
  }

  @Override
  public void unsubscribe() {
    finish(true);
  }

  @Override
  public boolean isUnsubscribed() {
    return done.get();
  }

  private void finish(boolean cancel) {
    // compareAndSet lets only the first of run and unsubscribe clean up; every later call does
    // nothing.
    if (done.compareAndSet(false, true)) {
      Future<?> f = future;
      if (cancel && f != null) {
        f.cancel(true);
      }
      CompositeSubscription p = parent;
      if (p != null) {
        p.remove(this);
      }
    }
  }
}
