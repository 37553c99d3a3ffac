// Stand-in for Google Play Services' AppInvite (not served by any registry here).
package com.google.android.gms.appinvite;

import com.google.android.gms.common.api.Api;

public final class AppInvite {
    /** The app invite API. */
    public static final Api API = new Api("AppInvite.API");
    /** The app invite calls. */
    public static final AppInviteApi AppInviteApi = new AppInviteApi();
}
