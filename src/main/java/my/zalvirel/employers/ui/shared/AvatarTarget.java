/*
 * Receives a decoded avatar bitmap from Glide at a fixed size, shows it in the drawer header,
 * marks the avatar as loaded and hands the bitmap to SaveAvatarTask to be stored.
 */
package my.zalvirel.employers.ui.shared;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.lang.ref.WeakReference;

class AvatarTarget extends SimpleTarget<Bitmap> {
    /**
     * Held weakly so that a load finishing after the activity is gone does not keep it alive; the
     * null check below then drops the result.
     */
    private final WeakReference<NavDrawerActivity> activityRef;

    AvatarTarget(NavDrawerActivity activity, int width, int height) {
        super(width, height);
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        NavDrawerActivity context = activityRef.get();
        if (context != null) {
            // Set before saving so that bindProfile starts no second Glide load for the same
            // avatar.
            context.avatarLoaded = true;
            context.avatar.setImageBitmap(resource);
            // store the raw avatar in the profile table
            SaveAvatarTask task = new SaveAvatarTask(context);
            task.execute(resource);
        }
    }
}
