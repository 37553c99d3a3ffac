// Stand-in for Google Places' GeoDataApi (not served by any registry here): a small place
// search over the places listed in places.tsv (stubs/resources), matched on every word typed.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLngBounds;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class GeoDataApi {

    GeoDataApi() {
    }

    /** The places whose descriptions hold every word of the query. */
    public PendingResult<AutocompletePredictionBuffer> getAutocompletePredictions(GoogleApiClient client, String query, LatLngBounds bounds,
                                                                                   AutocompleteFilter filter) {
        if (!client.isConnected()) {
            return new PendingResult<>(new AutocompletePredictionBuffer(new Status(8, "GoogleApiClient is not connected yet."), new ArrayList<>()));
        }
        // Bounds and filter are ignored, and each word need only occur in the description, so a
        // blank query, one empty word, matches every place; the library queries Google's Places
        // service using both.
        String[] words = query.toLowerCase(Locale.ROOT).trim().split("\\s+");
        List<AutocompletePrediction> found = new ArrayList<>();
        for (String[] place : places()) {
            String description = place[1].toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String word : words) {
                all &= description.contains(word);
            }
            if (all) {
                found.add(new AutocompletePrediction(place[0], place[1]));
            }
        }
        return new PendingResult<>(new AutocompletePredictionBuffer(new Status(0, null), found));
    }

    private static List<String[]> places() {
        List<String[]> places = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                GeoDataApi.class.getResourceAsStream("places.tsv"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                String[] fields = line.split("\t");
                if (fields.length == 2) {
                    places.add(fields);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("places.tsv", e);
        }
        return places;
    }
}
