/*
 * Debounced click listener that forwards view-resume clicks to the activity's viewResume.
 * DebouncingOnClickListener invokes doClick only for clicks that its debounce lets through.
 */
package my.zalvirel.employers.ui.applicants;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Listener for click events on view resume button
 */
class ViewResumeClickListener extends DebouncingOnClickListener {
  final ApplicantProfileActivity$$ViewBinder binder;
  final ApplicantProfileActivity activity;

  ViewResumeClickListener(
      ApplicantProfileActivity$$ViewBinder viewBinder, ApplicantProfileActivity target) {
    binder = viewBinder;
    activity = target;
  }

  @Override
  public void doClick(View view) {
    activity.viewResume();
  }
}
