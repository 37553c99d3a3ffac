/*
 * Hands out a fixed set of ComputationThreads, one per available processor, created up front, in
 * rotation.
 */
package app.schedulers;

final class RoundRobinPool {
  final int cpuCount;
  final ComputationThread[] workers;
  long counter;

  RoundRobinPool() {
    cpuCount = Runtime.getRuntime().availableProcessors();
    workers = new ComputationThread[cpuCount];
    for (int i = 0; i < cpuCount; i++) {
      workers[i] = new ComputationThread(ComputationScheduler.THREAD_FACTORY);
    }
  }

  public synchronized ComputationThread next() {
    // With 4 processors, successive calls yield workers 0, 1, 2, 3, 0 and so on; synchronized
    // stops concurrent calls from reading the same counter value.
    return workers[(int)(counter++ % cpuCount)];
  }
}
