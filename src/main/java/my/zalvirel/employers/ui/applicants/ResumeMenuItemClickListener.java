/*
 * Popup-menu handler for one applicant row. It moves the adapter's cursor to the row's layout
 * position to read the applicant and job ids. It then either sends a shortlist, keep-in-view or
 * reject status through the adapter with a toast, or shows the resume. For the resume it first
 * tries to open a local copy by file name. If that fails and the network is up, it queues a
 * DownloadManager request into the public Downloads folder, which DownloadCompleteReceiver later
 * opens.
 */
package my.zalvirel.employers.ui.applicants;

import android.app.DownloadManager;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import java.io.File;

import my.zalvirel.employers.R;
import my.zalvirel.employers.core.AppUtils;
import my.zalvirel.employers.core.ApplicantFileUtils;

class ResumeMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
  final ApplicantsAdapter.ViewHolder holder;

  ResumeMenuItemClickListener(ApplicantsAdapter.ViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public boolean onMenuItemClick(MenuItem item) {
    // Layout position is used as the cursor row, so list order must match cursor order. The cursor
    // is left at this position afterwards.
    holder.adapter.cursor.moveToPosition(holder.getLayoutPosition());
    String applicantId = holder.adapter.cursor.getString(holder.adapter.cursor.getColumnIndex("applicant_id"));
    String jobId = holder.adapter.cursor.getString(holder.adapter.cursor.getColumnIndex("job_id"));
    switch (item.getItemId()) {
      case R.id.action_shortlist:
        holder.adapter.updateStatus("SHORTLIST", applicantId, jobId);
        Toast.makeText(holder.adapter.activity, R.string.applicant_shortlisted, Toast.LENGTH_LONG)
            .show();
        break;
      case R.id.action_keepInView:
        holder.adapter.updateStatus("KIV", applicantId, jobId);
        Toast.makeText(holder.adapter.activity, R.string.applicant_kived, Toast.LENGTH_LONG).show();
        break;
      case R.id.action_reject:
        holder.adapter.updateStatus("REJECT", applicantId, jobId);
        Toast.makeText(holder.adapter.activity, R.string.applicant_rejected, Toast.LENGTH_LONG)
            .show();
        break;
      case R.id.action_viewResume:
        // The resume URL is read from the tag stored on the menu view under the R.id.imageViewMenu
        // key.
        String resumeUrl = (String) holder.mMenuItem.getTag(R.id.imageViewMenu);
        // The substring starts at the last separator, so it keeps the leading slash: a URL ending
        // in /files/cv.pdf gives "/cv.pdf". A URL with no separator makes lastIndexOf return -1
        // and substring throw outside the try below.
        String fileName = resumeUrl.substring(resumeUrl.lastIndexOf(File.separator));
        if (!ApplicantFileUtils.openDocument(holder.adapter.activity, fileName)) {
          //Need to download new file
          if (!AppUtils.isNetworkAvailable(holder.adapter.activity)) {
            Toast.makeText(holder.adapter.activity,
                            R.string.unable_to_download_resume,
                            Toast.LENGTH_LONG).show();
            // This path, like every other one in the method, returns false, so the menu click is
            // never reported as consumed.
            return false;
          }

          // Any exception from building or enqueuing the request is caught, logged with the URL
          // and reported by toast, so the menu keeps working.
          try {
          DownloadManager.Request request = new DownloadManager.Request(Uri.parse(resumeUrl));
          request.setVisibleInDownloadsUi(true);
          request.setDescription(holder.adapter.activity.getString(R.string.zalvirel_text_resume));
          request.setAllowedOverMetered(true);
          request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
          request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
          // Only one download is tracked at a time. The previous one, if it has not ended, is
          // removed, and the new id is stored so DownloadCompleteReceiver reacts only to it.
          if (holder.adapter.lastDownloadId > 0) {
            holder.adapter.downloadManager.remove(holder.adapter.lastDownloadId);
          }
          holder.adapter.lastDownloadId = holder.adapter.downloadManager.enqueue(request);
          Toast.makeText(holder.adapter.activity,
              R.string.downloading_resume,
              Toast.LENGTH_LONG).show();
          }catch (Exception e) {
            Log.e(ApplicantsAdapter.TAG, "Failed to download resume: " + resumeUrl);
            Toast.makeText(holder.adapter.activity,
                R.string.unable_to_download_resume,
                Toast.LENGTH_LONG).show();
          }
        }
        break;
      default:
    }
    return false;
  }
}
