/*
 * Negative-button handler of the status confirmation dialog: a click only dismisses the dialog and
 * never calls into the ActionTouchListener it holds.
 */
package my.zalvirel.employers.ui.applicants;

import android.content.DialogInterface;

/**
 * Cancel button of the status confirmation: it only closes the dialog.
 */
class ActionCancelListener implements DialogInterface.OnClickListener {
  final ActionTouchListener parent;

  ActionCancelListener(ActionTouchListener parent) {
    this.parent = parent;
  }

  /**
   * Cancel only dismisses the dialog; status and interview stay as they were.
   */
  @Override public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
