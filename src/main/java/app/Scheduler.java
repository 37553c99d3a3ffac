/*
 * Narrows rx.Scheduler so that every worker it creates is this package's Worker.
 */
package app;

/**
 * An rx.Scheduler whose workers are this package's {@link Worker}s.
 */
public abstract class Scheduler extends rx.Scheduler {

  @Override
  public abstract Worker createWorker();
}
