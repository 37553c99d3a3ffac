/*
 * Runs when the reveal animation ends, but only while the reveal layout is still visible. It
 * applies the status colors to the status bar and app bar and sets the status icon. It fades in
 * the type label and icon while sliding them up 60 pixels, and hides the profile layout. After 700
 * ms it fades the reveal layout out; HideRevealRunnable then hides that layout and
 * RevealAnimationEndListener writes the status.
 */
package my.zalvirel.employers.ui.applicants;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;

/**
 * Hide reveal layout, animate applicant type label after apply animation ends
 */
class RevealAnimatorListener extends AnimatorListenerAdapter {
  final ApplicantProfileActivity activity;
  /**
   * Both colors are resource ids, resolved through getResources only when applied.
   */
  final int statusBarColor;
  final int appBarColor;
  final Drawable statusIcon;
  final String statusText;

  RevealAnimatorListener(ApplicantProfileActivity target, int statusBarColor,
      int appBarColor, Drawable statusIcon, String label) {
    activity = target;
    this.statusBarColor = statusBarColor;
    this.appBarColor = appBarColor;
    this.statusIcon = statusIcon;
    this.statusText = label;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    // If the reveal layout is not visible, everything is skipped, including the fade that leads to
    // the status update.
    if (activity.mRevealLayout.getVisibility() == View.VISIBLE) {
      activity.getWindow().setStatusBarColor(activity.getResources().getColor(statusBarColor));
      activity.appbar.setBackgroundColor(activity.getResources().getColor(appBarColor));
      activity.mIcon.setImageDrawable(statusIcon);
      final ViewPropertyAnimator text = activity.mType.animate()
          .alpha(1f)
          .translationY(activity.mType.getTranslationY() + -60);
      text.setStartDelay(50);
      final DecelerateInterpolator interpolator = new DecelerateInterpolator();
      text.setInterpolator(interpolator);
      text.start();
      // The icon's target is based on the label's translation and has no 50 ms delay.
      // ViewPropertyAnimator starts it on the next frame without an explicit start().
      activity.mIcon.animate()
          .alpha(1f)
          .translationY(activity.mType.getTranslationY() + -60)
          .setInterpolator(interpolator);

      activity.mRelativeLayout.setVisibility(View.GONE);

      final ViewPropertyAnimator animate = activity.mRevealLayout.animate()
          .alpha(0f)
          .withEndAction(new HideRevealRunnable(RevealAnimatorListener.this));
      // The 700 ms delay keeps the new colors and label on screen before the overlay fades.
      animate.setStartDelay(700);
      // The end action and this listener both fire when the fade ends; the listener is what writes
      // the status.
      animate.setListener(new RevealAnimationEndListener(RevealAnimatorListener.this));
      animate.start();
    }
  }
}
