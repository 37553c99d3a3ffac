/*
 * Retrofit callback for the profile update sent by ProfileActivityFragment.onValidationSucceeded.
 * It closes the progress dialog before anything else. On a reply with status 1 it writes the
 * form's fields and the sticky profile's avatar into the local profile row, then posts
 * RefreshProfileEvent. Any other status, and any transport failure, shows the unable-to-update
 * toast.
 */
package my.zalvirel.employers.ui.profile;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.widget.Toast;

import de.greenrobot.event.EventBus;

import my.zalvirel.employers.R;
import my.zalvirel.employers.api.EmployerApiResponse;
import my.zalvirel.employers.data.ProfileColumns;
import my.zalvirel.employers.event.RefreshProfileEvent;
import my.zalvirel.employers.model.EmployerProfile;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class ProfileUpdateCallback implements Callback<EmployerApiResponse> {

  final ProgressDialog progressDialog;
  final ProfileActivityFragment fragment;

  ProfileUpdateCallback(ProfileActivityFragment fragment, ProgressDialog progress) {
    this.fragment = fragment;
    this.progressDialog = progress;
  }

  @Override
  public void success(EmployerApiResponse employerApiResponse,
      Response response) {
    onProfileSaved(employerApiResponse, response);
  }

  public void onProfileSaved(EmployerApiResponse data, Response response) {
    progressDialog.dismiss();
    // Only status 1 counts as saved; every other value, 0 for example, takes the error toast path.
    if (data.getStatus() == 1) {
      ContentValues values = new ContentValues();
      // The fields are read when the reply arrives rather than when the request was sent, so edits
      // made in the meantime are stored too.
      values.put("comp_name", fragment.companyName.getText().toString());
      values.put("email", fragment.email.getText().toString());
      values.put("first_name", fragment.firstName.getText().toString());
      values.put("last_name", fragment.lastName.getText().toString());
      values.put("mobile_phone", fragment.phone.getText().toString());

      // The avatar comes from the sticky profile because the request sent null for it, so a sticky
      // EmployerProfile must exist at this point.
      values.put("avatar", EventBus.getDefault().getStickyEvent(EmployerProfile.class).getAvatar());

      // The row is matched by the stored email, which the form's email may have replaced.
      fragment.getActivity().getContentResolver().update(ProfileColumns.CONTENT_URI,
          values,
          "email=?", new String[]{EventBus.getDefault().getStickyEvent(EmployerProfile.class).getEmail()});

      // Posted after the row update returns, so handlers that read the table see the new values.
      // The sticky EmployerProfile itself is not replaced here.
      EventBus.getDefault().post(new RefreshProfileEvent());
      Toast.makeText(fragment.getActivity(),
          fragment.getString(R.string.profile_saved),
          Toast.LENGTH_LONG).show();
    } else {
      Toast.makeText(fragment.getActivity(),
          fragment.getString(R.string.unable_to_update_profile),
          Toast.LENGTH_LONG).show();
    }
  }

  /**
   * A transport or HTTP error shows the same toast as a rejected status.
   */
  @Override public void failure(RetrofitError error) {
    progressDialog.dismiss();
    Toast.makeText(fragment.getActivity(),
        fragment.getString(R.string.unable_to_update_profile),
        Toast.LENGTH_LONG).show();
  }
}
