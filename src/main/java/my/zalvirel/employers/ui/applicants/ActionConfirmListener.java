/*
 * Positive-button handler for ActionTouchListener's confirmation dialog. It deletes the stored
 * interview for the activity's job and applicant and dismisses the dialog. It then replays the
 * saved touch event and button id through the parent's applyStatus, so the reveal starts from the
 * original touch point.
 */
package my.zalvirel.employers.ui.applicants;

import android.content.DialogInterface;
import android.view.MotionEvent;

import my.zalvirel.employers.core.InterviewRepository;

/**
 * Update applicant status.
 */
class ActionConfirmListener implements DialogInterface.OnClickListener {
  final ActionTouchListener parent;
  final MotionEvent event;
  final int id;

  ActionConfirmListener(ActionTouchListener parent, MotionEvent event, int id) {
    this.parent = parent;
    this.event = event;
    this.id = id;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    InterviewRepository.deleteInterview(parent.activity, parent.activity.jobId,
        parent.activity.applicantId);
    dialog.dismiss();
    parent.applyStatus(event, id);
    dialog.dismiss();
  }
}
