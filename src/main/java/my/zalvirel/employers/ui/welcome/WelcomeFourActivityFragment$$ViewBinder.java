/*
 * Binds WelcomeFourActivityFragment's login, forgot-password and register buttons, its email and
 * password fields and their two input layouts, casting each view to its field's type and routing
 * the three button clicks to login, forgotPassword and onRegister; unbind clears all seven fields.
 */
package my.zalvirel.employers.ui.welcome;

import android.view.View;

import butterknife.ButterKnife;

import my.zalvirel.employers.R;

public class WelcomeFourActivityFragment$$ViewBinder<T extends my.zalvirel.employers.ui.welcome.WelcomeFourActivityFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every view is required, so a layout lacking any of these ids fails binding with the quoted
    // field description.
    view = finder.findRequiredView(source, R.id.btn_login, "field 'login' and method 'login'");
    // castView casts to the field's declared type; a view of another class fails with the same
    // description.
    target.login = finder.castView(view, R.id.btn_login, "field 'login'");
    view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.login();
        }
    });
    view = finder.findRequiredView(source, R.id.txt_email, "field 'emailField'");
    target.emailField = finder.castView(view, R.id.txt_email, "field 'emailField'");
    view = finder.findRequiredView(source, R.id.txt_password, "field 'passwordField'");
    target.passwordField = finder.castView(view, R.id.txt_password, "field 'passwordField'");
    view = finder.findRequiredView(source, R.id.txt_password_layout, "field 'passwordFieldLayout'");
    target.passwordFieldLayout = finder.castView(view, R.id.txt_password_layout, "field 'passwordFieldLayout'");
    view = finder.findRequiredView(source, R.id.txt_email_layout, "field 'emailFieldLayout'");
    target.emailFieldLayout = finder.castView(view, R.id.txt_email_layout, "field 'emailFieldLayout'");
    view = finder.findRequiredView(source, R.id.btn_forgot_password, "field 'btnForgotPass' and method 'forgotPassword'");
    target.btnForgotPass = finder.castView(view, R.id.btn_forgot_password, "field 'btnForgotPass'");
    view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.forgotPassword();
        }
    });
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onRegister'");
    target.btnRegister = finder.castView(view, R.id.btn_register, "field 'btnRegister'");
    view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // onRegister is package-private, which this binder can call because it lives in the same
          // package.
          target.onRegister();
        }
    });
  }

  @Override
  public void unbind(T target) {
    // Unbinding drops the fragment's references to the destroyed view hierarchy.
    target.login = null;
    target.emailField = null;
    target.passwordField = null;
    target.passwordFieldLayout = null;
    target.emailFieldLayout = null;
    target.btnForgotPass = null;
    target.btnRegister = null;
  }
}
