/*
 * A Subscription whose unsubscribe does nothing, so a single instance can be shared.
 */
package app.subscription;

import app.Subscription;

final class EmptySubscription implements Subscription {
  @Override
  public void unsubscribe() {
  }
}
