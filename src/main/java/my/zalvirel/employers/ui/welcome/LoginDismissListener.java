/*
 * Finishes the login activity whenever the watched dialog is dismissed, whether by a button, by
 * Back or by code.
 */
package my.zalvirel.employers.ui.welcome;

import android.content.DialogInterface;

class LoginDismissListener implements DialogInterface.OnDismissListener {

  final LoginActivity activity;

  LoginDismissListener(final LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDismiss(final DialogInterface dialog) {
    activity.finish();
  }
}
