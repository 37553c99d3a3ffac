/*
 * Updates the welcome activity's back, next and skip controls when a pager page is selected. It
 * also schedules the page transformer after the last page is reached. The page indices must match
 * the four pages of WelcomePagerAdapter.
 */
package my.zalvirel.employers.ui.welcome;

import android.support.v4.view.ViewPager;
import android.view.View;

class WelcomePageChangeListener implements ViewPager.OnPageChangeListener {

  final WelcomeActivity activity;

  WelcomePageChangeListener(WelcomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(int i) {
    // Each branch changes only the controls it names. For example, on page 0 the next and skip
    // buttons keep whatever visibility they had before.
    if (i == 0) {
      activity.back.setVisibility(View.INVISIBLE);
    } else if (i == 3) {
      activity.next.setVisibility(View.INVISIBLE);
      activity.back.setVisibility(View.VISIBLE);
    } else if (i == 2) {
      activity.skip.setVisibility(View.INVISIBLE);
      activity.next.setVisibility(View.VISIBLE);
    } else {
      activity.skip.setVisibility(View.VISIBLE);
      activity.next.setVisibility(View.VISIBLE);
      activity.back.setVisibility(View.VISIBLE);
    }

    // After page 3 is selected, PagerScrollRunnable runs 150 ms later and installs the
    // transformer. The result of postDelayed has no effect.
    if (i == 3 && activity.mPager.postDelayed(new PagerScrollRunnable(this), 150)) {
    }
  }

  @Override
  public void onPageScrollStateChanged(int i) {
  }
}
