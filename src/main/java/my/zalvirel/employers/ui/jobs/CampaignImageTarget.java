/*
 * Glide target for the campaign header: when the bitmap arrives, it fills the dialog's image,
 * attaches the inflated dialog layout and shows the dialog, so nothing appears before the image
 * has loaded.
 */
package my.zalvirel.employers.ui.jobs;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class CampaignImageTarget
  extends SimpleTarget<Bitmap>
{
  final CampaignCallback owner;
  
  CampaignImageTarget(CampaignCallback owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation)
  {
    if (owner.fragment.campaignImage != null)
    {
      owner.fragment.campaignImage.setImageBitmap(bitmap);
      owner.fragment.freeCreditDialog.setView(owner.fragment.freeCreditView);
      owner.fragment.freeCreditDialog.show();
    }
  }
}
