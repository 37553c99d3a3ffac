/*
 * Binds the drawer views of a NavDrawerActivity to its fields by resource id and clears them again
 * on unbind. Each lookup is required, so a missing view makes the bind fail with the quoted field
 * name in the message.
 */
package my.zalvirel.employers.ui.shared;

import android.view.View;

import butterknife.ButterKnife;

import my.zalvirel.employers.R;

public class NavDrawerActivity$$ViewBinder<T extends NavDrawerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.navigationView, "field 'navigationView'");
    target.navigationView = finder.castView(view, R.id.navigationView, "field 'navigationView'");
    view = finder.findRequiredView(source, R.id.root, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.root, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.txt_drawerProfileName, "field 'drawerProfileName'");
    target.drawerProfileName = finder.castView(view, R.id.txt_drawerProfileName, "field 'drawerProfileName'");
    view = finder.findRequiredView(source, R.id.txt_drawerEmail, "field 'drawerEmail'");
    target.drawerEmail = finder.castView(view, R.id.txt_drawerEmail, "field 'drawerEmail'");
    // The avatar view is both a bound field and a click target; after the cast, the same view also
    // gets a click listener built from this binder and the target.
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'avatar' and method 'viewProfile'");
    target.avatar = finder.castView(view, R.id.img_avatar, "field 'avatar'");
    view.setOnClickListener(new ViewProfileClickListener(this, target));
  }

  /**
   * Nulls every bound field so that the activity keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.navigationView = null;
    target.drawerLayout = null;
    target.drawerProfileName = null;
    target.drawerEmail = null;
    target.avatar = null;
  }
}
