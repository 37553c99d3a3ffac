/*
 * Butter Knife click handler that passes a debounced click on to the activity's skip method; the
 * binder is only stored.
 */
package my.zalvirel.employers.ui.welcome;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WelcomeSkipClickListener extends DebouncingOnClickListener {
    final WelcomeActivity$$ViewBinder binder;
    final WelcomeActivity activity;

    WelcomeSkipClickListener(WelcomeActivity$$ViewBinder binder, WelcomeActivity activity) {
      super();
      this.binder = binder;
      this.activity = activity;
    }

    @Override public void doClick(View view) {
      activity.skip();
    }
  }
