/*
 * Dialog button listener that closes its dialog; the stored activity is not touched by the click.
 */
package my.zalvirel.employers.ui.welcome;

import android.content.DialogInterface;

class LoginDialogClickListener implements DialogInterface.OnClickListener {

  final LoginActivity activity;

  LoginDialogClickListener(final LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(final DialogInterface dialog, final int which) {
    dialog.dismiss();
  }
}
