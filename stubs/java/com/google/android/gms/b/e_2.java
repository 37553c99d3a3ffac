// Stand-in for Google Play Services' AppInviteInvitation.IntentBuilder (not served by any
// registry here): builds the intent that asks for an invitation to be sent.
package com.google.android.gms.b;

import android.content.Intent;

public final class e_2 {
    private final String title;
    private String message;

    public e_2(String title) {
        this.title = title;
    }

    /** Sets the message. */
    public e_2 a(String message) {
        this.message = message;
        return this;
    }

    /** Builds the intent. */
    public Intent a() {
        return new Intent("com.google.android.gms.appinvite.ACTION_APP_INVITE")
                .putExtra("com.google.android.gms.appinvite.TITLE", title)
                .putExtra("com.google.android.gms.appinvite.MESSAGE", message);
    }
}
