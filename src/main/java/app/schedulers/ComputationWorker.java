/*
 * Tracks the actions scheduled on one ComputationThread in a CompositeSubscription. Unsubscribing
 * the worker cancels all of those actions but leaves the thread in place, because RoundRobinPool
 * may give the same thread to other workers.
 */
package app.schedulers;

import app.Subscription;
import app.Worker;
import app.action.Action;
import app.core.worker.ScheduledAction;
import app.subscription.CompositeSubscription;
import app.subscription.Subscriptions;

import java.util.concurrent.TimeUnit;

/* package */ class ComputationWorker extends Worker {

  private final CompositeSubscription subscriptions;
  private final ComputationThread thread;

  ComputationWorker(ComputationThread thread) {
    subscriptions = new CompositeSubscription();
    this.thread = thread;
  }

  @Override
  public void unsubscribe() {
    subscriptions.unsubscribe();
  }

  @Override
  public Subscription schedule(Action action) {
    // Passes a zero delay and a null unit on to the three-argument form.
    return schedule(action, 0, null);
  }

  public Subscription schedule(Action action, long delayTime, TimeUnit unit) {
    // Add action as subscription on this, so if this get unsubscribed all actions will also get unsubscribed.
    ScheduledAction s;
    // Once unsubscribed, new actions are dropped and get the shared no-op subscription.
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
