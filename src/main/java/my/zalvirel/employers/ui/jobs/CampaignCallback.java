/*
 * Handles the campaign API reply for the first-run dialog. When the status is "0", it fills the
 * dialog's text views and has Glide load the header image as a bitmap into a CampaignImageTarget,
 * which shows the dialog. failure does nothing, so the dialog stays hidden.
 */
package my.zalvirel.employers.ui.jobs;

import com.bumptech.glide.Glide;

import my.zalvirel.employers.api.CampaignResponse;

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
  
  @Override
  public void failure(RetrofitError error) {}
  
  public void handleCampaignResponse(CampaignResponse campaign, Response response)
  {
    // The action is stored for every reply. The views below already exist, because
    // showFreeCreditDialog finds them before it sends this request.
    fragment.campaignAction = campaign.getAction();
    if ("0".equals(campaign.getStatus()))
    {
      fragment.freeCreditMessage.setText(campaign.getContent());
      fragment.freeCreditTitle.setText(campaign.getTitle());
      fragment.gotItButton.setText(campaign.getActionLabel());
      fragment.campaignMessage = campaign.getMessage();
      Glide.with(fragment).load(campaign.getHeaderBg()).asBitmap().into(new CampaignImageTarget(this));
    }
  }
  
  @Override
  public void success(Object result, Response response)
  {
    handleCampaignResponse((CampaignResponse)result, response);
  }
}
