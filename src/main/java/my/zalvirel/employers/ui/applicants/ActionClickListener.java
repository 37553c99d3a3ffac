/*
 * Handles clicks on the four status buttons of an applicant profile. When the activity's
 * applicantRank is positive, it first shows a cancel-interview dialog whose buttons are a
 * StatusDismissListener and a StatusConfirmListener. Otherwise it applies the status at once.
 * applyStatus maps the clicked view id to a status string, sends an analytics event, asks the
 * activity to update the status and shows a Snackbar. For every status except SHORTLIST it also
 * deletes the stored interview for the activity's jobId and applicantId.
 */
package my.zalvirel.employers.ui.applicants;

import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.google.android.gms.analytics.HitBuilders;

import my.zalvirel.employers.R;
import my.zalvirel.employers.core.InterviewRepository;

/**
 * Listen for click events on action buttons
 */
class ActionClickListener implements View.OnClickListener {

  /**
   * The dialog listeners reach the activity, and through it jobId and applicantId, via this field.
   */
  final ApplicantProfileActivity activity;

  ActionClickListener(ApplicantProfileActivity target) {
    activity = target;
  }

  @Override
  public void onClick(View view) {

    // This is final so that the StatusConfirmListener can carry the same button id and replay it
    // after the dialog is confirmed.
    final int id = view.getId();
    // A rank above zero routes through the confirmation dialog. Zero or a negative rank applies
    // the status with no dialog.
    if (activity.applicantRank > 0) {
      AlertDialog dialog = new AlertDialog.Builder(activity)
          .setTitle(R.string.cancel_interview)
          .setMessage(R.string.will_cancel_interview)
          .setNegativeButton(R.string.cancel,
              new StatusDismissListener(ActionClickListener.this))
          .setPositiveButton(R.string.cntinue,
              new StatusConfirmListener(ActionClickListener.this, id))
          .create();
      // getWindow() can be used here because create() has already built the dialog; the style is
      // set before show().
      dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
      dialog.show();
    } else {
      applyStatus(id);
    }
  }

  /**
   * Called directly from onClick, or later from StatusConfirmListener once the dialog is
   * confirmed. An id that matches none of the four buttons falls through the switch and changes
   * nothing.
   */
  final void applyStatus(int id) {
    switch (id) {
      case R.id.btn_hire:
        activity.tracker.send(new HitBuilders.EventBuilder().setCategory("Applicant")
            .setAction("hire").build());
        activity.updateApplicantStatus("HIRED");
        Snackbar.make(activity.findViewById(android.R.id.content), R.string.applicant_hired,
            Snackbar.LENGTH_SHORT).show();
        // Deletes the stored interview for this job and applicant once the status is set.
        InterviewRepository.deleteInterview(activity, activity.jobId, activity.applicantId);
        break;

      case R.id.btn_shortlist:
        activity.tracker.send(new HitBuilders.EventBuilder().setCategory("Applicant")
            .setAction("shortlist").build());
        activity.updateApplicantStatus("SHORTLIST");
        Snackbar.make(activity.findViewById(android.R.id.content), R.string.applicant_shortlisted,
            Snackbar.LENGTH_SHORT).show();

        // SHORTLIST is the only branch that leaves the stored interview in place.
        break;
      case R.id.btn_kiv:
        activity.tracker.send(
            new HitBuilders.EventBuilder().setCategory("Applicant").setAction("kiv")
                .build());
        activity.updateApplicantStatus("KIV");
        Snackbar.make(activity.findViewById(android.R.id.content), R.string.applicant_kived,
            Snackbar.LENGTH_SHORT).show();
        InterviewRepository.deleteInterview(activity, activity.jobId, activity.applicantId);
        break;

      case R.id.btn_reject:
        activity.tracker.send(new HitBuilders.EventBuilder().setCategory("Applicant")
            .setAction("reject").build());
        activity.updateApplicantStatus("REJECT");
        Snackbar.make(activity.findViewById(android.R.id.content), R.string.applicant_rejected,
            Snackbar.LENGTH_SHORT).show();
        InterviewRepository.deleteInterview(activity, activity.jobId, activity.applicantId);
        break;
    }
  }
}
