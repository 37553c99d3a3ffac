// Stand-in for Google Play Services' AppIndex (not served by any registry here).
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.Api;

public final class AppIndex {
    /** The app indexing API. */
    public static final Api API = new Api("AppIndex.API");
    /** The app indexing calls. */
    public static final AppIndexApi AppIndexApi = new AppIndexApi();
}
