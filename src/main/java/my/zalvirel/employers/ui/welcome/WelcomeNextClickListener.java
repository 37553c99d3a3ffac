/*
 * Butter Knife click handler that passes a debounced click on to the activity's next method; the
 * binder is only stored.
 */
package my.zalvirel.employers.ui.welcome;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WelcomeNextClickListener extends DebouncingOnClickListener {
    final WelcomeActivity$$ViewBinder binder;
    final WelcomeActivity activity;

    WelcomeNextClickListener(WelcomeActivity$$ViewBinder binder, WelcomeActivity activity) {
      super();
      this.binder = binder;
      this.activity = activity;
    }

    @Override public void doClick(View view) {
      activity.next();
    }
  }
