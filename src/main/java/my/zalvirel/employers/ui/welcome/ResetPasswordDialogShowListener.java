/*
 * Replaces the default listener on the reset dialog's positive button once the dialog is shown.
 * The button then validates before closing. It also holds the fragment, dialog and email field
 * that ResetPasswordClickListener reads.
 */
package my.zalvirel.employers.ui.welcome;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

class ResetPasswordDialogShowListener implements DialogInterface.OnShowListener {

  final WelcomeFourActivityFragment fragment;
  final AlertDialog dialog;
  final EditText emailField;

  ResetPasswordDialogShowListener(WelcomeFourActivityFragment fragment, AlertDialog dialog,
      EditText emailField) {
    this.fragment = fragment;
    this.dialog = dialog;
    this.emailField = emailField;
  }

  @Override
  public void onShow(DialogInterface dialogInterface) {
    // getButton returns null until the dialog has been shown, so this must run in onShow and not
    // before show().
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
        new ResetPasswordClickListener(this));
  }
}
