/*
 * Chooses the computation, I/O and new-thread schedulers once, when the class initializes. For
 * each one, a non-null scheduler from the plugin schedulers hook wins; otherwise a built-in
 * default is used.
 */
package app.schedulers;

import app.Scheduler;
import app.plugins.Plugins;

/**
 * This class holds the different schedulers allowing overriding via plugins.
 */
public final class SchedulerHolder {

  /**
   * Built during class initialization, so the hook is read only once and later hook changes are
   * not seen here.
   */
  private static final SchedulerHolder INSTANCE = new SchedulerHolder();
  private final Scheduler computationScheduler;
  private final Scheduler ioScheduler;
  private final Scheduler newThreadScheduler;

  private SchedulerHolder() {
    Scheduler c = Plugins.getInstance().getSchedulersHook().getComputationScheduler();
    if (c != null) {
      computationScheduler = c;
    } else {
      computationScheduler = new ComputationScheduler();
    }

    Scheduler io = Plugins.getInstance().getSchedulersHook().getIoScheduler();
    if (io != null) {
      ioScheduler = io;
    } else {
      // Without a plugin, the I/O scheduler reuses idle threads through CachedScheduler.
      ioScheduler = new CachedScheduler();
    }

    Scheduler n = Plugins.getInstance().getSchedulersHook().getNewThreadScheduler();
    if (n != null) {
      newThreadScheduler = n;
    } else {
      newThreadScheduler = NewThreadScheduler.getInstance();
    }
  }

  public static Scheduler getIoScheduler() {
    return INSTANCE.ioScheduler;
  }
}
