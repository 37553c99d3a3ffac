/*
 * Result handler for the status-update API call. On success it deletes the pending action rows for
 * this job and the activity's applicant from the actions table. On failure it inserts such a row
 * with the action type and requests a sync for the first account of the app's account type.
 */
package my.zalvirel.employers.ui.applicants;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.os.Bundle;

import my.zalvirel.employers.R;
import my.zalvirel.employers.api.UpdateApplicantStatusResponse;
import my.zalvirel.employers.data.ActionColumns;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Callback for Retrofit Api for status update
 */
class StatusUpdateCallback implements Callback<UpdateApplicantStatusResponse> {

  final ApplicantProfileActivity activity;
  final String jobId;
  final String actionType;

  StatusUpdateCallback(ApplicantProfileActivity activity, String jobId, String actionType) {
    this.activity = activity;
    this.jobId = jobId;
    this.actionType = actionType;
  }

  @Override public void success(UpdateApplicantStatusResponse updateApplicantStatusResponse,
      Response response) {
    onStatusUpdated(updateApplicantStatusResponse, response);
  }

  public void onStatusUpdated(UpdateApplicantStatusResponse response, Response
      response2) {
    // The delete matches job and applicant only, so it clears every pending action for that pair
    // whatever its action type.
    activity.getContentResolver()
        .delete(ActionColumns.CONTENT_URI,
            "job_id=? and applicant_id=?",
            new String[]{jobId, activity.applicantId});
  }

  @Override public void failure(RetrofitError error) {
    // Queue the action locally and ask the sync adapter to retry it
    ContentValues values = new ContentValues();
    // The row holds job, applicant and action type: what a later sync needs to resend this update.
    values.put("job_id", jobId);
    values.put("applicant_id", activity.applicantId);
    values.put("action_type", actionType);
    activity.getContentResolver().insert(ActionColumns.CONTENT_URI, values);

    AccountManager accountManager = AccountManager.get(activity);
    // requestSync below takes accounts[0], so this path expects at least one account of the
    // configured type.
    Account[] accounts =
        accountManager.getAccountsByType(activity.getString(R.string.config_account_type));
    Bundle extras = new Bundle();
    // The expedited and manual flags ask the framework to run the sync now rather than on its
    // schedule or per the user's auto-sync setting.
    extras.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
    extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
    // The provider authority is the one the sync adapter is registered under.
    ContentResolver.requestSync(accounts[0], "my.zalvirel.employer.provider", extras);
  }
}
