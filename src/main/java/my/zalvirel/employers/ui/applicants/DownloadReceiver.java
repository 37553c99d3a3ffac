/*
 * Receives DownloadManager broadcasts and matches the download id against the activity's resume
 * and audio download ids. On a match it restores that button and hides its progress bar.
 * queryDownload then returns a cursor only for a successful download. The resume branch opens the
 * file when its title is a document type, and the audio branch plays the local file. On failure
 * queryDownload closes its cursor and reports the error itself; callers close any cursor they get
 * back.
 */
package my.zalvirel.employers.ui.applicants;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.View;

import java.io.IOException;

import my.zalvirel.employers.R;
import my.zalvirel.employers.core.ApplicantFileUtils;

/**
 * Download receiver for resume and audio.
 */
class DownloadReceiver extends BroadcastReceiver {
  final ApplicantProfileActivity activity;

  DownloadReceiver(ApplicantProfileActivity target) {
    activity = target;
  }

  @Override
  public void onReceive(Context context, Intent intent) {

    // Defaults to 0 when the extra is absent. A broadcast for any other id matches neither branch
    // and is ignored.
    long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
    // Resume and audio ids are compared in that order, so if both fields held the same id only the
    // resume branch would run.
    if (activity.resumeDownloadId == id) {
      activity.resume.setVisibility(View.VISIBLE);
      activity.mResumeProgressBar.setVisibility(View.GONE);
      Cursor cursor = queryDownload(id);
      if (cursor != null) {
        // The lower-cased title, not the local path, is what both the type check and openDocument
        // receive.
        String filename =
            cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_TITLE)).toLowerCase();
        // Closed as soon as the one needed column is read, before the file is opened.
        cursor.close();
        if (ApplicantFileUtils.isDocumentFile(filename)) {
          ApplicantFileUtils.openDocument(activity, filename);
        } else {
          Snackbar.make(activity.findViewById(android.R.id.content), R.string.cant_read_resume,
              Snackbar.LENGTH_LONG).show();
        }
      }
    } else if (activity.audioDownloadId == id) {
      // As with the resume, the audio views are reset first, so a failed download or an audio
      // file that cannot be played still ends the progress display.
      activity.audio.setVisibility(View.VISIBLE);
      activity.mAudioProgressBar.setVisibility(View.GONE);
      Cursor cursor = queryDownload(id);
      if (cursor != null) {
        // Unlike the resume branch, this uses the local file path, passed on without lower-casing.
        String filename =
            cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
        cursor.close();
        try {
          ApplicantFileUtils.openAudio(activity, filename);
        } catch (IOException e) {
          Snackbar.make(activity.findViewById(android.R.id.content), R.string.unable_to_play_resume,
              Snackbar.LENGTH_LONG).show();
        }
      }
    }
  }

  /**
   * Returns a cursor on the download's row only if the row exists and has STATUS_SUCCESSFUL.
   * Otherwise it shows a Snackbar, logs the case, closes the cursor and returns null. A returned
   * cursor is owned by the caller, which must close it.
   */
  private Cursor queryDownload(long id) {
    Cursor cursor;
    DownloadManager.Query q = new DownloadManager.Query();
    q.setFilterById(id);
    cursor = activity.downloadManager.query(q);
    // No row comes back when the manager has no download with this id.
    if (!cursor.moveToFirst()) {
      Snackbar.make(activity.findViewById(android.R.id.content), R.string.unable_to_download_resume,
          Snackbar.LENGTH_LONG).show();
      Log.e(ApplicantProfileActivity.TAG, "Empty row");
      cursor.close();
      return null;
    } else {
      int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
      // Any status other than successful, including pending or running, is treated as a failure
      // here.
      if (DownloadManager.STATUS_SUCCESSFUL != status) {
        Snackbar.make(activity.findViewById(android.R.id.content), R.string.unable_to_download_resume,
            Snackbar.LENGTH_LONG).show();
        Log.w(ApplicantProfileActivity.TAG, "Download Failed");
        cursor.close();
        return null;
      }
    }
    return cursor;
  }
}
