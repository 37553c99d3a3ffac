/*
 * Listener on the reveal layout's fade-out. When the fade ends it passes the parent's statusText
 * to the activity's updateApplicantStatus; its other callbacks do nothing.
 */
package my.zalvirel.employers.ui.applicants;

import android.animation.Animator;

/**
 * Update the applicant status once the reveal layout has faded out
 */
class RevealAnimationEndListener implements Animator.AnimatorListener {
  final RevealAnimatorListener parent;

  RevealAnimationEndListener(RevealAnimatorListener target) {
    parent = target;
  }

  @Override public void onAnimationStart(Animator animation) {

  }

  @Override public void onAnimationEnd(Animator animation) {
    parent.activity.updateApplicantStatus(parent.statusText);
  }

  @Override public void onAnimationCancel(Animator animation) {

  }

  @Override public void onAnimationRepeat(Animator animation) {

  }
}
