/*
 * Wraps one ExpiringThread taken from CachedWorkerPool as a Worker. Each scheduled action runs on
 * that thread and is tracked in a CompositeSubscription. Unsubscribing returns the thread to the
 * pool once and cancels every tracked action.
 */
package app.schedulers;

import app.Subscription;
import app.Worker;
import app.action.Action;
import app.core.worker.ScheduledAction;
import app.subscription.CompositeSubscription;
import app.subscription.Subscriptions;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

final class CachedWorker extends Worker {

  // The updater looks up the field "released" by name.
  static final AtomicIntegerFieldUpdater<CachedWorker> releasedUpdater
      = AtomicIntegerFieldUpdater.newUpdater(CachedWorker.class, "released");
  /**
   * Must stay a volatile int for AtomicIntegerFieldUpdater to accept it: 0 while the thread is
   * held, 1 after it has been handed back.
   */
  volatile int released;

  private final CompositeSubscription subscriptions = new CompositeSubscription();
  private final ExpiringThread thread;

  CachedWorker(ExpiringThread thread) {
    this.thread = thread;
  }

  @Override
  public void unsubscribe() {
    // Only the first of repeated or concurrent calls wins the 0-to-1 swap, so the thread enters
    // the idle queue at most once.
    if (releasedUpdater.compareAndSet(this, 0, 1)) {
      CachedWorkerPool.INSTANCE.release(thread);
    }
    subscriptions.unsubscribe();
  }

  @Override
  public Subscription schedule(Action action) {
    return schedule(action, 0, null);
  }

  public Subscription schedule(Action action, long delayTime, TimeUnit unit) {
    // Add action as subscription on this, so if this get unsubscribed all actions will also get unsubscribed.
    ScheduledAction s;
    // Once unsubscribed, the action never reaches the thread and the caller gets the shared no-op
    // subscription.
    if (subscriptions.isUnsubscribed()) {
      return Subscriptions.empty();
    } else {
      s = thread.scheduleAction(action, delayTime, unit);
        subscriptions.add(s);
        s.addParent(subscriptions);
    }

    return s;
  }
}
