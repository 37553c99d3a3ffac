/*
 * Click handler that runs the dialog presenter's form validation; its callbacks decide what
 * happens next.
 */
package my.zalvirel.employers.ui.applicants;

import android.view.View;

class ValidateClickListener implements View.OnClickListener {
  final InterviewScheduleDialog dialog;

  ValidateClickListener(InterviewScheduleDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    dialog.presenter.validate();
  }
}
