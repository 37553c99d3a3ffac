/*
 * First validation pass of the login form. On success it starts the second, asynchronous pass with
 * a different listener and hides the keyboard. On failure it puts the rule's message on the
 * field's text input layout.
 */
package my.zalvirel.employers.ui.welcome;

import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.Validator;

class LoginValidationListener implements Validator.ValidationListener {

  final WelcomeFourActivityFragment fragment;

  LoginValidationListener(WelcomeFourActivityFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Shows progress, installs loginCallback on formValidator and calls validateAsync(), then hides
   * the keyboard.
   */
  @Override public void onValidationSucceeded() {
    fragment.progressDialog.show();
    // The listener must be swapped before validateAsync so that the second pass reports to
    // loginCallback. formValidator keeps this listener for any later validation until it is set
    // again.
    fragment.formValidator.setValidationListener(fragment.loginCallback);
    fragment.formValidator.validateAsync();
    View view = fragment.getActivity().getCurrentFocus();
    // The keyboard is hidden only when some view holds focus; getCurrentFocus returns null
    // otherwise.
    if (view != null) {
      InputMethodManager in = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
      in.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }

  /**
   * Requires the failing view's direct parent to be a TextInputLayout; any other parent makes the
   * cast throw ClassCastException.
   */
  @Override public void onValidationFailed(View view, Rule<?> cs) {
    ((TextInputLayout) view.getParent()).setError(cs.getFailureMessage());
  }
}
