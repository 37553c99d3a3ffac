// Stand-in for Google Places' AutocompletePredictionBuffer (not served by any registry here).
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AutocompletePredictionBuffer implements Iterable<AutocompletePrediction> {
    private final Status status;
    private List<AutocompletePrediction> predictions;

    AutocompletePredictionBuffer(Status status, List<AutocompletePrediction> predictions) {
        this.status = status;
        this.predictions = predictions;
    }

    /** The status of the query. */
    public Status getStatus() {
        return status;
    }

    /** Releases the buffer. */
    public void release() {
        // Only swaps in an empty list; the library frees the buffer's underlying data.
        predictions = new ArrayList<>();
    }

    /** The number of predictions. */
    public int getCount() {
        return predictions.size();
    }

    @Override
    public Iterator<AutocompletePrediction> iterator() {
        return predictions.iterator();
    }
}
