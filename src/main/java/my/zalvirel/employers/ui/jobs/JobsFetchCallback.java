/*
 * Stores a page of jobs fetched from the API. Each job becomes one ContentValues row, all rows go
 * to the jobs content provider in a single bulkInsert, the saved-data flag is set and the list
 * loader is started. Every outcome, including an empty reply, an exception or a network failure,
 * ends the fragment's refresh spinner.
 */
package my.zalvirel.employers.ui.jobs;

import android.content.ContentValues;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.View;

import my.zalvirel.employers.R;
import my.zalvirel.employers.api.GetJobsResponse;
import my.zalvirel.employers.core.AppUtils;
import my.zalvirel.employers.data.JobColumns;
import my.zalvirel.employers.model.Job;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class JobsFetchCallback
  implements Callback
{
  final JobsListActivityFragment fragment;
  
  JobsFetchCallback(JobsListActivityFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void failure(RetrofitError error)
  {
    fragment.refreshLayout.setRefreshing(false);
    View view = fragment.getView();
    if (view != null) {
      // The snackbar is shown only while the fragment still has a view; otherwise the only visible
      // sign of the failure is the spinner stopping.
      Snackbar.make(view, R.string.unable_to_retrieve_jobs, 0).show();
    }
  }
  
  public void handleJobsResponse(GetJobsResponse response, Response rawResponse)
  {
    try
    {
      if ((response == null) || (response.getJobs() == null) || (response.getJobs().isEmpty())) {
        return;
      }
      ContentValues[] valuesArray = new ContentValues[response.getJobs().size()];
      int i = 0;
      while (i < response.getJobs().size())
      {
        Job job = response.getJobs().get(i);
        ContentValues values = new ContentValues();
        values.put("new_applicants_count", job.getNewApplicants());
        values.put("posted_date", job.getPostDate());
        values.put("view_count", job.getViews());
        values.put("title", job.getJobTitle());
        values.put("status", job.getPostStatus());
        values.put("job_id", job.getJobId());
        // Stored as 1 or 0, because bindJobItem treats only 1 as walk-in.
        values.put("is_walk_in", job.isWalkIn() ? 1 : 0);
        values.put("total_new_applicants_count", job.getTotalApplicants());
        valuesArray[i] = values;
        i += 1;
      }
      fragment.getActivity().getContentResolver().bulkInsert(JobColumns.CONTENT_URI, valuesArray);
      // This flag makes onCreateView skip its automatic fetch on later launches and leave the
      // cached rows to the loader.
      AppUtils.setJobDataSaved(fragment.getActivity(), true);
      fragment.getActivity().getSupportLoaderManager().initLoader(0x0000D431, null, fragment);
    }
    catch (Exception e)
    {
      // Exceptions from building or inserting the rows are logged and swallowed, so the list keeps
      // the rows it already had.
      Log.e(JobsListActivityFragment.TAG, "Error syncing job data", e);
      return;
    }
    finally
    {
      fragment.refreshLayout.setRefreshing(false);
    }
  }
  
  @Override
  public void success(Object result, Response response)
  {
    handleJobsResponse((GetJobsResponse)result, response);
  }
}
