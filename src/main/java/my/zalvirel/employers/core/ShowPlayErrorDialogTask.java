package my.zalvirel.employers.core;

import android.app.Activity;

/**
 * Posted to the UI thread by checkPlayServices. It shows a dialog and leaves the activity running.
 */
final class ShowPlayErrorDialogTask implements Runnable {
    final int errorCode;
    final Activity activity;

    ShowPlayErrorDialogTask(int errorCode, Activity activity) {
        this.errorCode = errorCode;
        this.activity = activity;
    }

    @Override
    public void run() {
        com.google.android.gms.common.c_2.a(errorCode, activity, 9000).show();
    }
}
