/*
 * Keeps the sliding tab strip in step with a ViewPager. Scroll offsets move the indicator and the
 * layout's scroll position, and a selection updates each tab's selected state. After its own work,
 * each callback is passed on to the layout's pageChangeListener when one is set. The last scroll
 * state is kept so that a selection only repositions the indicator while the pager is idle.
 */
package my.zalvirel.employers.ui.applicants;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;

class InternalTabPageChangeListener implements OnPageChangeListener {
  private int scrollState;
  final SlidingTabLayout tabLayout;

  InternalTabPageChangeListener(SlidingTabLayout tabLayout) {
    this.tabLayout = tabLayout;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    int tabCount = tabLayout.tabStrip.getChildCount();
    // Positions outside the current tabs are ignored, which also guards the getChildAt call below.
    if ((tabCount == 0) || (position < 0) || (position >= tabCount)) {
      // If we don't have tabs, just return
      return;
    }

    tabLayout.tabStrip.onViewPagerPageChanged(position, positionOffset);

    View selectedTitle = tabLayout.tabStrip.getChildAt(position);
    // Pixel offset toward the next tab: at positionOffset 0.5 on a 200 px tab it is 100.
    int extraOffset = (selectedTitle != null)
        ? (int) (positionOffset * selectedTitle.getWidth())
        : 0;
    tabLayout.scrollToTab(position, extraOffset);

    if (tabLayout.pageChangeListener != null) {
      tabLayout.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }
  }

  @Override
  public void onPageScrollStateChanged(int state) {
    scrollState = state;

    if (tabLayout.pageChangeListener != null) {
      tabLayout.pageChangeListener.onPageScrollStateChanged(state);
    }
  }

  @Override
  public void onPageSelected(int position) {
    // 0 is the idle scroll state; during a drag or settle onPageScrolled already moves the
    // indicator.
    if (scrollState == 0) {
      // Update the indicator if we're not currently scrolling
      tabLayout.tabStrip.onViewPagerPageChanged(position, 0f);
      tabLayout.scrollToTab(position, 0);
    }

    // Update the 'selected state' view as we may have changed tabs
    for (int i = 0, z = tabLayout.tabStrip.getChildCount(); i < z; i++) {
      tabLayout.tabStrip.getChildAt(i).setSelected(position == i);
    }

    if (tabLayout.pageChangeListener != null) {
      tabLayout.pageChangeListener.onPageSelected(position);
    }
  }
}
