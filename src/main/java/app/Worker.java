/*
 * Connects RxJava's Action0-based scheduling to this package's Action. Subclasses implement only
 * the two Action overloads. The final Action0 overloads convert their argument and forward it to
 * those, so every scheduled task reaches subclass code as an Action.
 */
package app;

import app.action.Action;

import java.util.concurrent.TimeUnit;

import rx.functions.Action0;

/**
 * An rx.Scheduler.Worker that schedules this package's {@link Action}s.
 */
public abstract class Worker extends rx.Scheduler.Worker implements Subscription {

  public abstract Subscription schedule(Action action);

  public abstract Subscription schedule(Action action, long delayTime, TimeUnit unit);

  @Override
  public final rx.Subscription schedule(Action0 action) {
    return schedule(asAction(action));
  }

  @Override
  public final rx.Subscription schedule(Action0 action, long delayTime, TimeUnit unit) {
    return schedule(asAction(action), delayTime, unit);
  }

  private static Action asAction(Action0 action) {
    // An Action passes through as it is; any other Action0 is wrapped in a new Action that
    // forwards call.
    return action instanceof Action ? (Action) action : action::call;
  }
}
