/*
 * Dialog button handler for the interview schedule dialog that closes whichever dialog reported
 * the press.
 */
package my.zalvirel.employers.ui.applicants;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
  final InterviewScheduleDialog dialog;

  CancelClickListener(InterviewScheduleDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int which) {
    dialogInterface.dismiss();
  }
}
