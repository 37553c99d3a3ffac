/*
 * Retrofit callback for the login request that follows a successful employer registration. On
 * success it saves the account, closes the owner's progress dialog, opens the jobs list and
 * finishes the current activity. On failure it shows an error and refills the login form with the
 * registered credentials, so the user can retry by hand. Both paths read the owner's formView,
 * fragment and progressDialog.
 */
package my.zalvirel.employers.ui.welcome;

import android.content.Intent;
import android.support.design.widget.Snackbar;

import my.zalvirel.employers.R;
import my.zalvirel.employers.api.LoginResponse;
import my.zalvirel.employers.api.RegisterEmployerResponse;
import my.zalvirel.employers.ui.jobs.JobsListActivity;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class LoginCallback implements Callback<LoginResponse> {

  final RegisterClickListener owner;
  /**
   * Registration result: its password is saved with the account, and its username and password
   * refill the form on failure.
   */
  final RegisterEmployerResponse registerResponse;

  LoginCallback(final RegisterClickListener owner, final RegisterEmployerResponse registerResponse) {
    this.owner = owner;
    this.registerResponse = registerResponse;
  }

  @Override
  public void success(final LoginResponse loginResponse, final Response response) {
    handleLoginSuccess(loginResponse, response);
  }

  @Override
  public void failure(final RetrofitError error) {
    Snackbar.make(owner.formView,
        R.string.login_failed, 0).show();
    owner.fragment.emailField.setText(registerResponse.getUsername());
    owner.fragment.passwordField.setText(registerResponse.getPassword());

    // The null and isShowing checks let this run even when no progress dialog exists or it is
    // already closed.
    if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
      owner.progressDialog.dismiss();
    }
  }

  public void handleLoginSuccess(final LoginResponse loginResponse, final Response response) {
    // The email comes from the login response, but the password comes from the registration
    // result.
    owner.fragment.saveAccount(loginResponse.getEmailaddress(), registerResponse.getPassword(), loginResponse);
    if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
      owner.progressDialog.dismiss();
    }
    // The jobs list is started before finish(), so it replaces the current activity and Back does
    // not return to it.
    owner.fragment.startActivity(new Intent(owner.fragment.getActivity(), JobsListActivity.class));
    owner.fragment.getActivity().finish();
  }
}
