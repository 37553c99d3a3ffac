/*
 * Recolors the job info toolbar and tabs when a pager page is selected, choosing one color
 * resource per tab position; the scroll callbacks do nothing.
 */
package my.zalvirel.employers.ui.applicants;

import android.annotation.TargetApi;
import android.content.res.Resources;
import android.os.Build;
import android.support.v4.view.ViewPager.OnPageChangeListener;

import my.zalvirel.employers.R;

class TabPageChangeListener implements OnPageChangeListener {
  final JobInfoActivity activity;
  final Resources resources;

  TabPageChangeListener(JobInfoActivity activity, Resources resources) {
    this.activity = activity;
    this.resources = resources;
  }

  @Override public void onPageScrollStateChanged(int state) {
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  @Override public void onPageScrolled(int position, float positionOffset,
      int positionOffsetPixels) {
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  @Override public void onPageSelected(int position) {
    int targetColor;
    // Positions 0 to 3 each have a color; any other position falls back to the same green as
    // position 1.
    switch (position) {
      case 0:
        targetColor = resources.getColor(R.color.mk_teal);
        break;
      case 1:
        targetColor = resources.getColor(R.color.mk_green_primary);
        break;
      case 2:
        targetColor = resources.getColor(R.color.mk_blue_primary);
        break;
      case 3:
        targetColor = resources.getColor(R.color.mk_red_primary);
        break;
      default:
        targetColor = resources.getColor(R.color.mk_green_primary);
        break;
    }
    // The animation starts from the stored primaryColor, which is updated only afterwards, so the
    // next change animates from this tab's color.
    JobInfoActivity.animateToolbarColor(activity.primaryColor, targetColor,
        activity.mToolbar, activity.mTabs);
    activity.primaryColor = targetColor;
  }
}
