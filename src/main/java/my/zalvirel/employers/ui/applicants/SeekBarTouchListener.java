/*
 * Touch listener that consumes every touch by returning true, so the view it is attached to never
 * handles touches itself.
 */
package my.zalvirel.employers.ui.applicants;

import android.view.MotionEvent;
import android.view.View;

class SeekBarTouchListener implements View.OnTouchListener {
  final AudioSeekBar seekBar;

  /**
   * @param audioSeekBar The seek bar
   */
  SeekBarTouchListener(AudioSeekBar audioSeekBar) {
    this.seekBar = audioSeekBar;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    return true;
  }
}
