/*
 * Turns EndlessScrollListener's page number into a range of positions. It writes the range to the
 * fragment's page and pageSize fields, then asks the fragment to load it with its loader
 * callbacks.
 */
package my.zalvirel.employers.ui.applicants;

import android.support.v7.widget.LinearLayoutManager;

import my.zalvirel.employers.ui.shared.EndlessScrollListener;


class ApplicantsPaginationListener extends EndlessScrollListener {
  final ApplicantListFragment fragment;

  ApplicantsPaginationListener(ApplicantListFragment fragment,
      int visibleThreshold, LinearLayoutManager layoutManager) {
    super(visibleThreshold, layoutManager);
    this.fragment = fragment;
  }

  @Override
  public void onLoadMore(int page) {
    // The pair sent is a range of positions, ten a page: page 2 asks for 11 to 20, page 3 for 21
    // to 30.
    fragment.page = (page - 1) * 10 + 1;
    // pageSize holds the last position of the range, not a count: page 1 gives 1 to 10.
    fragment.pageSize = page * 10;
    fragment.loadApplicants(fragment.page, fragment.pageSize,
        fragment.loaderCallbacks);
  }
}
