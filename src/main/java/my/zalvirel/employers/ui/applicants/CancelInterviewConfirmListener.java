/*
 * Handles confirmation of the cancel-interview dialog. An interview with no id is deleted locally
 * by job and applicant. One with an id is marked cancelled locally, and a one-off GCM task tagged
 * with that id is scheduled to run CancelInterviewService. In both cases the fragment's status
 * becomes "3", the interview views are hidden, the sub-status views are shown but made
 * unclickable, and an analytics event is sent.
 */
package my.zalvirel.employers.ui.applicants;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.android.gms.gcm.OneoffTask;

import my.zalvirel.employers.core.CancelInterviewService;
import my.zalvirel.employers.core.InterviewRepository;

class CancelInterviewConfirmListener implements DialogInterface.OnClickListener {
  final ApplicantProfileActivityFragment fragment;

  CancelInterviewConfirmListener(ApplicantProfileActivityFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    // TextUtils.isEmpty treats both null and "" as having no interview id.
    if (TextUtils.isEmpty(fragment.interviewId)) {
      InterviewRepository.deleteInterview(fragment.getActivity(), fragment.jobId, fragment.applicantId);
    } else {
      // The tag carries the interview id for the service to read. The execution window lets the
      // task run any time from now up to 3600 seconds later.
      OneoffTask task = new OneoffTask.Builder()
          .setService(CancelInterviewService.class)
          .setTag(fragment.interviewId)
          .setExecutionWindow(0, 3600)
          .build();
      GcmNetworkManager.getInstance(fragment.getActivity()).schedule(task);
      InterviewRepository.markCancelled(fragment.getActivity(), fragment.interviewId);
    }

    fragment.status = "3";
    fragment.txtInterviewStatus.setVisibility(View.GONE);
    fragment.imgDeleteInterview.setVisibility(View.GONE);

    fragment.mSubStatus.setVisibility(View.VISIBLE);
    fragment.mSubStatusLabel.setVisibility(View.VISIBLE);
    fragment.mSubStatus.setClickable(false);
    // updateSubStatus runs after status is set to "3", so it sees the new value.
    fragment.updateSubStatus();
    fragment.tracker.send(new HitBuilders.EventBuilder().setCategory("Interview").setAction("cancelled interview").build());
  }
}
