// Stand-in for Google Play Services' AppIndexApi (not served by any registry here): a plain
// stand-in that logs the actions it is told of.
package com.google.android.gms.a;

import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

public final class AppIndexApi {

    AppIndexApi() {
    }

    /** Starts an action. */
    public void a(GoogleApiClient client, a_2 action) {
        Log.d("AppIndexApi", "start " + action.description);
    }

    /** Ends an action. */
    public void b(GoogleApiClient client, a_2 action) {
        Log.d("AppIndexApi", "end " + action.description);
    }
}
