/*
 * When a window transition ends, loads the session's avatar with Glide into the profile avatar
 * view, center-cropped and cut to a circle by CircleTransform. Only the end callback acts; the
 * other four callbacks are empty.
 */
package my.zalvirel.employers.ui.profile;

import android.transition.Transition;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import my.zalvirel.employers.ui.shared.CircleTransform;

class AvatarTransitionListener implements Transition.TransitionListener {
  final ProfileActivity activity;

  AvatarTransitionListener(ProfileActivity activity) {
    this.activity = activity;
  }

  @Override public void onTransitionStart(Transition transition) {

  }

  @Override public void onTransitionEnd(Transition transition) {
    // The drawable already shown is used as the placeholder and dontAnimate skips the cross-fade,
    // so the view keeps its current image until the new one replaces it.
    Glide.with(activity)
        .load(activity.userSession.getAvatar())
        .centerCrop()
        .transform(new BitmapTransformation[]{new CircleTransform(activity)})
        .placeholder(activity.avatar.getDrawable())
        .dontAnimate()
        .into(activity.avatar);
  }

  @Override public void onTransitionCancel(Transition transition) {

  }

  @Override public void onTransitionPause(Transition transition) {

  }

  @Override public void onTransitionResume(Transition transition) {

  }
}
