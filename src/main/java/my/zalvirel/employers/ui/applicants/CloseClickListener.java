/*
 * Debounced click listener that forwards close-button clicks to the activity's onClose.
 * DebouncingOnClickListener invokes doClick only for clicks that its debounce lets through.
 */
package my.zalvirel.employers.ui.applicants;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Listener for click events on close profile
 */
class CloseClickListener extends DebouncingOnClickListener {
  final ApplicantProfileActivity$$ViewBinder binder;
  final ApplicantProfileActivity activity;

  CloseClickListener(
      ApplicantProfileActivity$$ViewBinder viewBinder, ApplicantProfileActivity target) {
    binder = viewBinder;
    activity = target;
  }

  @Override
  public void doClick(View view) {
    activity.onClose();
  }
}
