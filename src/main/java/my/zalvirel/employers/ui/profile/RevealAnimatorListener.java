/*
 * Once the toolbar's circular reveal ends, fades the fragment's form content to full opacity over
 * 300 ms. It reaches the fragment through the EnterTransitionListener that started the reveal; the
 * start, cancel and repeat callbacks are empty.
 */
package my.zalvirel.employers.ui.profile;

import android.animation.Animator;

class RevealAnimatorListener implements Animator.AnimatorListener {
  final EnterTransitionListener enterListener;

  RevealAnimatorListener(EnterTransitionListener enterListener) {
    this.enterListener = enterListener;
  }

  @Override public void onAnimationStart(Animator animator) {

  }

  @Override public void onAnimationEnd(Animator animator) {
    // setListener(null) clears any listener still attached to the view's shared
    // ViewPropertyAnimator.
    enterListener.fragment.content.animate().alpha(1.0f).setListener(null).setDuration(300);
  }

  @Override public void onAnimationCancel(Animator animator) {

  }

  @Override public void onAnimationRepeat(Animator animator) {

  }
}
