/*
 * Produces daemon threads named by the prefix plus a counter starting at 1. With the prefix "io-",
 * the first two threads are io-1 and io-2, and none of them keeps the JVM alive.
 */
package app.core.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Makes daemon threads named by a prefix and a running number.
 */
public final class PrefixThreadFactory implements ThreadFactory {
  private final String prefix;
  private final AtomicLong counter = new AtomicLong();

  public PrefixThreadFactory(String prefix) {
    this.prefix = prefix;
  }

  @Override
  public Thread newThread(Runnable r) {
    Thread t = new Thread(r, prefix + counter.incrementAndGet());
    t.setDaemon(true);
    return t;
  }
}
