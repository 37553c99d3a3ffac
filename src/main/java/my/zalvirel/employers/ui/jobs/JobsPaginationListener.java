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
    // For current 2, this asks for page 3 with pageSize 12.
    fragment.page = (current + 1);
    fragment.pageSize = (current + 10);
    fragment.loadJobs(fragment.page, fragment.pageSize);
  }
}
