/*
 * Binds the toolbar and toolbar_title views of a MessagesActivity into its fields, after the
 * NavDrawerActivity binder has handled the inherited fields. unbind clears both fields after the
 * parent's unbind.
 */
package my.zalvirel.employers.ui.message;

import android.view.View;

import butterknife.ButterKnife.Finder;

import my.zalvirel.employers.R;
import my.zalvirel.employers.ui.shared.NavDrawerActivity$$ViewBinder;

public class MessagesActivity$$ViewBinder<T extends MessagesActivity> extends NavDrawerActivity$$ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    // The parent binds first, so inherited fields are set before the ones below.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws, naming the field in its message, when the id is missing. A layout
    // without either view therefore fails at bind time.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling these fields drops the references to the views once the activity no longer uses
    // them.
    target.toolbar = null;
    target.toolbarTitle = null;
  }
}
