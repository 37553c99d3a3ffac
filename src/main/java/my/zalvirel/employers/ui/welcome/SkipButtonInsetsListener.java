/*
 * Places the welcome screen's skip button below the status bar when window insets are applied. It
 * right-aligns the button and gives it a top margin equal to the status bar height plus a
 * dimension resource.
 */
package my.zalvirel.employers.ui.welcome;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

import my.zalvirel.employers.R;
import my.zalvirel.employers.core.AppUtils;

class SkipButtonInsetsListener implements View.OnApplyWindowInsetsListener {

  final WelcomeActivity activity;

  SkipButtonInsetsListener(final WelcomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public WindowInsets onApplyWindowInsets(final View v, final WindowInsets insets) {
    RelativeLayout.LayoutParams layoutParams =
        new RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    // Example: a status bar height of 24 px and a skip_button_marginTop of 16 px give a top margin
    // of 40 px. The dimension is cast from float to int, which truncates it.
    layoutParams.setMargins(0, (AppUtils.getStatusBarHeight(activity.getResources()) +
        (int) activity.getResources().getDimension(R.dimen.skip_button_marginTop)), 0, 0);
    activity.skip.setLayoutParams(layoutParams);

    // Returns a copy of the insets with the system window insets marked as consumed.
    return insets.consumeSystemWindowInsets();
  }
}
