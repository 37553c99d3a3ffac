/*
 * Binds the views of an ApplicantProfileActivity to its fields, attaches its three click handlers,
 * and clears those fields again. bind resolves each resource id against source through the Finder.
 * It casts the view to the field's declared type and stores it on the target. For btn_resume,
 * btn_audio and img_close it also installs a listener that calls a method on the target. If a view
 * is absent, findRequiredView throws, and the quoted text names the field or method that needed
 * it. unbind nulls the same fields afterwards.
 */
package my.zalvirel.employers.ui.applicants;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import my.zalvirel.employers.R;

public class ApplicantProfileActivity$$ViewBinder<T extends ApplicantProfileActivity> implements ViewBinder<T> {
  /**
   * All lookups reuse the single local view. The description strings only serve error messages and
   * do not change what gets bound.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.btn_resume, "field 'resume' and method 'viewResume'");
    target.resume = finder.castView(view, R.id.btn_resume, "field 'resume'");
    // Butter Knife's DebouncingOnClickListener collapses rapid repeated taps into one call. That
    // keeps viewResume from being entered twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.viewResume();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_audio, "field 'audio' and method 'listenAudio'");
    target.audio = finder.castView(view, R.id.btn_audio, "field 'audio'");
    // The same debounced pattern as the resume button, routing taps to listenAudio.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.listenAudio();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_profileName, "field 'mProfileName'");
    target.mProfileName = finder.castView(view, R.id.txt_profileName, "field 'mProfileName'");
    view = finder.findRequiredView(source, R.id.btn_reject, "field 'btnReject'");
    target.btnReject = finder.castView(view, R.id.btn_reject, "field 'btnReject'");
    view = finder.findRequiredView(source, R.id.btn_hire, "field 'btnHire'");
    target.btnHire = finder.castView(view, R.id.btn_hire, "field 'btnHire'");
    view = finder.findRequiredView(source, R.id.btn_shortlist, "field 'btnShortlist'");
    target.btnShortlist = finder.castView(view, R.id.btn_shortlist, "field 'btnShortlist'");
    view = finder.findRequiredView(source, R.id.btn_kiv, "field 'btnKiv'");
    target.btnKiv = finder.castView(view, R.id.btn_kiv, "field 'btnKiv'");
    view = finder.findRequiredView(source, R.id.progressBarResume, "field 'mResumeProgressBar'");
    target.mResumeProgressBar = finder.castView(view, R.id.progressBarResume, "field 'mResumeProgressBar'");
    view = finder.findRequiredView(source, R.id.progressBarAudio, "field 'mAudioProgressBar'");
    target.mAudioProgressBar = finder.castView(view, R.id.progressBarAudio, "field 'mAudioProgressBar'");
    view = finder.findRequiredView(source, R.id.revealLayout, "field 'mRevealLayout'");
    target.mRevealLayout = finder.castView(view, R.id.revealLayout, "field 'mRevealLayout'");
    view = finder.findRequiredView(source, R.id.textViewType, "field 'mType'");
    target.mType = finder.castView(view, R.id.textViewType, "field 'mType'");
    view = finder.findRequiredView(source, R.id.imageIcon, "field 'mIcon'");
    target.mIcon = finder.castView(view, R.id.imageIcon, "field 'mIcon'");
    view = finder.findRequiredView(source, R.id.relativeLayout, "field 'mRelativeLayout'");
    target.mRelativeLayout = finder.castView(view, R.id.relativeLayout, "field 'mRelativeLayout'");
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.img_avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.shadowView, "field 'shadow'");
    // shadow, bottomBar and collapsingToolbar are declared as plain View, so the found view is
    // assigned without castView.
    target.shadow = view;
    view = finder.findRequiredView(source, R.id.bottom_bar, "field 'bottomBar'");
    target.bottomBar = view;
    view = finder.findRequiredView(source, R.id.collapsing_toolbar_container, "field 'collapsingToolbarLayout'");
    target.collapsingToolbarLayout = finder.castView(view, R.id.collapsing_toolbar_container, "field 'collapsingToolbarLayout'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
    target.appbar = finder.castView(view, R.id.appbar, "field 'appbar'");
    view = finder.findRequiredView(source, R.id.txt_toolbarTitle, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.txt_toolbarTitle, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'");
    target.collapsingToolbar = view;
    // img_close has no field; only its click listener is installed, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.img_close, "method 'onClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClose();
      }
    });
  }

  /**
   * Nulls all 21 fields that bind assigned, in the same order. The listeners set in bind remain
   * attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.resume = null;
    target.audio = null;
    target.mProfileName = null;
    target.btnReject = null;
    target.btnHire = null;
    target.btnShortlist = null;
    target.btnKiv = null;
    target.mResumeProgressBar = null;
    target.mAudioProgressBar = null;
    target.mRevealLayout = null;
    target.mType = null;
    target.mIcon = null;
    target.mRelativeLayout = null;
    target.avatar = null;
    target.shadow = null;
    target.bottomBar = null;
    target.collapsingToolbarLayout = null;
    target.appbar = null;
    target.toolbarTitle = null;
    target.collapsingToolbar = null;
  }
}
