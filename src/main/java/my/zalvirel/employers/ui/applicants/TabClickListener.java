/*
 * Selects the pager page whose index matches the clicked tab view, found by identity in the tab
 * strip; clicks on any other view change nothing.
 */
package my.zalvirel.employers.ui.applicants;

import android.view.View;

class TabClickListener implements View.OnClickListener {
  final SlidingTabLayout tabLayout;

  TabClickListener(SlidingTabLayout tabLayout) {
    this.tabLayout = tabLayout;
  }

  @Override
  public void onClick(View v) {
    for (int i = 0; i < tabLayout.tabStrip.getChildCount(); i++) {
      if (v == tabLayout.tabStrip.getChildAt(i)) {
        tabLayout.viewPager.setCurrentItem(i);
        return;
      }
    }
  }
}
