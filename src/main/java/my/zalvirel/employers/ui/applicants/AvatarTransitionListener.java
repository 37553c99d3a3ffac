/*
 * Once the shared-element transition finishes, loads the avatar URL string from the launching
 * intent into the activity's avatar view, center-cropped and transformed to a circle.
 */
package my.zalvirel.employers.ui.applicants;

import android.transition.Transition;

import com.bumptech.glide.Glide;

import my.zalvirel.employers.ui.shared.CircleTransform;

/**
 * Load the full avatar once the shared element transition ends.
 */
class AvatarTransitionListener implements Transition.TransitionListener {

  final ApplicantProfileActivity activity;

  AvatarTransitionListener(ApplicantProfileActivity target) {
    activity = target;
  }

  @Override
  public void onTransitionStart(Transition transition) {
  }

  @Override
  public void onTransitionEnd(Transition transition) {
    // The drawable the view already shows serves as the placeholder, and dontAnimate turns off
    // Glide's crossfade, so the transition image stays in place until the new one is set.
    Glide.with(activity)
        .load(activity.getIntent().getStringExtra("applicant_avatar_str"))
        .centerCrop().transform(new CircleTransform(activity)).dontAnimate()
        .placeholder(activity.avatar.getDrawable())
        .into(activity.avatar);
  }

  @Override
  public void onTransitionCancel(Transition transition) {
  }

  @Override
  public void onTransitionPause(Transition transition) {
  }

  @Override
  public void onTransitionResume(Transition transition) {
  }
}
