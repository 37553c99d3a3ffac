package my.zalvirel.employers.ui.interviews;

import android.widget.Filter;

import java.util.ArrayList;

class PlaceAutocompleteFilter extends Filter {
  final PlaceAutocompleteAdapter adapter;

  PlaceAutocompleteFilter(PlaceAutocompleteAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  protected FilterResults performFiltering(CharSequence constraint) {
    FilterResults results = new FilterResults();
    // Skip the autocomplete query if no constraints are given.
    if (constraint != null) {
      // Query the autocomplete API for the (constraint) search string. The adapter's list is
      // replaced only in publishResults, on the UI thread that reads it.
      ArrayList<PlacePrediction> predictions = adapter.fetchPredictions(constraint);
      // A failed query leaves values null and count 0, which publishes as invalidated.
      if (predictions != null) {
        // The API successfully returned results.
        results.values = predictions;
        results.count = predictions.size();
      }
    }

    return results;
  }

  @Override
  @SuppressWarnings("unchecked")
  protected void publishResults(CharSequence constraint, FilterResults results) {
    if (constraint != null) {
      adapter.predictions = (ArrayList<PlacePrediction>) results.values;
    }
    // Zero results, including a successful query that returned nothing, invalidate the list
    // instead of refreshing it.
    if (results != null && results.count > 0) {
      // The API returned at least one result, update the data.
      adapter.notifyDataSetChanged();
    } else {
      adapter.notifyDataSetInvalidated();
    }
  }
}
