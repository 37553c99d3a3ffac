// Stand-in for Google Places' AutocompleteFilter (not served by any registry here).
package com.google.android.gms.location.places;

public final class AutocompleteFilter {
}
