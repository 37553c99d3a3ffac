/*
 * Binds JobsListActivity's toolbar, title and root views after the nav-drawer base binder runs,
 * and nulls all three on unbind. Each view is required, so a missing id fails binding with the
 * quoted field name. root needs no cast because its field is a plain View.
 */
package my.zalvirel.employers.ui.jobs;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import my.zalvirel.employers.R;
import my.zalvirel.employers.ui.shared.NavDrawerActivity$$ViewBinder;

public class JobsListActivity$$ViewBinder<T extends my.zalvirel.employers.ui.jobs.JobsListActivity> extends NavDrawerActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = view;
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.toolbar = null;
    target.toolbarTitle = null;
    target.root = null;
  }
}
