/*
 * Plays an audio resume from a URL inside a dialog with a play/pause button, a seek bar and a time
 * label. create builds the dialog and sets the player's data source, then prepare() starts
 * asynchronous preparation. onPrepared shows the dialog, starts playback and starts the progress
 * updater. Touching the seek bar pauses playback, and releasing it seeks to the chosen position
 * and resumes, while completion and seek callbacks switch the button icon. Dismissing the dialog
 * stops and releases the player, after which mediaPlayer is null.
 */
package my.zalvirel.employers.ui.applicants;

import android.app.Activity;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.io.IOException;

import my.zalvirel.employers.R;

public class AudioSeekBar implements DialogInterface.OnDismissListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnSeekCompleteListener,
        SeekBar.OnSeekBarChangeListener {
    private static final String TAG = AudioSeekBar.class.getName();
    @Bind(R.id.audio_seekbar)
    SeekBar audioSeekBar;
    @Bind(R.id.btn_toggle_audio_state)
    ImageButton audioToggleButton;
    @Bind(R.id.playback_time)
    TextView seekTime;

    /*fields*/
    private boolean completed = false;
    /**
     * The last seek bar position, in milliseconds, chosen by the user. onStopTrackingTouch applies
     * it.
     */
    private int seekOffset;
    private SeekBarProgressUpdater progressUpdater;
    private final AlertDialog dialog;
    /**
     * Set to null once released, either by releasePlayer or by the failed-preparation path. The
     * null checks in releasePlayer and onProgressChanged rely on this.
     */
    MediaPlayer mediaPlayer = new MediaPlayer();


    /**
     * An IOException from setDataSource reaches the caller after the player is released. In that
     * case the dialog never gets a view or a dismiss listener.
     */
    public AudioSeekBar(Activity activity, AlertDialog dialog, String audioUrl) throws IOException {
        try {
            this.mediaPlayer.setDataSource(audioUrl);
        } catch (IOException e) {
            // Nothing else holds the player yet, so it is released here.
            this.mediaPlayer.release();
            throw e;
        }
        this.mediaPlayer.setOnCompletionListener(this);
        this.mediaPlayer.setOnSeekCompleteListener(this);
        this.mediaPlayer.setOnPreparedListener(this);
        View listView = activity.getLayoutInflater().inflate(R.layout.layout_audio_resume_dialog, null);
        dialog.setView(listView);
        ButterKnife.bind(this, listView);
        /*set dismissListener*/
        dialog.setOnDismissListener(this);
        this.dialog = dialog;
        this.audioSeekBar.setOnTouchListener(new SeekBarTouchListener(this));
    }

    public static AudioSeekBar create(Activity activity, String audioUrl) throws IOException {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyDialogTheme);
        AlertDialog dialog = builder.create();
        return new AudioSeekBar(activity, dialog, audioUrl);
    }

    /**
     * Must follow construction. Nothing is shown until onPrepared runs.
     */
    public void prepare() {
        mediaPlayer.prepareAsync();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        completed = true;
        // A failed preparation also ends here, before onPrepared made the updater and showed the
        // dialog; the player is then released, since no dismiss will do it.
        if (progressUpdater == null) {
            mediaPlayer.release();
            mediaPlayer = null;
            return;
        }
        progressUpdater.stop();
        audioToggleButton.setImageResource(R.drawable.ic_play);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        dialog.show();
        audioToggleButton = (ImageButton) dialog.findViewById(R.id.btn_toggle_audio_state);
        audioToggleButton.setOnClickListener(new PlayButtonClickListener(this));
        audioToggleButton.setImageResource(R.drawable.ic_pause);
        seekTime = (TextView) dialog.findViewById(R.id.playback_time);
        // The label shows the total length, for example 95000 ms as "01:35". The seek bar's
        // maximum is the duration in milliseconds, so its progress maps directly to a seekTo
        // position.
        seekTime.setText(formatDuration(mp.getDuration()));
        audioSeekBar = (SeekBar) dialog.findViewById(R.id.audio_seekbar);
        audioSeekBar.setMax(mp.getDuration());
        audioSeekBar.setOnSeekBarChangeListener(this);
        mp.start();
        progressUpdater = new SeekBarProgressUpdater(this);
        progressUpdater.run();
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        // A seek from the seek bar has already restarted playback, which is left playing.
        if (!mp.isPlaying()) {
            toggleAudio();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (mediaPlayer != null && fromUser) {
            seekOffset = progress;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mediaPlayer.pause();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // seekOffset is the chosen progress, a position in milliseconds, clamped to the duration.
        if (seekOffset <= mediaPlayer.getDuration()) {
            mediaPlayer.seekTo(seekOffset);
        } else {
            // For example, on a 90000 ms track an offset of 95000 seeks to 90000.
            mediaPlayer.seekTo(mediaPlayer.getDuration());
        }
        mediaPlayer.start();
    }

    /**
     * A null mediaPlayer means it was already released, so a later call does nothing.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            progressUpdater.stop();
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Restarting after completion takes two steps. This branch seeks to 0 and clears completed;
     * onSeekComplete then finds the player stopped and calls toggleAudio again, which reaches the
     * start branch.
     */
    public void toggleAudio() {
        // playback finished: restart from the beginning
        if (completed) {
            progressUpdater.start();
            mediaPlayer.seekTo(0);
            audioToggleButton.setImageResource(R.drawable.ic_pause);
            completed = false;
        } else {
            if (mediaPlayer.isPlaying()) {
                audioToggleButton.setImageResource(R.drawable.ic_play);
                mediaPlayer.pause();
            } else {
                audioToggleButton.setImageResource(R.drawable.ic_pause);
                mediaPlayer.start();
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        releasePlayer();
    }

    public static String formatDuration(long millis) {
        StringBuffer buf = new StringBuffer();
        // Hours are dropped. 3725000 ms leaves 125000 after the hour modulus, which gives 2
        // minutes and 5 seconds, or "02:05".
        int minutes = (int) ((millis % (1000 * 60 * 60)) / (1000 * 60));
        int seconds = (int) (((millis % (1000 * 60 * 60)) % (1000 * 60)) / 1000);
        buf
                .append(String.format("%02d", minutes))
                .append(":")
                .append(String.format("%02d", seconds));
        return buf.toString();
    }
}
