/*
 * A Runnable that the pool's evictor executor runs to call evictExpired on each period.
 */
package app.schedulers;

class PoolEvictor implements Runnable {
  final CachedWorkerPool pool;

  PoolEvictor(CachedWorkerPool pool) {
    this.pool = pool;
  }

  @Override public void run() {
    pool.evictExpired();
  }
}
