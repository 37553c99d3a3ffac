/*
 * Handles the review-new-applicants tap by logging an analytics event and then starting loader 444
 * with ApplicantIdsLoaderCallbacks. The callbacks receive an intent aimed at
 * ApplicantProfileActivity; this method does not start the activity itself.
 */
package my.zalvirel.employers.ui.applicants;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.analytics.HitBuilders;

class ReviewNowClickListener implements View.OnClickListener {
  final ApplicantListFragment fragment;

  ReviewNowClickListener(ApplicantListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.tracker.send(new HitBuilders.EventBuilder()
        .setCategory("Applicant")
        .setAction("review new applicants")
        .build());

    Intent profileIntent =
        new Intent(fragment.getActivity(), ApplicantProfileActivity.class);

    // initLoader reuses an existing loader with id 444 if one is already present.
    fragment.getActivity().getSupportLoaderManager().initLoader(444, null,
        new ApplicantIdsLoaderCallbacks(this,
            profileIntent));
  }
}
