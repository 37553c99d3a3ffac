// Stand-in for Google Places' AutocompletePredictionBuffer (not served by any registry here).
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class b_2 implements Iterable<a_2> {
    private final Status status;
    private List<a_2> predictions;

    b_2(Status status, List<a_2> predictions) {
        this.status = status;
        this.predictions = predictions;
    }

    /** The status of the query. */
    public Status a() {
        return status;
    }

    /** Releases the buffer. */
    public void b() {
        predictions = new ArrayList<>();
    }

    /** The number of predictions. */
    public int c() {
        return predictions.size();
    }

    @Override
    public Iterator<a_2> iterator() {
        return predictions.iterator();
    }
}
