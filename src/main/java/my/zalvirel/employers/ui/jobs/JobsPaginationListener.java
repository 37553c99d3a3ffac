package my.zalvirel.employers.ui.jobs;

import android.support.v7.widget.LinearLayoutManager;

import my.zalvirel.employers.ui.shared.EndlessScrollListener;

class JobsPaginationListener
  extends EndlessScrollListener
{
  final JobsListActivityFragment fragment;
  
  JobsPaginationListener(JobsListActivityFragment fragment, int visibleThreshold, LinearLayoutManager layoutManager)
  {
    super(visibleThreshold, layoutManager);
    this.fragment = fragment;
  }
  
  @Override
  public void onLoadMore(int current)
  {
    // The pair sent is a range of positions, ten a page: current 2 asks for 11 to 20.
    fragment.page = (current - 1) * 10 + 1;
    fragment.pageSize = current * 10;
    fragment.loadJobs(fragment.page, fragment.pageSize);
  }
}
