/*
 * Butter Knife click handler that starts the fragment's login flow after debouncing.
 */
package my.zalvirel.employers.ui.welcome;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginClickListener extends DebouncingOnClickListener {

  final WelcomeFourActivityFragment$$ViewBinder binder;
  final WelcomeFourActivityFragment fragment;

  LoginClickListener(WelcomeFourActivityFragment$$ViewBinder binder,
      WelcomeFourActivityFragment fragment) {
    super();
    this.binder = binder;
    this.fragment = fragment;
  }

  /**
   * Called only for clicks the debouncing base class passes on; the stored binder is not read
   * here.
   */
  @Override public void doClick(View view) {
    fragment.login();
  }
}
