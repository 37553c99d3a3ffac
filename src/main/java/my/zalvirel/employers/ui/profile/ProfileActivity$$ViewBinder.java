/*
 * Binds seven ProfileActivity views by id into their fields and puts click listeners on five of
 * them, each listener built from this binder and the target. unbind sets every bound field back to
 * null.
 */
package my.zalvirel.employers.ui.profile;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import my.zalvirel.employers.R;

public class ProfileActivity$$ViewBinder<T extends ProfileActivity> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, with the field description in the message, if the layout lacks the
    // id. castView then converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'avatar' and method 'avatarClick'");
    target.avatar = finder.castView(view, R.id.img_avatar, "field 'avatar'");
    // The listener goes on the view that was just found, so the avatar field and its click
    // handling point at the same view.
    view.setOnClickListener(new AvatarClickListener(this, target));
    view = finder.findRequiredView(source, R.id.txt_changePhoto, "field 'changePhoto' and method 'changePhotoClick'");
    target.changePhoto = finder.castView(view, R.id.txt_changePhoto, "field 'changePhoto'");
    view.setOnClickListener(new ChangePhotoClickListener(this, target));
    view = finder.findRequiredView(source, R.id.img_back, "field 'btnBack' and method 'goBack'");
    // btnBack, btnSave, btnMenu and profileLabel are declared as plain View, so they are assigned
    // without a cast.
    target.btnBack = view;
    view.setOnClickListener(new GoBackClickListener(this, target));
    view = finder.findRequiredView(source, R.id.img_save, "field 'btnSave' and method 'saveProfile'");
    target.btnSave = view;
    view.setOnClickListener(new SaveProfileClickListener(this, target));
    view = finder.findRequiredView(source, R.id.img_overflow, "field 'btnMenu' and method 'showMenu'");
    target.btnMenu = view;
    view.setOnClickListener(new ShowMenuClickListener(this, target));
    view = finder.findRequiredView(source, R.id.txt_my_profile, "field 'profileLabel'");
    target.profileLabel = view;
  }

  /**
   * Only the fields are cleared. The click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.avatar = null;
    target.changePhoto = null;
    target.btnBack = null;
    target.btnSave = null;
    target.btnMenu = null;
    target.profileLabel = null;
  }
}
