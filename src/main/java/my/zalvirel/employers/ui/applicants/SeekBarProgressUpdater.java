/*
 * Runnable that reads the media player's position, shows it as formatted text and as seek-bar
 * progress, and reposts itself on the seek bar every 10 ms. It stops when stop() sets the flag or
 * the player becomes null. start() clears the flag and runs one step at once.
 */
package my.zalvirel.employers.ui.applicants;

/**
 * Updates seek bar progress
 */
class SeekBarProgressUpdater implements Runnable {
  final AudioSeekBar seekBar;
  /**
   * The flag lives in a ThreadLocal, so a value set by stop() or start() is seen only by calls
   * made on the same thread.
   */
  public final ThreadLocal<Boolean> stopped;
  public SeekBarProgressUpdater(AudioSeekBar seekBar) {
    this.seekBar = seekBar;
    this.stopped = new ThreadLocal<Boolean>();
    this.stopped.set(false);
  }

  public void stop() {
    this.stopped.set(true);
  }
  public void start() {
    this.stopped.set(false);
    run();
  }
  @Override
  public void run() {
    if (seekBar.mediaPlayer != null && !stopped.get()) {
      long currentDuration = seekBar.mediaPlayer.getCurrentPosition();
      seekBar.seekTime.setText(AudioSeekBar.formatDuration(currentDuration));

      // Running this again after 10 milliseconds
      seekBar.audioSeekBar.setProgress(seekBar.mediaPlayer.getCurrentPosition());
      seekBar.audioSeekBar.postDelayed(this, 10);
    }
  }
}
