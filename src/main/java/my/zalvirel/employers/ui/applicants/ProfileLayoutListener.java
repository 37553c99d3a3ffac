/*
 * On the first layout pass it removes itself, pushes the profile layout down by the shadow height
 * plus the bottom bar height, and stores that offset on the activity. It then calls
 * slideRelativeLayoutIn.
 */
package my.zalvirel.employers.ui.applicants;

import android.view.ViewTreeObserver;

/**
 * Translate the top half downwards then slide it up.
 */
class ProfileLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final ApplicantProfileActivity activity;

  ProfileLayoutListener(ApplicantProfileActivity target) {
    activity = target;
  }

  @Override
  public void onGlobalLayout() {
    // Removed first so it runs once. The heights read next are only known after layout, which is
    // why this waits for a layout pass.
    activity.mRelativeLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    activity.translationOffset = activity.shadow.getHeight() + activity.bottomBar.getHeight();
    activity.mRelativeLayout.setTranslationY(activity.translationOffset);
    activity.slideRelativeLayoutIn();
  }
}
