/*
 * Cancels a Future on unsubscribe, passing true so that a task already running is interrupted.
 */
package app.subscription;

import app.Subscription;

import java.util.concurrent.Future;

final class FutureSubscription implements Subscription {
  final Future<?> future;

  public FutureSubscription(Future<?> future) {
    this.future = future;
  }

  @Override
  public void unsubscribe() {
    future.cancel(true);
  }
}
