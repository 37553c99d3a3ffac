/*
 * Broadcast receiver that acts only on the download whose id the adapter stored in lastDownloadId.
 * It queries DownloadManager for that download's row. On success it opens the file when its title
 * names a document type, and otherwise shows a toast. A missing row or any other status shows an
 * error toast. The cursor is closed on every path that opens it.
 */
package my.zalvirel.employers.ui.applicants;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.util.Log;
import android.widget.Toast;

import my.zalvirel.employers.R;
import my.zalvirel.employers.core.ApplicantFileUtils;

class DownloadCompleteReceiver extends BroadcastReceiver {
  final ApplicantsAdapter adapter;

  DownloadCompleteReceiver(ApplicantsAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // Intents without the extra give 0. Broadcasts for any download other than the tracked one
    // fail the check below and are ignored.
    long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
    if (downloadId == adapter.lastDownloadId) {
      // The download has ended, so a later view no longer removes it, nor the file it wrote.
      adapter.lastDownloadId = -1;
      DownloadManager.Query q = new DownloadManager.Query();
      q.setFilterById(downloadId);
      Cursor cursor = adapter.downloadManager.query(q);
      if (!cursor.moveToFirst()) {
        Log.e(ApplicantsAdapter.TAG, "Empty row");
        Toast.makeText(context,
            R.string.unable_to_download_resume,
            Toast.LENGTH_LONG).show();
        cursor.close();
        return;
      }

      int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
      if (DownloadManager.STATUS_SUCCESSFUL == status) {
        // The lowercased download title, not a local path, is what gets checked and passed to
        // openDocument as the file name.
        String uri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_TITLE)).toLowerCase();
        cursor.close();
        if (!ApplicantFileUtils.isDocumentFile(uri)) {
          Toast.makeText(context,
              R.string.cant_read_resume,
              Toast.LENGTH_LONG).show();
        } else {
          // The context is cast to Activity, so this receiver has to be registered from an
          // Activity.
          ApplicantFileUtils.openDocument((Activity) context, uri);
        }
      } else {
        cursor.close();
        Log.w(ApplicantsAdapter.TAG, "Download Failed");
        Toast.makeText(context,
            R.string.unable_to_download_resume,
            Toast.LENGTH_LONG).show();
      }
    }
  }
}
