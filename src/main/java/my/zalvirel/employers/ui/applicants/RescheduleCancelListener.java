/*
 * Dialog button handler for the reschedule request dialog; its onClick takes no action of its own.
 */
package my.zalvirel.employers.ui.applicants;

import android.content.DialogInterface;

class RescheduleCancelListener implements DialogInterface.OnClickListener {
  final RescheduleRequestDialogFragment fragment;

  RescheduleCancelListener(RescheduleRequestDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int which) {
  }
}
