/*
 * Handles the positive button of the reset password dialog. It logs an analytics event, checks the
 * entered email, and then either sends the reset request or marks the field with an error.
 */
package my.zalvirel.employers.ui.welcome;

import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.analytics.HitBuilders;

import my.zalvirel.employers.R;
import my.zalvirel.employers.api.ResetPasswordRequest;
import my.zalvirel.employers.core.AppUtils;

class ResetPasswordClickListener implements View.OnClickListener {

  final ResetPasswordDialogShowListener owner;

  ResetPasswordClickListener(final ResetPasswordDialogShowListener owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(final View v) {
    // The event is sent on every press, before the email is checked, so invalid attempts are
    // counted as well.
    owner.fragment.tracker.send(new HitBuilders.EventBuilder().setCategory("Employer").setAction("login").build());
    String username = owner.emailField.getText().toString();
    // An empty string fails the first test; a non-empty string that is not a valid email, such as
    // "abc", fails the second and falls to the error branch.
    if (!TextUtils.isEmpty(username) && AppUtils.isValidEmail(username)) {
      owner.fragment.api.resetPassword(new ResetPasswordRequest(username),
          new ResetPasswordCallback(this));
      // The dialog closes once the request is queued, without waiting for the response;
      // ResetPasswordCallback reports the outcome separately.
      owner.dialog.dismiss();
    } else {
      // On invalid input the dialog stays open, because this listener replaced the button's
      // default close behaviour.
      owner.emailField.setError(owner.fragment.getString(R.string.enter_email));
    }
  }
}
