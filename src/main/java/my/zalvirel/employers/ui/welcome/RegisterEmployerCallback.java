/*
 * Retrofit callback for employer registration. Success is handed straight to the owning click
 * listener. Failure closes the progress dialog and shows a sign-up error on the owner's form view.
 */
package my.zalvirel.employers.ui.welcome;

import android.support.design.widget.Snackbar;

import my.zalvirel.employers.R;
import my.zalvirel.employers.api.RegisterEmployerResponse;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class RegisterEmployerCallback implements Callback<RegisterEmployerResponse> {

  final RegisterClickListener owner;

  RegisterEmployerCallback(final RegisterClickListener owner) {
    this.owner = owner;
  }

  @Override
  public void success(final RegisterEmployerResponse registerEmployerResponse, final Response response) {
    handleRegisterSuccess(registerEmployerResponse, response);
  }

  @Override
  public void failure(final RetrofitError error) {
    // Unlike the login callback, there is no null check, so owner.progressDialog must exist
    // whenever a registration request is in flight.
    if (owner.progressDialog.isShowing()) {
      owner.progressDialog.dismiss();
    }
    Snackbar.make(owner.formView,
        R.string.sign_up_failed, 0).show();
  }

  public void handleRegisterSuccess(final RegisterEmployerResponse registerResponse,
      final Response response) {
    // All follow-up work, such as the automatic login that LoginCallback handles, is left to the
    // owner.
    owner.handleRegisterResponse(registerResponse);
  }
}
