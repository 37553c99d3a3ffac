/*
 * Positive-button handler for ActionClickListener's confirmation dialog. It deletes the stored
 * interview for the activity's job and applicant, applies the saved button id through the parent's
 * applyStatus, then dismisses the dialog.
 */
package my.zalvirel.employers.ui.applicants;

import android.content.DialogInterface;

import my.zalvirel.employers.core.InterviewRepository;

/**
 * Update status of applicant.
 */
class StatusConfirmListener implements DialogInterface.OnClickListener {
  final ActionClickListener parent;
  final int id;

  StatusConfirmListener(ActionClickListener parent, int id) {
    this.parent = parent;
    this.id = id;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    InterviewRepository.deleteInterview(parent.activity, parent.activity.jobId,
        parent.activity.applicantId);
    parent.applyStatus(id);
    dialog.dismiss();
  }
}
