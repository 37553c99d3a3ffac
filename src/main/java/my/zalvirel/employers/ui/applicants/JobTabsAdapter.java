/*
 * Pager adapter for four fixed tabs, each an ApplicantListFragment for the same job filtered by
 * one status: HIRED, SHORTLIST, KIV and REJECT in positions 0 to 3. Each fragment is created on
 * first request and cached in a field, so later calls for that position return the same instance.
 */
package my.zalvirel.employers.ui.applicants;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class JobTabsAdapter extends FragmentPagerAdapter {
  private CharSequence[] tabTitles;
  private final String jobId;
  private final String jobTitle;

  private ApplicantListFragment hiredFragment;
  private ApplicantListFragment shortlistFragment;
  private ApplicantListFragment kivFragment;
  private ApplicantListFragment rejectFragment;

  /**
   * jobId and jobTitle are passed unchanged to every fragment this adapter creates.
   */
  public JobTabsAdapter(FragmentManager fragmentManager,
      CharSequence[] tabTitles, String jobId, String jobTitle) {
    super(fragmentManager);
    this.tabTitles = tabTitles;
    this.jobId = jobId;
    this.jobTitle = jobTitle;
  }

  @Override
  public Fragment getItem(int position) {
    ApplicantListFragment fragment = null;

    // Positions outside 0 to 3 match no case and return null.
    switch (position) {
      case 0:
        if (this.hiredFragment == null)
          this.hiredFragment = ApplicantListFragment.newInstance(jobId, jobTitle,
              "HIRED");

        fragment = this.hiredFragment;

        break;

      case 1:
        if (this.shortlistFragment == null)
          this.shortlistFragment = ApplicantListFragment.newInstance(jobId, jobTitle,
              "SHORTLIST");

        fragment = this.shortlistFragment;

        break;

      case 2:
        if (this.kivFragment == null)
          this.kivFragment = ApplicantListFragment.newInstance(jobId, jobTitle,
              "KIV");

        fragment = this.kivFragment;

        break;

      case 3:
        if (this.rejectFragment == null)
          this.rejectFragment = ApplicantListFragment.newInstance(jobId, jobTitle,
              "REJECT");

        fragment = this.rejectFragment;

        break;
    }

    return fragment;
  }

  @Override
  public int getCount() {
    return 4;
  }

  @Override
  public CharSequence getPageTitle(int position) {
    // Titles are read by position, so tabTitles needs at least four entries or this throws
    // ArrayIndexOutOfBoundsException.
    return tabTitles[position];
  }
}
