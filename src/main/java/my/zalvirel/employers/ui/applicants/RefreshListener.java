/*
 * Swipe-to-refresh handler that restarts the applicant list's paging from the first page and
 * reloads it.
 */
package my.zalvirel.employers.ui.applicants;

import android.support.v4.widget.SwipeRefreshLayout;

import my.zalvirel.employers.ui.shared.EndlessScrollListener;


class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  final ApplicantListFragment fragment;
  final EndlessScrollListener endlessScrollListener;

  RefreshListener(ApplicantListFragment fragment,
      EndlessScrollListener endlessScrollListener) {
    this.fragment = fragment;
    this.endlessScrollListener = endlessScrollListener;
  }

  @Override
  public void onRefresh() {
    fragment.page = 0;
    fragment.pageSize = 10;
    // The scroll listener is reset before loading, so its paging state starts over together with
    // page 0 and size 10.
    endlessScrollListener.reset();
    fragment.loadApplicants(fragment.page, fragment.pageSize, fragment.loaderCallbacks);
  }
}
