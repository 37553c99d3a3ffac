/*
 * Pads the top of the job info toolbar by the status bar height plus a dimension resource whenever
 * window insets are applied.
 */
package my.zalvirel.employers.ui.applicants;

import android.content.res.Resources;
import android.view.View;
import android.view.WindowInsets;

import my.zalvirel.employers.R;
import my.zalvirel.employers.core.AppUtils;

class WindowInsetsListener implements View.OnApplyWindowInsetsListener {
  final JobInfoActivity activity;
  final Resources resources;

  WindowInsetsListener(JobInfoActivity activity, Resources resources) {
    this.activity = activity;
    this.resources = resources;
  }

  @Override
  public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
    // For example, a 24 px status bar plus a 16 px dimension gives 40 px; the float dimension is
    // truncated by the cast.
    int topPadding = AppUtils.getStatusBarHeight(resources) +
        (int) resources.getDimension(R.dimen.job_info_toolbar_padding_top);
    activity.mToolbar.setPadding(0, topPadding, 0, 0);
    return insets.consumeSystemWindowInsets();
  }
}
