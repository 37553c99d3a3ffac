/*
 * Loader callbacks that query the applicant content URI for one job and one status, newest
 * application first, and hand the resulting cursor to a cursor-backed recycler adapter. Finishing
 * a load and resetting a loader both stop the swipe-refresh spinner if it is showing. A reset
 * swaps in null so the adapter stops using the old cursor.
 */
package my.zalvirel.employers.ui.applicants;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;

import my.zalvirel.employers.data.ApplicantColumns;
import my.zalvirel.employers.ui.jobs.CursorRecyclerAdapter;

public class ApplicantsLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
  private static final String TAG = ApplicantsLoaderCallbacks.class.getName();
  private final Context context;
  private final CursorRecyclerAdapter adapter;
  private final String jobId;
  private final String status;
  private final SwipeRefreshLayout refreshLayout;

  public ApplicantsLoaderCallbacks(Context context,
                                   String jobId,
                                   String status,
                                   CursorRecyclerAdapter adapter,
                                   SwipeRefreshLayout refreshLayout) {
    this.context = context;
    this.jobId = jobId;
    this.adapter = adapter;
    this.status = status;
    this.refreshLayout = refreshLayout;
  }

  @Override
  public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
    // The loader id and args bundle are ignored. jobId and status, fixed at construction, fill the
    // two selection placeholders, so another job or status needs a new callbacks object.
    return new CursorLoader(context,
        ApplicantColumns.CONTENT_URI, new String[]{
        "full_name",
        "expected_salary",
        "_id",
        "job_id",
        "avatar",
        "status",
        "sub_status",
        "applicant_id",
        "contact_no",
        "audio_resume",
        "text_resume",
      }, "job_id=? AND status=?",
        new String[]{jobId, status},
        "apply_date DESC");
  }

  @Override
  public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor) {
    // The spinner is stopped before the swap, so it also ends when the query returns no rows.
    if (refreshLayout.isRefreshing()) {
      refreshLayout.setRefreshing(false);
    }
    adapter.swapCursor(cursor);
  }

  @Override
  public void onLoaderReset(Loader<Cursor> cursorLoader) {
    if (refreshLayout.isRefreshing()) {
      refreshLayout.setRefreshing(false);
    }
    adapter.swapCursor(null);
  }
}
