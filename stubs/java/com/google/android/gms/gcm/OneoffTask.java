// Stand-in for Google Play Services' GCM OneoffTask (not served by any registry here).
package com.google.android.gms.gcm;

public class OneoffTask extends Task {

    OneoffTask(String serviceName, String tag) {
        super(serviceName, tag);
    }

    public static class Builder {
        private String serviceName;
        private String tag;

        public Builder setService(Class<? extends GcmTaskService> service) {
            serviceName = service.getName();
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /** The stand-in runs a task at once, whatever its window. */
        public Builder setExecutionWindow(long windowStartSeconds, long windowEndSeconds) {
            return this;
        }

        public OneoffTask build() {
            if (serviceName == null || tag == null) {
                throw new IllegalArgumentException("A task needs a service and a tag");
            }
            return new OneoffTask(serviceName, tag);
        }
    }
}
