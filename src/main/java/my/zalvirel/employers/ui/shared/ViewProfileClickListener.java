/*
 * Butter Knife's debouncing listener for the drawer's avatar: its onClick passes a tap on to
 * doClick, which opens the profile through the activity.
 */
package my.zalvirel.employers.ui.shared;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes avatar clicks to viewProfile. The debouncing base drops taps that follow too closely.
 */
class ViewProfileClickListener extends DebouncingOnClickListener {
  final NavDrawerActivity$$ViewBinder binder;
  final NavDrawerActivity activity;

  ViewProfileClickListener(NavDrawerActivity$$ViewBinder binder, NavDrawerActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.viewProfile();
  }
}
