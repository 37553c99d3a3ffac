/*
 * Keeps the schedule dialog's clear control in step with the location text. Only afterTextChanged
 * acts; the other two callbacks are empty.
 */
package my.zalvirel.employers.ui.applicants;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the dialog's clear control while the location field holds text, and hides it otherwise.
 */
class LocationTextWatcher implements TextWatcher {
  final InterviewScheduleDialog dialog;

  LocationTextWatcher(InterviewScheduleDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void afterTextChanged(Editable s) {
    // GONE rather than INVISIBLE, so the hidden control takes up no space; TextUtils.isEmpty
    // treats a null text as empty as well.
    dialog.txtClear.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
  }
}
