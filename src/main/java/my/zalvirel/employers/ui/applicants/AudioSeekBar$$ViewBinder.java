/*
 * Finds the audio dialog's toggle button, time label and seek bar by id and assigns them to an
 * AudioSeekBar's fields, failing if any view is absent or has the wrong type. unbind clears the
 * three fields again.
 */
package my.zalvirel.employers.ui.applicants;

import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import my.zalvirel.employers.R;

public class AudioSeekBar$$ViewBinder<T extends AudioSeekBar> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_toggle_audio_state, "field 'audioToggleButton'");
    target.audioToggleButton = (ImageButton) finder.castView(view, R.id.btn_toggle_audio_state, "field 'audioToggleButton'");
    view = finder.findRequiredView(source, R.id.playback_time, "field 'seekTime'");
    target.seekTime = (TextView) finder.castView(view, R.id.playback_time, "field 'seekTime'");
    view = finder.findRequiredView(source, R.id.audio_seekbar, "field 'audioSeekBar'");
    target.audioSeekBar = (SeekBar) finder.castView(view, R.id.audio_seekbar, "field 'audioSeekBar'");
  }

  /**
   * Only the references are cleared; the views themselves are left untouched.
   */
  @Override public void unbind(T target) {
    target.audioToggleButton = null;
    target.seekTime = null;
    target.audioSeekBar = null;
  }
}
