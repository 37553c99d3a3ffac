package my.zalvirel.employers.ui.applicants;

import android.support.v7.widget.LinearLayoutManager;


class EndlessScrollListener extends my.zalvirel.employers.ui.shared.EndlessScrollListener {
  final ApplicantListFragment fragment;

  EndlessScrollListener(ApplicantListFragment fragment,
      int visibleThreshold, LinearLayoutManager layoutManager) {
    super(visibleThreshold, layoutManager);
    this.fragment = fragment;
  }

  @Override
  public void onLoadMore(int page) {
    // Both values come from the incoming page, not the stored one. For example, page 2 gives page
    // 3 and pageSize 12.
    fragment.page = page + 1;
    fragment.pageSize = page + 10;
    fragment.loadApplicants(fragment.page, fragment.pageSize,
        fragment.loaderCallbacks);
  }
}
