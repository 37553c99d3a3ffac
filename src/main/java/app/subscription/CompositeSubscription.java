/*
 * Groups subscriptions so that one unsubscribe call cancels them all, and any added later is
 * cancelled straight away. The flag and the set are guarded by the instance lock. Every child's
 * unsubscribe runs outside that lock, so child code never runs while it is held.
 */
package app.subscription;

import app.Subscription;
import app.exceptions.CompositeException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class CompositeSubscription implements Subscription {

  /**
   * Created lazily with capacity 4; because it is a HashSet, adding the same subscription twice
   * keeps a single entry.
   */
  private Set<Subscription> subscriptions;
  private boolean unsubscribed = false;

  public boolean isUnsubscribed() {
    synchronized (this) {
      return unsubscribed;
    }
  }

  public void add(final Subscription s) {
    synchronized (this) {
      // After unsubscribe, a new subscription is not stored but is unsubscribed at once.
      if (!unsubscribed) {
        if (subscriptions == null) {
          subscriptions = new HashSet<Subscription>(4);
        }
        subscriptions.add(s);
        return;
      }
    }
    // call outside lock
    s.unsubscribe();
  }

  public void remove(final Subscription s) {
    boolean unsubscribe = false;
    synchronized (this) {
      // After unsubscribe, remove does nothing, because the whole set was already unsubscribed.
      if (unsubscribed || subscriptions == null) {
        return;
      }
      unsubscribe = subscriptions.remove(s);
    }
    if (unsubscribe) {
      // if we removed successfully we then need to call unsubscribe on it (outside of the lock)
      s.unsubscribe();
    }
  }

  @Override
  public void unsubscribe() {
    synchronized (this) {
      if (unsubscribed) {
        return;
      }
      // The flag flips only once; after that, add can no longer change the set, so iterating it
      // afterwards without the lock sees a fixed set.
      unsubscribed = true;
    }
    unsubscribeAll(subscriptions);
  }

  private static void unsubscribeAll(Collection<Subscription> subscriptions) {
    if (subscriptions == null) {
      return;
    }

    List<Throwable> es = null;
    for (Subscription s : subscriptions) {
      try {
        s.unsubscribe();
      } catch (Throwable e) {
        if (es == null) {
          es = new ArrayList<Throwable>();
        }
        es.add(e);
      }
    }
    if (es != null) {
      // A lone RuntimeException is rethrown as is. A lone checked exception or Error, or two or
      // more failures, are wrapped in CompositeException; for example, two of three children
      // throwing gives a list of two.
      if (es.size() == 1) {
        Throwable t = es.get(0);
        if (t instanceof RuntimeException) {
          throw (RuntimeException) t;
        } else {
          throw new CompositeException("Failed to unsubscribe to 1 or more subscriptions.", es);
        }
      } else {
        throw new CompositeException("Failed to unsubscribe to 2 or more subscriptions.", es);
      }
    }
  }
}
