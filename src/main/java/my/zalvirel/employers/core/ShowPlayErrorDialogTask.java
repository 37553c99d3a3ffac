/*
 * Runnable posted by checkPlayServices for user-recoverable Play services errors; it shows the
 * platform error dialog with request code 9000 and leaves the activity running.
 */
package my.zalvirel.employers.core;

import com.google.android.gms.common.GooglePlayServicesUtil;
import android.app.Activity;

final class ShowPlayErrorDialogTask implements Runnable {
    final int errorCode;
    final Activity activity;

    ShowPlayErrorDialogTask(int errorCode, Activity activity) {
        this.errorCode = errorCode;
        this.activity = activity;
    }

    @Override
    public void run() {
        GooglePlayServicesUtil.getErrorDialog(errorCode, activity, 9000).show();
    }
}
