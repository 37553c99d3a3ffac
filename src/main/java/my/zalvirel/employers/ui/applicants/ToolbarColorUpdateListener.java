/*
 * Applies each animated color value to both the toolbar and the tab layout, so they change in
 * step.
 */
package my.zalvirel.employers.ui.applicants;

import android.animation.ValueAnimator;
import android.support.v7.widget.Toolbar;

final class ToolbarColorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  final Toolbar toolbar;
  final SlidingTabLayout tabLayout;

  ToolbarColorUpdateListener(Toolbar toolbar, SlidingTabLayout tabLayout) {
    this.toolbar = toolbar;
    this.tabLayout = tabLayout;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animator) {
    // The animated value is cast to Integer, so the animator must produce Integer values.
    toolbar.setBackgroundColor((Integer) animator.getAnimatedValue());
    tabLayout.setBackgroundColor((Integer) animator.getAnimatedValue());
  }
}
