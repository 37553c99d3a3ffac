/*
 * Supplies the four welcome pages to the pager, creating a fresh fragment for each index on
 * request.
 */
package my.zalvirel.employers.ui.welcome;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class WelcomePagerAdapter extends FragmentStatePagerAdapter {

  final WelcomeActivity activity;

  public WelcomePagerAdapter(final WelcomeActivity activity, final FragmentManager fm) {
    super(fm);
    this.activity = activity;
  }

  @Override
  public Fragment getItem(final int position) {
    Fragment fragment = null;

    // Indices 0 to 3 map to the four page fragments, and any other index falls back to the first
    // page.
    switch (position) {
      case 0:
        fragment = new WelcomeFragment();
        break;
      case 1:
        fragment = new WelcomeTwoFragment();
        break;
      case 2:
        fragment = new WelcomeThreeFragment();
        break;
      case 3:
        fragment = new WelcomeFourActivityFragment();
        break;
      default:
        fragment = new WelcomeFragment();
        break;
    }
    return fragment;
  }

  @Override
  public int getCount() {
    // The count must match the cases above and the page indices used by WelcomePageChangeListener.
    return 4;
  }
}
