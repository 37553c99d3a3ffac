/*
 * Starts login when the user presses the keyboard action key in a text field.
 */
package my.zalvirel.employers.ui.welcome;

import android.view.KeyEvent;
import android.widget.TextView;

class LoginEditorActionListener implements TextView.OnEditorActionListener {

  final WelcomeFourActivityFragment fragment;

  LoginEditorActionListener(WelcomeFourActivityFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
    fragment.login();
    return true;
  }
}
