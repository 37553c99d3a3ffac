// Stand-in for Google Play Services' app indexing Action (not served by any registry here).
package com.google.android.gms.a;

import android.net.Uri;

public final class a_2 {
    final String description;

    private a_2(String description) {
        this.description = description;
    }

    /** A new action of the given type on the given page. */
    public static a_2 a(String type, String title, Uri webUri, Uri appUri) {
        return new a_2(type + " " + title + " " + webUri + " " + appUri);
    }
}
