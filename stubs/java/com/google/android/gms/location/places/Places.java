// Stand-in for Google Places' Places (not served by any registry here).
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Api;

public final class Places {
    /** The geo data API. */
    public static final Api GEO_DATA_API = new Api("Places.GEO_DATA_API");
    /** The place search. */
    public static final GeoDataApi GeoDataApi = new GeoDataApi();
}
