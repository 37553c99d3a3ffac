/*
 * Binds the interviews screen's toolbar and title views into an InterviewsActivity after the
 * nav-drawer base binder has bound its own fields, and clears them on unbind. Each lookup uses
 * findRequiredView, so a layout lacking either id fails at bind time with the quoted field name in
 * the error.
 */
package my.zalvirel.employers.ui.interviews;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import my.zalvirel.employers.R;
import my.zalvirel.employers.ui.shared.NavDrawerActivity$$ViewBinder;

public class InterviewsActivity$$ViewBinder<T extends my.zalvirel.employers.ui.interviews.InterviewsActivity> extends NavDrawerActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.toolbar = null;
    target.toolbarTitle = null;
  }
}
