/*
 * A factory for subscriptions: either the one shared no-op instance, or a new wrapper per Future
 * that cancels it.
 */
package app.subscription;

import app.Subscription;

import java.util.concurrent.Future;

public final class Subscriptions {

  private static final EmptySubscription EMPTY = new EmptySubscription();

  public static Subscription empty() {
    return EMPTY;
  }

  public static Subscription from(final Future<?> f) {
    return new FutureSubscription(f);
  }
}
