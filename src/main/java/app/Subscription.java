/*
 * A single unsubscribe method is enough to implement it, since isUnsubscribed already has a fixed
 * answer.
 */
package app;

/**
 * RxJava's Subscription under this package's name. Subscriptions that only know how to
 * unsubscribe report that they are still subscribed.
 */
public interface Subscription extends rx.Subscription {

  @Override
  void unsubscribe();

  @Override
  default boolean isUnsubscribed() {
    return false;
  }
}
