package my.zalvirel.employers.ui.applicants;

import android.content.DialogInterface;

/**
 * Dismiss dialog
 */
class DismissDialogListener2 implements DialogInterface.OnClickListener {
  final ActionTouchListener parent;

  DismissDialogListener2(ActionTouchListener parent) {
    this.parent = parent;
  }

  /**
   * Cancel only dismisses the dialog; status and interview stay as they were.
   */
  @Override public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
