/*
 * Links the app bar's collapse to the header visuals. The avatar shrinks and the collapsing
 * toolbar fades in proportion to the scroll. The toolbar title fades in only when the bar is fully
 * collapsed.
 */
package my.zalvirel.employers.ui.applicants;

import android.support.design.widget.AppBarLayout;

/**
 * Scale the avatar and fade the toolbar views as the app bar is scrolled
 */
class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

  final ApplicantProfileActivity activity;

  AppBarOffsetListener(ApplicantProfileActivity target) {
    activity = target;
  }

  @Override
  public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

    // At offset 0 (fully expanded) nothing is updated, so the views keep the values set at the
    // last nonzero offset.
    if (verticalOffset != 0) {
      // verticalOffset runs from 0 down to minus the total scroll range. For example, offset -150
      // with a range of 300 gives alpha 1 - 0.5 = 0.5, and full collapse gives 0.
      float alpha = 1.0f - (float) -verticalOffset / appBarLayout.getTotalScrollRange();

      // Below 0.3 the avatar keeps its last scale rather than shrinking further.
      if (alpha > 0.3f) {
        activity.avatar.setScaleY(alpha);
        activity.avatar.setScaleX(alpha);
      }
      activity.collapsingToolbar.setAlpha(alpha);

      // The title fades in only at full collapse and fades out at any other nonzero offset. The
      // alpha checks skip starting an animation when the title already has that value.
      if (appBarLayout.getTotalScrollRange() == -verticalOffset) {
        if (activity.toolbarTitle.getAlpha() != 1.0f) {
          activity.toolbarTitle.animate().alpha(1.0f);
        }
      } else if (activity.toolbarTitle.getAlpha() != 0.0f) {
        activity.toolbarTitle.animate().alpha(0.0f);
      }
    }
  }
}
