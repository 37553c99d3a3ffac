// Stand-in for Google Play Services' GCM Task (not served by any registry here).
package com.google.android.gms.gcm;

public abstract class Task {
    final String serviceName;
    final String tag;

    Task(String serviceName, String tag) {
        this.serviceName = serviceName;
        this.tag = tag;
    }
}
