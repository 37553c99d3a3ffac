// Stand-in for Google Places' Places (not served by any registry here).
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Api;

public final class l {
    /** The geo data API. */
    public static final Api c = new Api("Places.GEO_DATA_API");
    /** The place search. */
    public static final GeoDataApi e = new GeoDataApi();
}
