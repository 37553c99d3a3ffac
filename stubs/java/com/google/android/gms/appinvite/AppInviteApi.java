// Stand-in for Google Play Services' AppInviteApi (not served by any registry here).
package com.google.android.gms.appinvite;

import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

public final class AppInviteApi {

    AppInviteApi() {
    }

    /** Marks the invitation as installed; the stand-in only logs it. */
    public void updateInvitationOnInstall(GoogleApiClient client, String invitationId) {
        Log.i("AppInviteApi", "invitation installed: " + invitationId);
    }
}
