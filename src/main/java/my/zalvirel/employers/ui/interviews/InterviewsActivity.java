/*
 * Shows the interviews screen: it makes the status bar translucent when AppUtils.isLollipop()
 * holds, inflates the layout, binds the toolbar views, then hands the toolbar to the nav-drawer
 * base and sets the title.
 */
package my.zalvirel.employers.ui.interviews;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import my.zalvirel.employers.R;
import my.zalvirel.employers.core.AppUtils;
import my.zalvirel.employers.ui.shared.NavDrawerActivity;

public class InterviewsActivity extends NavDrawerActivity {
  @Bind(R.id.toolbar) Toolbar toolbar;
  @Bind(R.id.toolbar_title) TextView toolbarTitle;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (AppUtils.isLollipop()) {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    setContentView(R.layout.activity_interviews);

    // Binding must follow setContentView, because the required views exist only once the layout is
    // inflated.
    ButterKnife.bind(this);

    setupToolbar(toolbar, true);
    toolbarTitle.setText(R.string.interviews);
  }
}
