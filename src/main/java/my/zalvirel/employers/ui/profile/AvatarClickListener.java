/*
 * Passes a click on to ProfileActivity.avatarClick(). The ButterKnife DebouncingOnClickListener
 * base drops rapid repeat clicks before they reach doClick.
 */
package my.zalvirel.employers.ui.profile;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AvatarClickListener extends DebouncingOnClickListener {
  final ProfileActivity$$ViewBinder binder;
  final ProfileActivity activity;

  AvatarClickListener(ProfileActivity$$ViewBinder binder, ProfileActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.avatarClick();
  }
}
