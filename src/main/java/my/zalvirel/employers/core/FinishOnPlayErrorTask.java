/*
 * Runnable for errors that checkPlayServices finds unrecoverable: it shows the error dialog
 * (request code 10), logs, and finishes the activity right after show() returns.
 */
package my.zalvirel.employers.core;

import com.google.android.gms.common.GooglePlayServicesUtil;
import android.app.Activity;
import android.util.Log;

final class FinishOnPlayErrorTask implements Runnable {
    final int errorCode;
    final Activity activity;

    FinishOnPlayErrorTask(int errorCode, Activity activity) {
        this.errorCode = errorCode;
        this.activity = activity;
    }

    @Override
    public void run() {
        GooglePlayServicesUtil.getErrorDialog(errorCode, activity, 10).show();
        Log.i(AppUtils.TAG, "You dont have Google Play Services installed");
        activity.finish();
    }
}
