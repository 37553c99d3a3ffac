/*
 * Debounced click handler that sends taps on its view to the job info activity's goBack method.
 */
package my.zalvirel.employers.ui.applicants;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackClickListener extends DebouncingOnClickListener {
  final JobInfoActivity$$ViewBinder binder;
  final JobInfoActivity activity;

  BackClickListener(JobInfoActivity$$ViewBinder binder,
      JobInfoActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // Runs only after the debouncing base class accepts the click.
    activity.goBack();
  }
}
