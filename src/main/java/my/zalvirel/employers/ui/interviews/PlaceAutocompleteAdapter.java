/*
 * Adapter that feeds place autocomplete suggestions from the Google Places API to a list. Its
 * filter calls fetchPredictions with the typed text off the UI thread, then stores the returned
 * list in predictions and notifies observers. getCount and getItem therefore read whatever the
 * last published query produced. Each suggestion is wrapped in a PlacePrediction that carries its
 * place id and description.
 */
package my.zalvirel.employers.ui.interviews;

import android.content.Context;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.AutocompletePredictionBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

public class PlaceAutocompleteAdapter extends ArrayAdapter<PlacePrediction> implements Filterable {
  private static final String LOG_TAG = PlacePrediction.class.getName();
  /**
   * This is null until the first filter result is published, and null again after a failed query;
   * PlaceAutocompleteFilter sets it directly.
   */
  ArrayList<PlacePrediction> predictions;

  private GoogleApiClient googleApiClient;
  private LatLngBounds bounds;
  private AutocompleteFilter autocompleteFilter;

  public PlaceAutocompleteAdapter(Context context, int resource,
      GoogleApiClient googleApiClient, LatLngBounds bounds, AutocompleteFilter filter) {
    super(context, resource);
    this.googleApiClient = googleApiClient;
    this.bounds = bounds;
    this.autocompleteFilter = filter;
  }

  /**
   * Counts from predictions rather than ArrayAdapter's own storage; a null list counts as 0.
   */
  @Override public int getCount() {
    return predictions == null ? 0 : predictions.size();
  }

  @Override public PlacePrediction getItem(int position) {
    return getPrediction(position);
  }

  /**
   * Any failure reading the list, such as a null list or a position past the end, yields a
   * placeholder with id "0" and text "Try again" instead of throwing.
   */
  public PlacePrediction getPrediction(int position) {
    PlacePrediction prediction;
    try {
      prediction = predictions.get(position);
    } catch (Exception e) {
      prediction = new PlacePrediction(this, "0", "Try again");
    }

    return prediction;
  }

  /**
   * Returns a new filter on each call, and each filter writes into this adapter's predictions.
   */
  @Override public Filter getFilter() {
    return new PlaceAutocompleteFilter(this);
  }

  /**
   * Blocks for up to 120 seconds waiting for the Places query, so it must run off the UI thread,
   * as it does from the filter's performFiltering. It returns null when the client is not
   * connected or the status is not a success, and otherwise a list in the API's order. constraint
   * must be non-null, which the filter checks first.
   */
  ArrayList<PlacePrediction> fetchPredictions(CharSequence constraint) {
    ArrayList<PlacePrediction> filterData;
    if (googleApiClient.isConnected()) {
      Log.i(LOG_TAG, "Starting autocomplete for: " + constraint);
      AutocompletePredictionBuffer autocompletePredictions =
          Places.GeoDataApi.getAutocompletePredictions(googleApiClient, constraint.toString(),
              bounds, this.autocompleteFilter).await(120L, TimeUnit.SECONDS);

      Status status = autocompletePredictions.getStatus();
      if (!status.isSuccess()) {
        Log.e(LOG_TAG, "Error getting autocomplete prediction API call: " + status.toString());
        // Both the error path and the success path call release() on the result once they are done
        // with it.
        autocompletePredictions.release();
        filterData = null;
      } else {

        Log.i(LOG_TAG,
            "Query completed. Received " + autocompletePredictions.getCount() + " predictions.");

        Iterator<AutocompletePrediction> iterator = autocompletePredictions.iterator();
        // The list is sized to getCount(), the same count logged above.
        filterData = new ArrayList<>(autocompletePredictions.getCount());
        while (iterator.hasNext()) {
          AutocompletePrediction prediction = iterator.next();
          // The constructor order puts getPlaceId() into placeId and getDescription() into
          // description.
          filterData.add(new PlacePrediction(this, prediction.getPlaceId(), prediction.getDescription()));
        }

        autocompletePredictions.release();
      }
    } else {
      Log.e(LOG_TAG, "Google API client is not connected for autocomplete query.");
      filterData = null;
    }
    return filterData;
  }

}
