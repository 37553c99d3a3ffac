/*
 * Butter Knife click handler that passes a debounced click on to the fragment's forgotPassword
 * method.
 */
package my.zalvirel.employers.ui.welcome;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ForgotPasswordClickListener extends DebouncingOnClickListener {

  final WelcomeFourActivityFragment$$ViewBinder binder;
  final WelcomeFourActivityFragment fragment;

  ForgotPasswordClickListener(WelcomeFourActivityFragment$$ViewBinder binder,
      WelcomeFourActivityFragment fragment) {
    super();
    this.binder = binder;
    this.fragment = fragment;
  }

  /**
   * The debouncing base class calls this only for clicks it lets through, so rapid repeat taps do
   * not each start the flow.
   */
  @Override public void doClick(View view) {
    fragment.forgotPassword();
  }
}
