/*
 * Fills the eleven widget fields of each job card ViewHolder from the card layout. Each field is
 * looked up with findRequiredView, which fails with the field name in its message when the id is
 * missing, and is then cast by castView to its declared type. unbind sets the same eleven fields
 * back to null.
 */
package my.zalvirel.employers.ui.jobs;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import my.zalvirel.employers.R;

public class JobsListActivityFragment$JobsListCursorAdapter$ViewHolder$$ViewBinder <T extends JobsListActivityFragment.JobsListCursorAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * This runs from the ViewHolder constructor through ButterKnife.bind, before cardView gets its
   * click listener, so cardView must be bound by the time bind returns.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_jobTitle, "field 'jobTitle'");
    target.jobTitle = finder.castView(view, R.id.txt_jobTitle, "field 'jobTitle'");
    // In bindJobItem, jobStatus gets both its text and, for walk-in rows, a background.
    view = finder.findRequiredView(source, R.id.txt_jobStatus, "field 'jobStatus'");
    target.jobStatus = finder.castView(view, R.id.txt_jobStatus, "field 'jobStatus'");
    view = finder.findRequiredView(source, R.id.img_cal, "field 'calendarImage'");
    target.calendarImage = finder.castView(view, R.id.img_cal, "field 'calendarImage'");
    // totalViews shows either the stored view count or "N/A" for walk-in rows.
    view = finder.findRequiredView(source, R.id.txt_totalViews, "field 'totalViews'");
    target.totalViews = finder.castView(view, R.id.txt_totalViews, "field 'totalViews'");
    view = finder.findRequiredView(source, R.id.txt_totalViewsLabel, "field 'totalViewsLabel'");
    target.totalViewsLabel = finder.castView(view, R.id.txt_totalViewsLabel, "field 'totalViewsLabel'");
    view = finder.findRequiredView(source, R.id.txt_totalApplicants, "field 'totalApplicants'");
    target.totalApplicants = finder.castView(view, R.id.txt_totalApplicants, "field 'totalApplicants'");
    view = finder.findRequiredView(source, R.id.txt_totalApplicantsLabel, "field 'totalApplicantsLabel'");
    target.totalApplicantsLabel = finder.castView(view, R.id.txt_totalApplicantsLabel, "field 'totalApplicantsLabel'");
    view = finder.findRequiredView(source, R.id.txt_newApplicants, "field 'newApplicants'");
    target.newApplicants = finder.castView(view, R.id.txt_newApplicants, "field 'newApplicants'");
    view = finder.findRequiredView(source, R.id.txt_newApplicantsLabel, "field 'newApplicantsLabel'");
    target.newApplicantsLabel = finder.castView(view, R.id.txt_newApplicantsLabel, "field 'newApplicantsLabel'");
    // cardView is the click target for the whole card and opens the job's details.
    view = finder.findRequiredView(source, R.id.card_view, "field 'cardView'");
    target.cardView = finder.castView(view, R.id.card_view, "field 'cardView'");
    // date shows the posted_date column as it is stored, without formatting.
    view = finder.findRequiredView(source, R.id.txt_date, "field 'date'");
    target.date = finder.castView(view, R.id.txt_date, "field 'date'");
  }

  @Override public void unbind(T target) {
    target.jobTitle = null;
    target.jobStatus = null;
    target.calendarImage = null;
    target.totalViews = null;
    target.totalViewsLabel = null;
    target.totalApplicants = null;
    target.totalApplicantsLabel = null;
    target.newApplicants = null;
    target.newApplicantsLabel = null;
    target.cardView = null;
    target.date = null;
  }
}
