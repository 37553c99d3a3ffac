/*
 * Binds the weekView field of an InterviewsActivityFragment from the fragment's inflated view and
 * nulls it on unbind; unlike the activity binders, there is no superclass binder to call first.
 */
package my.zalvirel.employers.ui.interviews;

import android.view.View;

import butterknife.ButterKnife;

import my.zalvirel.employers.R;

public class InterviewsActivityFragment$$ViewBinder<T extends InterviewsActivityFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.weekView, "field 'weekView'");
    target.weekView = finder.castView(view, R.id.weekView, "field 'weekView'");
  }

  @Override public void unbind(T target) {

    target.weekView = null;
  }
}
