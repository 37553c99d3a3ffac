/*
 * Click listener from Butter Knife's generated binding for the welcome screen's register button.
 * The debouncing base forwards a tap to doClick, which calls the fragment's onRegister.
 */
package my.zalvirel.employers.ui.welcome;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced register button binding; calls onRegister() on the fragment that holds the form.
 */
class OpenRegisterClickListener extends DebouncingOnClickListener {

  final WelcomeFourActivityFragment$$ViewBinder binder;
  final WelcomeFourActivityFragment fragment;

  OpenRegisterClickListener(WelcomeFourActivityFragment$$ViewBinder binder,
      WelcomeFourActivityFragment fragment) {
    super();
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.onRegister();
  }
}
