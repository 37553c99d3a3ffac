/*
 * Gives one process-wide, eagerly created Plugins whose hook object is fixed at construction.
 * Because that final field is never replaced, the hook answers null for all three schedulers, and
 * the built-in schedulers are used.
 */
package app.plugins;

import app.Scheduler;

/**
 * Holds the hooks that replace the built-in schedulers. The default hook replaces none.
 */
public final class Plugins {
  private static final Plugins INSTANCE = new Plugins();

  private final SchedulersHook schedulersHook = new SchedulersHook();

  public static Plugins getInstance() {
    return INSTANCE;
  }

  public SchedulersHook getSchedulersHook() {
    return schedulersHook;
  }

  /**
   * Each getter returns the scheduler to use instead of the built-in one, or null for the
   * built-in one.
   */
  public static class SchedulersHook {

    public Scheduler getComputationScheduler() {
      return null;
    }

    public Scheduler getIoScheduler() {
      return null;
    }

    public Scheduler getNewThreadScheduler() {
      return null;
    }
  }
}
