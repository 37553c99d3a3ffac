/*
 * Loads the ids of this job's applicants with status NEW, newest apply date first, and posts the
 * row count as a NewApplicantEvent when the load finishes.
 */
package my.zalvirel.employers.ui.applicants;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import de.greenrobot.event.EventBus;

import my.zalvirel.employers.data.ApplicantColumns;
import my.zalvirel.employers.event.NewApplicantEvent;

class JobLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
  final JobInfoActivity activity;

  JobLoaderCallbacks(JobInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onLoadFinished(Loader cursorLoader, Cursor cursor) {
    // Only results of loader 9881 are posted; null cursors and other loader ids are ignored.
    if (cursor != null && cursorLoader.getId() == 9881)
      EventBus.getDefault().post(new NewApplicantEvent(cursor.getCount()));
  }

  @Override
  public void onLoaderReset(Loader cursorLoader) {
  }

  @Override
  public Loader onCreateLoader(int i, Bundle bundle) {
    // The loader id and bundle are unused, so every id builds this same query.
    return new CursorLoader(activity, ApplicantColumns.CONTENT_URI,
        new String[]{"_id"},
        "job_id=? AND status=?",
        new String[]{activity.jobId, "NEW"}, "apply_date DESC");
  }
}
