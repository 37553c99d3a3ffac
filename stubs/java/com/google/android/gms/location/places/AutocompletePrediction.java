// Stand-in for Google Places' AutocompletePrediction (not served by any registry here).
package com.google.android.gms.location.places;

public final class AutocompletePrediction {
    private final String placeId;
    private final String description;

    AutocompletePrediction(String placeId, String description) {
        this.placeId = placeId;
        this.description = description;
    }

    /** The description. */
    public CharSequence getDescription() {
        return description;
    }

    /** The place id. */
    public CharSequence getPlaceId() {
        return placeId;
    }
}
