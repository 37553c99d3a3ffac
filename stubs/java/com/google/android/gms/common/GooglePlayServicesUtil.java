// Stand-in for Google Play Services' GooglePlayServicesUtil (not served by any registry here):
// the services are always available on this device.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public final class GooglePlayServicesUtil {

    /** Whether the services are available: they are. */
    public static int isGooglePlayServicesAvailable(Activity activity) {
        return ConnectionResult.SUCCESS;
    }

    /** Whether the user can fix the error: the stand-in has none to fix. */
    public static boolean isUserRecoverableError(int errorCode) {
        return false;
    }

    /** The dialog that tells of the error. */
    public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage("Google Play services error " + errorCode)
                .create();
    }
}
