/*
 * A ThreadWorker carrying a System.nanoTime deadline, which CachedWorkerPool sets on release and
 * compares during eviction; it stays 0 until the first release.
 */
package app.schedulers;

import app.core.worker.ThreadWorker;

import java.util.concurrent.ThreadFactory;

final class ExpiringThread extends ThreadWorker {
  private long expirationTime = 0;

  ExpiringThread(ThreadFactory factory) {
    super(factory);
  }

  public long getExpirationTime() {
    return expirationTime;
  }

  public void setExpirationTime(long expirationTime) {
    this.expirationTime = expirationTime;
  }
}
