package my.zalvirel.employers.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import my.zalvirel.employers.core.AppUtils;

/**
 * GcmUpdateReceiver: handle registration id update.
 */

public class GcmUpdateReceiver extends BroadcastReceiver {
    private static final String TAG = GcmUpdateReceiver.class.getName();

    @Override
    public void onReceive(Context context, Intent intent) {
        // Registration is scheduled only when both the broadcast id and the stored id are empty.
        // A broadcast id is stored only when it has a value, so an empty one keeps the stored id.
        String registrationId = intent.getStringExtra("registration_id");
        if (TextUtils.isEmpty(registrationId) &&
                TextUtils.isEmpty(AppUtils.getGcmRegistrationId(context))) {
            AppUtils.scheduleRegistrationTask(context);
        } else if (!TextUtils.isEmpty(registrationId)) {
            AppUtils.setGcmRegistrationId(context, registrationId);
        }
    }
}
