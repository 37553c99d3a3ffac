// Stand-in for Google Play Services' AppInvite (not served by any registry here).
package com.google.android.gms.b;

import com.google.android.gms.common.api.Api;

public final class a_2 {
    /** The app invite API. */
    public static final Api b = new Api("AppInvite.API");
    /** The app invite calls. */
    public static final AppInviteApi c = new AppInviteApi();
}
