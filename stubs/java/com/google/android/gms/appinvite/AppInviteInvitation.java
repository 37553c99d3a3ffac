// Stand-in for Google Play Services' AppInviteInvitation (not served by any registry here): reads
// the ids of the invitations sent, and builds the intent that asks for an invitation to be sent.
package com.google.android.gms.appinvite;

import android.app.Activity;
import android.content.Intent;

public final class AppInviteInvitation {
    static final String RESULT_INVITATION_IDS = "com.google.android.gms.appinvite.RESULT_INVITATION_IDS";

    /** The ids of the invitations sent, read from the invite screen's result. */
    public static String[] getInvitationIds(int resultCode, Intent result) {
        String[] ids = resultCode == Activity.RESULT_OK && result != null
                ? result.getStringArrayExtra(RESULT_INVITATION_IDS) : null;
        return ids != null ? ids : new String[0];
    }

    public static final class IntentBuilder {
        private final String title;
        private String message;

        public IntentBuilder(String title) {
            this.title = title;
        }

        /** Sets the message. */
        public IntentBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        /** Builds the intent. */
        public Intent build() {
            return new Intent("com.google.android.gms.appinvite.ACTION_APP_INVITE")
                    .putExtra("com.google.android.gms.appinvite.TITLE", title)
                    .putExtra("com.google.android.gms.appinvite.MESSAGE", message);
        }
    }
}
