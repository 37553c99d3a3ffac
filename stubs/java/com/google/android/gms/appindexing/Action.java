// Stand-in for Google Play Services' app indexing Action (not served by any registry here).
package com.google.android.gms.appindexing;

import android.net.Uri;

public final class Action {
    final String description;

    private Action(String description) {
        this.description = description;
    }

    /** A new action of the given type on the given page. */
    public static Action newAction(String type, String title, Uri webUri, Uri appUri) {
        return new Action(type + " " + title + " " + webUri + " " + appUri);
    }
}
