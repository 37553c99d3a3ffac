/*
 * Glide target that receives a bitmap at the fixed size given to the constructor. It shows the
 * bitmap in the profile avatar, closes the progress dialog and hands the bitmap to SaveAvatarTask.
 */
package my.zalvirel.employers.ui.profile;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.lang.ref.WeakReference;

import my.zalvirel.employers.ui.shared.SaveAvatarTask;

class AvatarTarget extends SimpleTarget<Bitmap> {
  /**
   * Held weakly so a pending load does not keep a finished activity alive; once the activity has
   * been collected, an arriving bitmap is dropped.
   */
  private final WeakReference<ProfileActivity> activityRef;

  AvatarTarget(ProfileActivity activity, int width, int height) {
    super(width, height);

    activityRef = new WeakReference<>(activity);
  }

  // Shows the loaded avatar and saves it in the background
  @Override
  public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
    ProfileActivity activity = activityRef.get();
    if (activity != null) {
      activity.avatar.setImageBitmap(bitmap);
      activity.progressDialog.dismiss();
      new SaveAvatarTask(activity).execute(bitmap);
    }
  }
}
