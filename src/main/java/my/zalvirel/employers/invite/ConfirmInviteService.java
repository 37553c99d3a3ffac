/*
 * Confirms a stored app invitation in the background, then releases the wake lock it was started
 * under. TrackInviteReceiver starts it with the invite id as an extra. onCreate injects
 * employerApi and inviteRepository, and onHandleIntent passes both to confirmInvite. A status of
 * "0" counts as success and clears the saved invitation id; other statuses and caught exceptions
 * are only logged.
 */
package my.zalvirel.employers.invite;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import my.zalvirel.employers.api.ConfirmInviteResponse;
import my.zalvirel.employers.api.EmployerApi;
import my.zalvirel.employers.core.AppUtils;
import my.zalvirel.employers.core.EmployerApplication;
import my.zalvirel.employers.data.InviteRepository;

public class ConfirmInviteService extends IntentService {

    private static final String LOG_TAG = ConfirmInviteService.class.getSimpleName();
    EmployerApi employerApi;
    InviteRepository inviteRepository;

    public ConfirmInviteService() {
        super(LOG_TAG);
    }

    @Override
    public void onCreate() {
        // Injection happens after super.onCreate and before any intent is handled, so both fields
        // are set by the time onHandleIntent reads them.
        super.onCreate();
        ((EmployerApplication) getApplication()).getAppComponent().inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.i(LOG_TAG, "Confirm invite service fired");
        // The extra key must match the one TrackInviteReceiver puts on the intent, or inviteId is
        // null.
        String inviteId = intent.getStringExtra("my.zalvirel.employers.invite_id");
        try {
            ConfirmInviteResponse response = inviteRepository.confirmInvite(employerApi, this, inviteId);
            // Only this branch clears the id, so a non-zero status or an exception leaves the
            // stored invitation id in place.
            if ("0".equals(response.getStatus())) {
                Log.i(LOG_TAG, "Invite tracked: " + response);
                AppUtils.clearInvitationId(this);
            } else {
                Log.e(LOG_TAG, "Unable to track invite: " + response);
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, "Unable to track invite " + inviteId, e);
        }
        // Releases the wake lock that TrackInviteReceiver took when it started this service.
        TrackInviteReceiver.completeWakefulIntent(intent);
    }
}
