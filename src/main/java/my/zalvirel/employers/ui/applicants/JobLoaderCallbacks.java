package my.zalvirel.employers.ui.applicants;

import android.database.Cursor;
import android.os.Bundle;

import my.zalvirel.employers.data.ApplicantColumns;
import my.zalvirel.employers.event.NewApplicantEvent;

class JobLoaderCallbacks implements android.support.v4.app.LoaderManager.LoaderCallbacks<Cursor> {
  final JobInfoActivity activity;

  JobLoaderCallbacks(JobInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onLoadFinished(android.support.v4.content.Loader cursorLoader, Cursor cursor) {
    // Only the loader with id 9881 posts an event. The count is the number of NEW applicants for
    // this job.
    if (cursor != null && cursorLoader.getId() == 9881)
      de.greenrobot.event.EventBus.getDefault().post(new NewApplicantEvent(cursor.getCount()));
  }

  @Override
  public void onLoaderReset(android.support.v4.content.Loader cursorLoader) {
  }

  @Override
  public android.support.v4.content.Loader onCreateLoader(int i, Bundle bundle) {
    // Only _id is requested, because the other callback uses just the cursor's row count.
    return new android.support.v4.content.CursorLoader(activity, ApplicantColumns.CONTENT_URI,
        new String[]{"_id"},
        "job_id=? AND status=?",
        new String[]{activity.jobId, "NEW"}, "apply_date DESC");
  }
}
