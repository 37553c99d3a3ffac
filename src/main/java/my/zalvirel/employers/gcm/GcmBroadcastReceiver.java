/*
 * Routes incoming push broadcasts to GcmIntentService. A broadcast whose message type is "gcm" is
 * dispatched by its "action" extra to one of five enqueue methods, and each of them hands the work
 * on as a service start. An unrecognised action, or a null one, is dropped. Any other message type
 * becomes a general notification.
 */
package my.zalvirel.employers.gcm;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.text.TextUtils;

import com.google.android.gms.gcm.GoogleCloudMessaging;

public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Process only if started by GCM
        if ("gcm".equals(
                GoogleCloudMessaging.getInstance(context).getMessageType(intent))) {
            // These action strings must match the ones GcmIntentService compares against. The
            // shortlist and interview actions pass the whole push intent on, so the service reads
            // the payload's own extra keys.
            String action = intent.getStringExtra("action");
            if ("my.zalvirel.employers.action.SHOW_KIV".equals(action)) {
                String jobId = intent.getStringExtra("jobId");
                GcmIntentService.enqueueShowKiv(context, jobId);
            } else if ("my.zalvirel.employers.action.SYNC".equals(action)) {
                GcmIntentService.enqueueSync(context);
            } else if ("my.zalvirel.employers.action.UPDATE_APP".equals(action)) {
                GcmIntentService.enqueueAppUpdate(context);
            } else if ("my.zalvirel.employers.action_APL_SHORTLIST".equals(action)) {
                GcmIntentService.enqueueApplicantShortlist(context, intent);
            } else if ("my.zalvirel.employers.action_APL_INTERVIEW".equals(action)) {
                GcmIntentService.enqueueApplicantInterview(context, intent);
            }

        } else {
            // Other message types: show a general notification with title and description
            String message = intent.getStringExtra("description");
            String title = intent.getStringExtra("title");
            // The general notification needs both strings. If either the title or the description
            // is null or empty, the push is dropped and nothing is shown.
            if (!TextUtils.isEmpty(message) && !TextUtils.isEmpty(title)) {
                GcmIntentService.enqueueGeneralNotification(context, message,
                        title);
            }
        }
    }
}
