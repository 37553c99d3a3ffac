/*
 * Finishes a submission of invited items. Whether the request succeeds, fails or returns an error
 * id, the items are saved through the activity's store and a sync is requested, and any error is
 * logged under the activity's tag.
 */
package my.zalvirel.employers.ui.jobs;

import android.text.TextUtils;
import android.util.Log;

import java.util.List;

import my.zalvirel.employers.api.SubmitInvitedResponse;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class SubmitInvitedCallback
  implements Callback
{
  final JobsListActivity activity;
  final List invitedItems;
  
  SubmitInvitedCallback(JobsListActivity activity, List invitedItems)
  {
    this.activity = activity;
    this.invitedItems = invitedItems;
  }
  
  @Override
  public void failure(RetrofitError error)
  {
    Log.e(JobsListActivity.LOG_TAG, error.getMessage());
    refreshInvited();
  }
  
  public void handleResponse(SubmitInvitedResponse response, Response rawResponse)
  {
    // Runs before the error check, so the items are stored even when the reply reports an error.
    refreshInvited();
    
    if (!TextUtils.isEmpty(response.getErrId())) {
      Log.e(JobsListActivity.LOG_TAG, response.getErrMsg());
    }
  }
  
  @Override
  public void success(Object result, Response response)
  {
    handleResponse((SubmitInvitedResponse)result, response);
  }
  
  private void refreshInvited()
  {
    activity.store.insertInvites(activity, invitedItems);
    activity.store.requestSync(activity);
  }
}
