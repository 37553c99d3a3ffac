/*
 * Binds WelcomeActivity's pager and its back, next, skip and test-invite buttons from the layout,
 * wiring each button's click to the activity method of the same name; unbind clears those five
 * fields.
 */
package my.zalvirel.employers.ui.welcome;

import android.view.View;

import butterknife.ButterKnife;

import my.zalvirel.employers.R;

public class WelcomeActivity$$ViewBinder<T extends my.zalvirel.employers.ui.welcome.WelcomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent, so the layout must
    // contain every one of these views.
    view = finder.findRequiredView(source, R.id.welcome_pager, "field 'mPager'");
    // Only the pager is cast; the buttons are kept as plain View fields.
    target.mPager = finder.castView(view, R.id.welcome_pager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'back' and method 'back'");
    target.back = view;
    // The listener calls through the final target captured at bind time.
    view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.back();
        }
    });
    view = finder.findRequiredView(source, R.id.btn_next, "field 'next' and method 'next'");
    target.next = view;
    view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.next();
        }
    });
    view = finder.findRequiredView(source, R.id.btn_skip, "field 'skip' and method 'skip'");
    target.skip = view;
    view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.skip();
        }
    });
    view = finder.findRequiredView(source, R.id.btn_testInvite, "field 'btnTestInvite' and method 'testInviteBundle'");
    target.btnTestInvite = view;
    view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.testInviteBundle();
        }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to the old view tree.
    target.mPager = null;
    target.back = null;
    target.next = null;
    target.skip = null;
    target.btnTestInvite = null;
  }
}
