/*
 * Closes the "email sent" dialog when OK is pressed; the owning callback is only stored.
 */
package my.zalvirel.employers.ui.welcome;

import android.content.DialogInterface;

class OkDialogClickListener implements DialogInterface.OnClickListener {

  final ResetPasswordCallback owner;

  OkDialogClickListener(final ResetPasswordCallback owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(final DialogInterface dialog, final int which) {
    dialog.dismiss();
  }
}
