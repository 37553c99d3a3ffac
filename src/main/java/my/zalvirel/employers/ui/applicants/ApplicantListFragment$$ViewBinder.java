/*
 * ButterKnife binder that finds ApplicantListFragment's five bound views in the given source and
 * assigns them to its fields. unbind sets the same fields back to null.
 */
package my.zalvirel.employers.ui.applicants;

import android.view.View;

import butterknife.ButterKnife;

import my.zalvirel.employers.R;

public class ApplicantListFragment$$ViewBinder<T extends ApplicantListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the field in its message, if the id is absent, so each of
    // these ids must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    // emptyView is declared as a plain View, so it needs no cast.
    target.emptyView = view;
    view = finder.findRequiredView(source, R.id.imageViewEmpty, "field 'mEmptyImageView'");
    target.mEmptyImageView = finder.castView(view, R.id.imageViewEmpty, "field 'mEmptyImageView'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.shadowLayout, "field 'shadowFrameLayout'");
    target.shadowFrameLayout = finder.castView(view, R.id.shadowLayout, "field 'shadowFrameLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the fragment's references to the views.
    target.mRecyclerView = null;
    target.emptyView = null;
    target.mEmptyImageView = null;
    target.refreshLayout = null;
    target.shadowFrameLayout = null;
  }
}
