/*
 * Reacts to the start of the toolbar animation by shifting the job info ViewPager by toolbarOffset
 * and resizing it to match. headerHidden is set to true at the start and back to false at the end.
 */
package my.zalvirel.employers.ui.applicants;

import android.animation.Animator;
import android.widget.LinearLayout;

class ToolbarAnimatorListener implements Animator.AnimatorListener {
  final JobInfoActivity activity;

  ToolbarAnimatorListener(JobInfoActivity activity) {
    this.activity = activity;
  }

  @Override public void onAnimationStart(Animator animator) {
    activity.headerHidden = true;
    LinearLayout.LayoutParams vpLayoutParams;
    int vpHeight;

    // toolbarAnimating picks the direction: with an offset of 56 and a 500 px pager, the pager
    // moves up 56 and grows to 556; otherwise it moves down 56 and shrinks to 444.
    if (activity.toolbarAnimating) {
      activity.mViewPager.animate().translationYBy(-activity.toolbarOffset);
      vpHeight = activity.mViewPager.getHeight() + (int) activity.toolbarOffset;
      vpLayoutParams = new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.MATCH_PARENT, vpHeight);
    } else {
      activity.mViewPager.animate().translationYBy(activity.toolbarOffset);
      vpHeight = activity.mViewPager.getHeight() + (int) -activity.toolbarOffset;
      vpLayoutParams = new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.MATCH_PARENT, vpHeight);
    }

    activity.mViewPager.setLayoutParams(vpLayoutParams);
  }

  @Override public void onAnimationEnd(Animator animator) {
    activity.headerHidden = false;
  }

  @Override public void onAnimationCancel(Animator animator) {
  }

  @Override public void onAnimationRepeat(Animator animator) {
  }
}
