/*
 * Loads the ids of NEW applicants for the fragment's job, newest application first. It puts them,
 * with the job id and the status, into the supplied intent, starts that activity and destroys the
 * loader. The owning ReviewNowClickListener supplies the fragment whose jobId and activity are
 * used.
 */
package my.zalvirel.employers.ui.applicants;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import java.util.ArrayList;

import my.zalvirel.employers.data.ApplicantColumns;

/**
 * Callback for applicant ids retrieval
 */
class ApplicantIdsLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {

  final ReviewNowClickListener owner;
  final Intent intent;

  ApplicantIdsLoaderCallbacks(ReviewNowClickListener owner, Intent intent) {
    this.owner = owner;
    this.intent = intent;
  }

  @Override
  public Loader<Cursor> onCreateLoader(int id, Bundle args) {
    return new CursorLoader(owner.fragment.getActivity(), ApplicantColumns.CONTENT_URI,
        new String[]{"applicant_id", "last_name"},
        "job_id=? AND status=?",
        new String[]{owner.fragment.jobId, "NEW"},
        "apply_date DESC");
  }

  @Override
  public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
    // Only results from loader id 444 are handled, and 444 is also the id destroyed after
    // launching.
    if (loader.getId() == 444) {
      ArrayList<String> ids = new ArrayList<>();
      if (data != null) {
        // On an empty cursor, isAfterLast is true right after moveToFirst, so the list stays empty
        // and the activity still starts.
        data.moveToFirst();
        while (!data.isAfterLast()) {
          ids.add(data.getString(data.getColumnIndex("applicant_id")));
          data.moveToNext();
        }
      }
      intent.putExtra("applicant_id_list", ids);
      intent.putExtra("job_id", owner.fragment.jobId);
      intent.putExtra("applicant_status", "NEW");
      owner.fragment.startActivity(intent);
      // Destroying the loader stops it from delivering results again and relaunching the activity.
      owner.fragment.getActivity().getSupportLoaderManager().destroyLoader(444);
    }
  }

  @Override
  public void onLoaderReset(Loader<Cursor> loader) {
  }
}
