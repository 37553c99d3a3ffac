/*
 * Passes a click on to ProfileActivity.changePhotoClick(). The DebouncingOnClickListener base
 * drops rapid repeat clicks before they reach doClick.
 */
package my.zalvirel.employers.ui.profile;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChangePhotoClickListener extends DebouncingOnClickListener {
  final ProfileActivity$$ViewBinder binder;
  final ProfileActivity activity;

  ChangePhotoClickListener(ProfileActivity$$ViewBinder binder, ProfileActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.changePhotoClick();
  }
}
