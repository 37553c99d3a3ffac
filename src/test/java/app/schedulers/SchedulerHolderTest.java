/*
 * Runs a callable on SchedulerHolder's IO scheduler and blocks for its single result, the name of
 * the thread it ran on.
 */
package app.schedulers;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import rx.Observable;

public class SchedulerHolderTest {

    @Test
    public void ioSchedulerRunsWorkOnCachedThreads() {
        String thread = Observable.fromCallable(() -> Thread.currentThread().getName())
                .subscribeOn(SchedulerHolder.getIoScheduler())
                .toBlocking().single();

        // The thread name doubles as the failure message, so a failing run shows which thread was
        // actually used.
        assertTrue(thread, thread.startsWith("RxCachedThreadScheduler-"));
    }
}
