/*
 * Dialog button listener that only dismisses the dialog; the fragment it holds is never read.
 */
package my.zalvirel.employers.ui.applicants;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
  final ApplicantProfileActivityFragment fragment;

  DismissDialogListener(ApplicantProfileActivityFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
