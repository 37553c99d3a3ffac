/*
 * Retrofit callback for one applicant status change. On success it deletes the rows stored in the
 * actions table for this job and applicant. On failure it saves the job, applicant and action type
 * as a row there. It then asks the sync framework for an immediate manual sync of the first
 * account of the configured type, so the action can be replayed later.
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

class ApplicantStatusCallback implements Callback {
  final ApplicantsAdapter adapter;
  final String jobId;
  final String applicantId;
  final String actionType;

  ApplicantStatusCallback(ApplicantsAdapter adapter,
                                 String jobId,
                                 String applicantId,
                                 String actionType) {
    this.adapter = adapter;
    this.jobId = jobId;
    this.applicantId = applicantId;
    this.actionType = actionType;
  }

  @Override
  public void success(Object o, Response response) {
    // The untyped result is cast to UpdateApplicantStatusResponse; any other type throws
    // ClassCastException here.
    onUpdateSuccess((UpdateApplicantStatusResponse) o, response);
  }

  public void onUpdateSuccess(UpdateApplicantStatusResponse updateApplicantStatusResponse, Response response) {
    // Removes every stored action row for this job and applicant, because this update has just
    // succeeded.
    adapter.activity.getContentResolver().delete(ActionColumns.CONTENT_URI,
        "job_id=? and applicant_id=?",
        new String[]{jobId, applicantId});
  }

  @Override
  public void failure(RetrofitError error) {
    //store as a failed action and request a sync
    ContentValues values = new ContentValues();
    values.put("job_id", jobId);
    values.put("applicant_id", applicantId);
    values.put("action_type", actionType);
    adapter.activity.getContentResolver().insert(ActionColumns.CONTENT_URI, values);
    Account[] accounts = AccountManager.get(adapter.activity).getAccountsByType(
        adapter.activity.getString(R.string.config_account_type));
    Bundle settingsBundle = new Bundle();
    settingsBundle.putBoolean(
        ContentResolver.SYNC_EXTRAS_MANUAL, true);
    settingsBundle.putBoolean(
        ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
    // Needs at least one account of the configured type; with an empty array this index throws
    // ArrayIndexOutOfBoundsException. The manual and expedited extras ask for the sync to run now
    // rather than on its normal schedule.
    ContentResolver.requestSync(accounts[0], "my.zalvirel.employer.provider", settingsBundle);
  }
}
