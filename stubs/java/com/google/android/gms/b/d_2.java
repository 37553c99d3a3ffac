// Stand-in for Google Play Services' AppInviteInvitation (not served by any registry here).
package com.google.android.gms.b;

import android.app.Activity;
import android.content.Intent;

public final class d_2 {
    static final String RESULT_INVITATION_IDS = "com.google.android.gms.appinvite.RESULT_INVITATION_IDS";

    /** The ids of the invitations sent, read from the invite screen's result. */
    public static String[] a(int resultCode, Intent result) {
        String[] ids = resultCode == Activity.RESULT_OK && result != null
                ? result.getStringArrayExtra(RESULT_INVITATION_IDS) : null;
        return ids != null ? ids : new String[0];
    }
}
