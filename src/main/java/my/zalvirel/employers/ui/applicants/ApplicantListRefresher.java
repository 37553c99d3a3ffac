/*
 * Runnable that turns on the fragment's refresh spinner and then reloads applicants using the
 * fragment's current page, page size and loader callbacks.
 */
package my.zalvirel.employers.ui.applicants;

class ApplicantListRefresher implements Runnable {
  final ApplicantListFragment fragment;

  ApplicantListRefresher(ApplicantListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    fragment.refreshLayout.setRefreshing(true);
    fragment.loadApplicants(fragment.page, fragment.pageSize, fragment.loaderCallbacks);
  }
}
