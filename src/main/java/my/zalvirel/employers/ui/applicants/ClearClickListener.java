/*
 * Debounced click handler that forwards taps to the interview schedule dialog's onClear method;
 * the base class filters rapid repeated taps before doClick runs.
 */
package my.zalvirel.employers.ui.applicants;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ClearClickListener extends DebouncingOnClickListener {
  final InterviewScheduleDialog$$ViewBinder binder;
  final InterviewScheduleDialog dialog;

  ClearClickListener(InterviewScheduleDialog$$ViewBinder binder,
      InterviewScheduleDialog dialog) {
    this.binder = binder;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    dialog.onClear();
  }
}
