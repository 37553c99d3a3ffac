/*
 * Debounced click handler that forwards taps to the interview schedule dialog's onClickEndTime;
 * the base class drops rapid repeated taps.
 */
package my.zalvirel.employers.ui.applicants;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EndTimeClickListener extends DebouncingOnClickListener {
  final InterviewScheduleDialog$$ViewBinder binder;
  final InterviewScheduleDialog dialog;

  EndTimeClickListener(InterviewScheduleDialog$$ViewBinder binder,
      InterviewScheduleDialog dialog) {
    this.binder = binder;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    dialog.onClickEndTime();
  }
}
