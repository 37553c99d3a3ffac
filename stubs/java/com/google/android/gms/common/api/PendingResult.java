// Stand-in for Google Play Services' PendingResult (not served by any registry here): the
// stand-in's results are ready when they are made.
package com.google.android.gms.common.api;

import java.util.concurrent.TimeUnit;

public final class PendingResult<R> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    /** Waits for the result. */
    public R await(long time, TimeUnit unit) {
        return result;
    }
}
