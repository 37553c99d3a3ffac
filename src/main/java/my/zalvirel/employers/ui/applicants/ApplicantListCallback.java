/*
 * Handles the applicant-list API response. On success it stores the five status lists for the
 * fragment's job through saveApplicants. It then starts the fragment's loader with the given
 * callbacks to read the data back and marks applicant data as saved. On failure it shows a
 * Snackbar and stops the refresh indicator.
 */
package my.zalvirel.employers.ui.applicants;

import android.support.design.widget.Snackbar;
import android.util.Log;

import java.util.List;

import my.zalvirel.employers.R;
import my.zalvirel.employers.api.GetApplicantsResponse;
import my.zalvirel.employers.core.AppUtils;
import my.zalvirel.employers.model.Applicant;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Callback for Retrofit Api for applicant list
 */
class ApplicantListCallback implements Callback<GetApplicantsResponse> {

  final ApplicantListFragment fragment;
  final ApplicantsLoaderCallbacks callbacks;

  ApplicantListCallback(ApplicantListFragment fragment, ApplicantsLoaderCallbacks callbacks) {
    this.fragment = fragment;
    this.callbacks = callbacks;
  }

  @Override
  public void success(GetApplicantsResponse getApplicantsResponse, Response response) {
    onApplicantsReceived(getApplicantsResponse, response);
  }

  public void onApplicantsReceived(GetApplicantsResponse response, Response response2) {
    GetApplicantsResponse.JobList jobList = response.getApplicantList();
    // A null job list skips everything, so neither the loader nor the saved flag is touched, and
    // this method does not stop the refresh indicator.
    if (jobList != null) {
      try {
        List<Applicant> kivApplicants = jobList.getKiv();
        List<Applicant> shortlistedApplicants = jobList.getShortlisted();
        List<Applicant> rejectedApplicants = jobList.getReject();
        List<Applicant> newApplicants = jobList.getNewApplicants();
        List<Applicant> hiredApplicants = jobList.getHired();

        fragment.saveApplicants(fragment.jobId,
            kivApplicants, "KIV");
        fragment.saveApplicants(fragment.jobId,
            shortlistedApplicants, "SHORTLIST");
        fragment.saveApplicants(fragment.jobId,
            newApplicants, "NEW");
        fragment.saveApplicants(fragment.jobId,
            rejectedApplicants, "REJECT");
        fragment.saveApplicants(fragment.jobId,
            hiredApplicants, "HIRED");

        // The loader id is looked up in statusLabelResIds by the fragment's type. initLoader
        // reuses an existing loader with that id instead of creating a new one.
        fragment.getLoaderManager().initLoader(ApplicantListFragment.statusLabelResIds.get(fragment.type), null,
            callbacks);
        // Reached only after all five lists are saved; an exception in any save skips it.
        AppUtils.setApplicantsDataSaved(fragment.getActivity(), true);

      } catch (Exception e) {
        // Any exception is logged and swallowed, so no Snackbar appears and the refresh indicator
        // is left as it was.
        Log.e(ApplicantListFragment.LOG_TAG, "Unable to persist applicants", e);
      }
    }
  }

  @Override
  public void failure(RetrofitError error) {
    Snackbar.make(fragment.refreshLayout, R.string.unable_to_retrieve_applicants, Snackbar.LENGTH_LONG)
        .show();
    // The refresh indicator is stopped here after a network failure.
    fragment.refreshLayout.setRefreshing(false);
  }
}
