// Stand-in for Crashlytics' core kit (not served by any registry here): logs what it is told.
package com.crashlytics.android.core;

import android.util.Log;

public class CrashlyticsCore {

    /**
     * Only logs a warning; the library records a non-fatal report for upload to Crashlytics.
     */
    public void logException(Throwable throwable) {
        Log.w("Crashlytics", "logged exception", throwable);
    }
}
