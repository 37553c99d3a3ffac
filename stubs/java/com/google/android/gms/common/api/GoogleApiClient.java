// Stand-in for Google Play Services' GoogleApiClient (not served by any registry here): it
// connects at once, to the APIs it was built with.
package com.google.android.gms.common.api;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {
    private final List<Api> apis;
    private boolean connected;

    GoogleApiClient(List<Api> apis) {
        this.apis = apis;
    }

    /** Connects. */
    public void connect() {
        connected = !apis.isEmpty();
    }

    /** Disconnects. */
    public void disconnect() {
        connected = false;
    }

    /** Whether it is connected. */
    public boolean isConnected() {
        return connected;
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static class Builder {
        private final List<Api> apis = new ArrayList<>();

        public Builder(Context context) {
        }

        /** Adds an API. */
        public Builder addApi(Api api) {
            apis.add(api);
            return this;
        }

        /** Builds the client. */
        public GoogleApiClient build() {
            // Builds with no API added, leaving a client that never connects; the library's build
            // throws IllegalArgumentException then.
            return new GoogleApiClient(new ArrayList<>(apis));
        }
    }
}
