package my.zalvirel.employers.ui.applicants;

import my.zalvirel.employers.ui.shared.EndlessRecyclerOnScrollListener;

class RefreshListener implements android.support.v4.widget.bo {
  final ApplicantListFragment fragment;
  final EndlessRecyclerOnScrollListener endlessScrollListener;

  RefreshListener(ApplicantListFragment fragment,
      EndlessRecyclerOnScrollListener endlessScrollListener) {
    this.fragment = fragment;
    this.endlessScrollListener = endlessScrollListener;
  }

  @Override
  public void a() {
    // The scroll listener is reset before loading so its counters start over with page 0 and size
    // 10.
    fragment.page = 0;
    fragment.pageSize = 10;
    endlessScrollListener.reset();
    fragment.loadApplicants(fragment.page, fragment.pageSize, fragment.loaderCallbacks);
  }
}
