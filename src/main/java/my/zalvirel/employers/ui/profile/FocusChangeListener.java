/*
 * The first time any form field gains focus, posts ToolbarScaleEvent(true) and sets the toolbar
 * background to the action-bar-height params. fragment.toolbarScaled then turns every later focus
 * change into a no-op.
 */
package my.zalvirel.employers.ui.profile;

import android.view.View;

import de.greenrobot.event.EventBus;

import my.zalvirel.employers.event.ToolbarScaleEvent;

class FocusChangeListener implements View.OnFocusChangeListener {
  final ProfileActivityFragment fragment;

  FocusChangeListener(ProfileActivityFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onFocusChange(View view, boolean hasFocus) {
    if (hasFocus && !fragment.toolbarScaled) {
      EventBus.getDefault().post(new ToolbarScaleEvent(true));
      fragment.toolbarBg.setLayoutParams(fragment.toolbarLayoutParams);
      // Set only after the resize, so the guard above skips this block on every later focus gain.
      fragment.toolbarScaled = true;
    }
  }
}
