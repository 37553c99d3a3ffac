/*
 * Fills the eight view fields of ProfileActivityFragment from the inflated layout in bind, and
 * sets them back to null in unbind. Each findRequiredView throws if the id is absent, naming the
 * quoted field in the message. castView then casts the view to the field's type and fails on a
 * mismatch. The fragment's fields must stay non-private for these assignments to compile.
 */
package my.zalvirel.employers.ui.profile;

import android.view.View;

import butterknife.ButterKnife;

import my.zalvirel.employers.R;

public class ProfileActivityFragment$$ViewBinder<T extends my.zalvirel.employers.ui.profile.ProfileActivityFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // source is the view handed to ButterKnife.bind, here the fragment's inflated root view.
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.toolbar_bg, "field 'toolbarBg'");
    target.toolbarBg = finder.castView(view, R.id.toolbar_bg, "field 'toolbarBg'");
    view = finder.findRequiredView(source, R.id.editTxt_firstName, "field 'firstName'");
    target.firstName = finder.castView(view, R.id.editTxt_firstName, "field 'firstName'");
    view = finder.findRequiredView(source, R.id.editTxt_lastName, "field 'lastName'");
    target.lastName = finder.castView(view, R.id.editTxt_lastName, "field 'lastName'");
    view = finder.findRequiredView(source, R.id.editTxt_compName, "field 'companyName'");
    target.companyName = finder.castView(view, R.id.editTxt_compName, "field 'companyName'");
    view = finder.findRequiredView(source, R.id.editTxt_phoneNumber, "field 'phone'");
    target.phone = finder.castView(view, R.id.editTxt_phoneNumber, "field 'phone'");
    view = finder.findRequiredView(source, R.id.editTxt_email, "field 'email'");
    target.email = finder.castView(view, R.id.editTxt_email, "field 'email'");
  }

  /**
   * After this, the fragment drops its references to the views, and any later access to these
   * fields throws NullPointerException.
   */
  @Override public void unbind(T target) {
    target.root = null;
    target.content = null;
    target.toolbarBg = null;
    target.firstName = null;
    target.lastName = null;
    target.companyName = null;
    target.phone = null;
    target.email = null;
  }
}
