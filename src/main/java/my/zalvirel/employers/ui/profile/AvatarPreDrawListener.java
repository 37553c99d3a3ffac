/*
 * Waits for the avatar view's first pre-draw pass, when its measured size is known, then builds an
 * AvatarTarget of that size and stores it as activity.presenter.
 */
package my.zalvirel.employers.ui.profile;

import android.view.ViewTreeObserver;

class AvatarPreDrawListener implements ViewTreeObserver.OnPreDrawListener{
  final ProfileActivity activity;

  AvatarPreDrawListener(ProfileActivity activity) {
    this.activity = activity;
  }

  @Override public boolean onPreDraw() {
    // Removed first so that only one target is ever built; returning true lets this frame draw.
    activity.avatar.getViewTreeObserver().removeOnPreDrawListener(this);
    activity.presenter = new AvatarTarget(activity, activity.avatar.getMeasuredWidth(), activity.avatar.getMeasuredHeight());
    return true;
  }
}
