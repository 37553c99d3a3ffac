/*
 * Starts NewApplicantsNotifierIntentService through startWakefulService, which takes a wake lock
 * while the service starts. It then asks AppUtils to schedule the next new-applicant notification.
 */
package my.zalvirel.employers.core;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

public class NewApplicantsReceiver extends WakefulBroadcastReceiver {
    public static final String TAG = NewApplicantsReceiver.class.getName();

    @Override
    public void onReceive(final Context context, Intent intent) {
        Intent newIntent = new Intent(context, NewApplicantsNotifierIntentService.class);
        startWakefulService(context, newIntent);

        AppUtils.scheduleNewApplicantNotification(context);
    }
}
