/*
 * Handles swipe-to-refresh: it resets the shared scroll listener's paging and asks loadJobs for
 * page 0 with size 10, and JobsFetchCallback turns the spinner off when the reply arrives.
 */
package my.zalvirel.employers.ui.jobs;

import android.support.v4.widget.SwipeRefreshLayout;

import my.zalvirel.employers.ui.shared.EndlessScrollListener;

class JobsRefreshListener
  implements SwipeRefreshLayout.OnRefreshListener
{
  final JobsListActivityFragment fragment;
  final EndlessScrollListener scrollListener;
  
  JobsRefreshListener(JobsListActivityFragment fragment, EndlessScrollListener scrollListener)
  {
    this.fragment = fragment;
    this.scrollListener = scrollListener;
  }
  
  @Override
  public void onRefresh()
  {
    fragment.page = 0;
    fragment.pageSize = 10;
    scrollListener.reset();
    fragment.loadJobs(fragment.page, fragment.pageSize);
  }
}
