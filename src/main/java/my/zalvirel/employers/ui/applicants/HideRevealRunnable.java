/*
 * End action of the reveal layout's fade-out. It sets the layout, reached through the parent
 * listener's activity, to GONE so it no longer takes space or touches.
 */
package my.zalvirel.employers.ui.applicants;

import android.view.View;

/**
 * Hide the reveal layout.
 */
class HideRevealRunnable implements Runnable {
  final RevealAnimatorListener parent;

  HideRevealRunnable(RevealAnimatorListener parent) {
    this.parent = parent;
  }

  @Override public void run() {
    parent.activity.mRevealLayout.setVisibility(View.GONE);
  }
}
