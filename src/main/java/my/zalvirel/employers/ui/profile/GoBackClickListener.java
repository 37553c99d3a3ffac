/*
 * Passes a click on to ProfileActivity.goBack(). The DebouncingOnClickListener base drops rapid
 * repeat clicks before they reach doClick.
 */
package my.zalvirel.employers.ui.profile;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GoBackClickListener extends DebouncingOnClickListener {
  final ProfileActivity$$ViewBinder binder;
  final ProfileActivity activity;

  GoBackClickListener(ProfileActivity$$ViewBinder binder, ProfileActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.goBack();
  }
}
