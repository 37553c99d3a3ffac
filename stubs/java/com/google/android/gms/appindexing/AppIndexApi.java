// Stand-in for Google Play Services' AppIndexApi (not served by any registry here): a plain
// stand-in that logs the actions it is told of.
package com.google.android.gms.appindexing;

import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

public final class AppIndexApi {

    AppIndexApi() {
    }

    /** Starts an action. */
    public void start(GoogleApiClient client, Action action) {
        Log.d("AppIndexApi", "start " + action.description);
    }

    /** Ends an action. */
    public void end(GoogleApiClient client, Action action) {
        Log.d("AppIndexApi", "end " + action.description);
    }
}
