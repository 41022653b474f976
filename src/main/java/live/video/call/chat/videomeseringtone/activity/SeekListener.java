/*
 * Seeks the audio player when the user drags the seek bar, converting seconds to milliseconds:
 * progress 42 gives seekTo(42000).
 */
package live.video.call.chat.videomeseringtone.activity;

import android.media.MediaPlayer;
import android.widget.SeekBar;

class SeekListener implements SeekBar.OnSeekBarChangeListener {
    final ShareActivity activity;

    SeekListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        MediaPlayer player = activity.mediaPlayer;
        // The fromUser check filters out ProgressUpdater's own setProgress calls, which would
        // otherwise seek the player every second.
        if (player != null && fromUser) {
            player.seekTo(progress * 1000);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
