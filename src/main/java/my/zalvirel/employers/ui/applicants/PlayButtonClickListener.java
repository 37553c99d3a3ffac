/*
 * Click listener that toggles audio playback on the given AudioSeekBar on each tap.
 */
package my.zalvirel.employers.ui.applicants;

import android.view.View;

class PlayButtonClickListener implements View.OnClickListener {
  final AudioSeekBar seekBar;

  /**
   * @param audioSeekBar The seek bar
   */
  PlayButtonClickListener(AudioSeekBar audioSeekBar) {
    this.seekBar = audioSeekBar;
  }

  @Override
  public void onClick(View v) {
    seekBar.toggleAudio();
  }
}
