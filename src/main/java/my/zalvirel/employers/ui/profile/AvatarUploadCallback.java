/*
 * Handles the Retrofit reply to an avatar upload for ProfileActivity. If the reply carries a
 * non-empty avatar value, it logs an analytics event and loads the local file into
 * activity.presenter, the AvatarTarget that shows and saves it. It then writes the new avatar into
 * the profile row matched by the session email, republishes the sticky EmployerProfile with that
 * avatar and posts RefreshProfileEvent. An empty avatar value and a transport failure both close
 * the progress dialog and show the same snackbar.
 */
package my.zalvirel.employers.ui.profile;

import android.content.ContentValues;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.google.android.gms.analytics.HitBuilders;

import de.greenrobot.event.EventBus;

import java.io.File;

import my.zalvirel.employers.R;
import my.zalvirel.employers.api.AvatarUploadResponse;
import my.zalvirel.employers.data.ProfileColumns;
import my.zalvirel.employers.event.RefreshProfileEvent;
import my.zalvirel.employers.model.EmployerProfile;
import my.zalvirel.employers.ui.shared.CircleTransform;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class AvatarUploadCallback implements Callback<AvatarUploadResponse> {
  final ProfileActivity activity;
  final File avatarFile;

  AvatarUploadCallback(ProfileActivity activity, File avatarFile) {
    this.activity = activity;
    this.avatarFile = avatarFile;
  }

  @Override
  public void success(AvatarUploadResponse avatarUploadResponse, Response response) {

    // A reply that arrives but has a null or empty avatar field is handled as a failed upload.
    if (!TextUtils.isEmpty(avatarUploadResponse.getAvatar())) {

      activity.tracker.send(new HitBuilders.EventBuilder()
          .setCategory("Employer").setAction("upload avatar")
          .build());

      // The progress dialog stays open here; AvatarTarget dismisses it once the bitmap arrives.
      Glide.with(activity)
          .load(avatarFile).asBitmap()
          .centerCrop()
          .transform(new BitmapTransformation[]{new CircleTransform(activity)})
          .into(activity.presenter);
      ContentValues values = new ContentValues();
      values.put("avatar", avatarUploadResponse.getAvatar());
      activity.getContentResolver().update(ProfileColumns.CONTENT_URI,
          values,
          "email=?", new String[]{activity.userSession.getEmail()});

      // Needs a sticky EmployerProfile posted earlier, because the copy below dereferences it. The
      // profile is rebuilt with every field carried over and only the avatar replaced.
      EmployerProfile profile = EventBus.getDefault().getStickyEvent(EmployerProfile.class);
      EventBus.getDefault().postSticky(new EmployerProfile(profile.getFirstName(),
          profile.getLastName(), profile.getCompanyName(),
          avatarUploadResponse.getAvatar(), profile.getEmail(),
          profile.getMobileNumber()));

      EventBus.getDefault().post(new RefreshProfileEvent());
    } else {
      // Guarded so that a dialog that is already closed is not dismissed again.
      if (activity.progressDialog.isShowing()) {
        activity.progressDialog.dismiss();
      }
      // A duration of 0 equals Snackbar.LENGTH_LONG.
      Snackbar.make(activity.findViewById(android.R.id.content), R.string.unable_to_upload_photo, 0).show();
    }
  }

  @Override public void failure(RetrofitError error) {
    if (activity.progressDialog.isShowing()) {
      activity.progressDialog.dismiss();
    }

    Log.e(ProfileActivity.TAG, activity.getString(R.string.unable_to_upload_photo), error);

    Snackbar.make(activity.findViewById(android.R.id.content),
        R.string.unable_to_upload_photo, 0).show();
  }
}
