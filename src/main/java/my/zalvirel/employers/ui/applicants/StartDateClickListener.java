/*
 * Debounced click handler that forwards taps to the interview schedule dialog's onClickStartDate;
 * the base class drops rapid repeated taps.
 */
package my.zalvirel.employers.ui.applicants;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StartDateClickListener extends DebouncingOnClickListener {
  final InterviewScheduleDialog$$ViewBinder binder;
  final InterviewScheduleDialog dialog;

  StartDateClickListener(InterviewScheduleDialog$$ViewBinder binder,
      InterviewScheduleDialog dialog) {
    this.binder = binder;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    dialog.onClickStartDate();
  }
}
