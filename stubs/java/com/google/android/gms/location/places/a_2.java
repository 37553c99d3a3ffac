// Stand-in for Google Places' AutocompletePrediction (not served by any registry here).
package com.google.android.gms.location.places;

public final class a_2 {
    private final String placeId;
    private final String description;

    a_2(String placeId, String description) {
        this.placeId = placeId;
        this.description = description;
    }

    /** The description. */
    public CharSequence a() {
        return description;
    }

    /** The place id. */
    public CharSequence b() {
        return placeId;
    }
}
