/*
 * Dialog button handler for the interview schedule dialog; its onClick performs no action.
 */
package my.zalvirel.employers.ui.applicants;

import android.content.DialogInterface;

class ScheduleClickListener implements DialogInterface.OnClickListener {
  final InterviewScheduleDialog dialog;

  ScheduleClickListener(InterviewScheduleDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int which) {
  }
}
