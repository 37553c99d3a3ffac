// Stand-in for Google Analytics' HitBuilders (not served by any registry here): builds the
// parameter maps of hits.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static class EventBuilder {
        private final Map<String, String> hit = new HashMap<>();

        public EventBuilder() {
            hit.put("&t", "event");
        }

        /** Sets the category. */
        public EventBuilder setCategory(String category) {
            hit.put("&ec", category);
            return this;
        }

        /** Sets the action. */
        public EventBuilder setAction(String action) {
            hit.put("&ea", action);
            return this;
        }

        /** Sets the value. */
        public EventBuilder setValue(long value) {
            hit.put("&ev", Long.toString(value));
            return this;
        }

        /** Builds the hit. */
        public Map<String, String> build() {
            return new HashMap<>(hit);
        }
    }

    public static class ScreenViewBuilder {

        /** Builds the hit. */
        public Map<String, String> build() {
            Map<String, String> hit = new HashMap<>();
            hit.put("&t", "screenview");
            return hit;
        }
    }
}
