/*
 * Handles a referral broadcast, such as the one InviteReferrerReceiver forwards. It logs the
 * referral bundle and stores the invitation id through AppUtils. When the app was opened from the
 * Play Store, it also reports the install to the App Invite API. If an employer id is already
 * stored and the invitation id is non-empty, it starts ConfirmInviteService under a wake lock,
 * which that service releases when it finishes.
 */
package my.zalvirel.employers.invite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.appinvite.AppInvite;
import com.google.android.gms.appinvite.AppInviteReferral;
import com.google.android.gms.common.api.GoogleApiClient;

import my.zalvirel.employers.core.AppUtils;

public class TrackInviteReceiver extends WakefulBroadcastReceiver {

    private static final String LOG_TAG = TrackInviteReceiver.class.getName();

    @Override
    public void onReceive(Context context, Intent intent) {
        // The bundle is read only to log its keys and values; nothing below depends on it.
        Bundle referralBundle = intent.getBundleExtra("com.google.android.gms.appinvite.REFERRAL_BUNDLE");
        if(referralBundle != null) {
            for (String key : referralBundle.keySet()) {
                Object value = referralBundle.get(key);
                Log.i(LOG_TAG, "Bundle key: " + key + ", value: " + value);
            }
        }
        Log.i(LOG_TAG, "Has referral? " + AppInviteReferral.hasReferral(intent));
        Log.i(LOG_TAG, "Opened from Play Store? " + AppInviteReferral.isOpenedFromPlayStore(intent));
        if(AppInviteReferral.hasReferral(intent)) {
            String invitationId = AppInviteReferral.getInvitationId(intent);
            Log.i(LOG_TAG, "Invitation ID: " + invitationId);
            // The id is saved before any confirmation is attempted, so ConfirmInviteService can
            // clear it once the server returns status "0".
            AppUtils.setInvitationId(context, invitationId);
            GoogleApiClient apiClient = new GoogleApiClient.Builder(context)
                    .addApi(AppInvite.API)
                    .build();
            if (AppInviteReferral.isOpenedFromPlayStore(intent)) {
                AppInvite.AppInviteApi.updateInvitationOnInstall(apiClient, invitationId);
            }
            // Without a stored employer id, or with an empty invitation id, no confirmation is
            // started and the saved id remains.
            if(AppUtils.hasEmployerId(context) && !TextUtils.isEmpty(invitationId)) {
                Intent confirmInviteIntent = new Intent(context, ConfirmInviteService.class);
                confirmInviteIntent.putExtra("my.zalvirel.employers.invite_id", invitationId);
                startWakefulService(context, confirmInviteIntent);
            }
        }
    }
}
