/*
 * Forwards an incoming broadcast to TrackInviteReceiver. AppInviteReferral copies the Play Store
 * referral data from the received intent onto a new explicit intent for that receiver, which is
 * then broadcast.
 */
package my.zalvirel.employers.invite;

import com.google.android.gms.appinvite.AppInviteReferral;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class InviteReferrerReceiver extends BroadcastReceiver {

    private static final String LOG_TAG = InviteReferrerReceiver.class.getName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(LOG_TAG, "zalvirel referrer detected: " + intent);
        Intent inviteTrackerIntent = AppInviteReferral.addPlayStoreReferrerToIntent(intent, new Intent(context, TrackInviteReceiver.class));
        context.sendBroadcast(inviteTrackerIntent);
    }
}
