package my.zalvirel.employers.ui.jobs;

import com.bumptech.glide.Glide;

import my.zalvirel.employers.api.CampaignRequest;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class CampaignCallback
  implements Callback
{
  final JobsListActivityFragment fragment;
  
  CampaignCallback(JobsListActivityFragment fragment)
  {
    this.fragment = fragment;
  }
  
  /**
   * Failure is ignored. The dialog is shown only from CampaignImageTarget, so it then stays
   * hidden.
   */
  @Override
  public void failure(RetrofitError error) {}
  
  public void handleCampaignResponse(CampaignRequest request, Response response)
  {
    fragment.campaignAction = request.getAction();
    // Only status "0" fills the dialog and loads the header image. campaignAction is stored for
    // any status.
    if ("0".equals(request.getStatus()))
    {
      fragment.freeCreditMessage.setText(request.getContent());
      fragment.freeCreditTitle.setText(request.getTitle());
      fragment.gotItButton.setText(request.getActionLabel());
      fragment.campaignMessage = request.getMessage();
      Glide.with(fragment).load(request.getHeaderBg()).asBitmap().into(new CampaignImageTarget(this));
    }
  }
  
  @Override
  public void success(Object result, Response response)
  {
    handleCampaignResponse((CampaignRequest)result, response);
  }
}
