/*
 * Fills the fragment's list, empty view and refresh layout by id from the inflated layout for
 * ButterKnife.bind. findRequiredView fails with the field name when an id is missing, and unbind
 * clears all three references.
 */
package my.zalvirel.employers.ui.jobs;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import my.zalvirel.employers.R;

public class JobsListActivityFragment$$ViewBinder <T extends JobsListActivityFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_jobs, "field 'mRecyclerView'");
    // castView casts to the field's declared type, which here is JobsListRecyclerView.
    target.mRecyclerView = finder.castView(view, R.id.rv_jobs, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = view;
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'refreshLayout'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.emptyView = null;
    target.refreshLayout = null;
  }
}
