// Stand-in for Google Play Services' AppIndex (not served by any registry here).
package com.google.android.gms.a;

import com.google.android.gms.common.api.Api;

public final class d_2 {
    /** The app indexing API. */
    public static final Api a = new Api("AppIndex.API");
    /** The app indexing calls. */
    public static final AppIndexApi c = new AppIndexApi();
}
