/*
 * Turns on the refresh spinner; onCreateView posts it to the refresh layout when it starts the
 * first fetch.
 */
package my.zalvirel.employers.ui.jobs;

class ShowRefreshRunnable
  implements Runnable
{
  final JobsListActivityFragment fragment;
  
  ShowRefreshRunnable(JobsListActivityFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void run()
  {
    fragment.refreshLayout.setRefreshing(true);
  }
}
