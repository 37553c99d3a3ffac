/*
 * Retrofit callback for a password reset request. It reaches the fragment through a two-step owner
 * chain: the click listener, then the dialog show listener. Success opens a confirmation dialog
 * built from a layout, with an OK button that only closes it. Failure shows an error snackbar on
 * the fragment's view.
 */
package my.zalvirel.employers.ui.welcome;

import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.view.View;

import my.zalvirel.employers.R;
import my.zalvirel.employers.api.ResetPasswordResponse;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class ResetPasswordCallback implements Callback<ResetPasswordResponse> {

  final ResetPasswordClickListener owner;

  ResetPasswordCallback(final ResetPasswordClickListener owner) {
    this.owner = owner;
  }

  @Override
  public void success(final ResetPasswordResponse resetPasswordResponse, final Response response) {
    handleResetSuccess(resetPasswordResponse, response);
  }

  @Override
  public void failure(final RetrofitError error) {
    // Uses the fragment's root view as the snackbar anchor, so the fragment must still have a view
    // when the response arrives.
    Snackbar.make(owner.owner.fragment.getView(),
        owner.owner.fragment.getString(R.string.password_reset_failed), 0).show();
  }

  public void handleResetSuccess(final ResetPasswordResponse resetPasswordResponse,
      final Response response) {
    // Inflated with no parent, so root layout parameters in the XML are not applied; AlertDialog
    // sizes the view itself.
    View view = owner.owner.fragment.getLayoutInflater(null)
        .inflate(R.layout.layout_reset_password_dialog, null);

    AlertDialog dialog2 = new AlertDialog.Builder(
        owner.owner.fragment.getActivity(), R.style.MyDialogTheme).setTitle(
        owner.owner.fragment.getActivity().getString(R.string.email_sent)).setPositiveButton(
        owner.owner.fragment.getActivity().getString(R.string.ok),
        new OkDialogClickListener(this)).create();
    // The view is attached after create() but before show(), which AlertDialog accepts.
    dialog2.setView(view);
    dialog2.show();
  }
}
