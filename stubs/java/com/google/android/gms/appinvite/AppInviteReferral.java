// Stand-in for Google Play Services' AppInviteReferral (not served by any registry here): reads
// the referral bundle that an install-referrer or deep-link intent carries.
package com.google.android.gms.appinvite;

import android.content.Intent;
import android.os.Bundle;

public final class AppInviteReferral {
    static final String REFERRAL_BUNDLE = "com.google.android.gms.appinvite.REFERRAL_BUNDLE";
    private static final String INVITATION_ID = "com.google.android.gms.appinvite.INVITATION_ID";
    private static final String OPENED_FROM_PLAY_STORE = "com.google.android.gms.appinvite.OPENED_FROM_PLAY_STORE";

    private static Bundle referral(Intent intent) {
        return intent == null ? null : intent.getBundleExtra(REFERRAL_BUNDLE);
    }

    /** Whether the intent carries a referral. */
    public static boolean hasReferral(Intent intent) {
        return referral(intent) != null;
    }

    /** Whether the referral came through the store's install. */
    public static boolean isOpenedFromPlayStore(Intent intent) {
        Bundle referral = referral(intent);
        return referral != null && referral.getBoolean(OPENED_FROM_PLAY_STORE, false);
    }

    /** The invitation id of the referral, or null. */
    public static String getInvitationId(Intent intent) {
        Bundle referral = referral(intent);
        return referral == null ? null : referral.getString(INVITATION_ID);
    }

    /** Copies the referral of the store's broadcast into the given intent, and returns it. */
    public static Intent addPlayStoreReferrerToIntent(Intent referrerIntent, Intent intent) {
        Bundle referral = referral(referrerIntent);
        if (referral != null) {
            intent.putExtra(REFERRAL_BUNDLE, new Bundle(referral));
        }
        return intent;
    }
}
