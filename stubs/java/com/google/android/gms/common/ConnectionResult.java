// Stand-in for Google Play Services' ConnectionResult (not served by any registry here).
package com.google.android.gms.common;

public final class ConnectionResult {
    public static final int SUCCESS = 0;

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    /** The error code. */
    public int getErrorCode() {
        return errorCode;
    }
}
