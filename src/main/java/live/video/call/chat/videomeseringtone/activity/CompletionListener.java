/*
 * Resets the play/pause button to the play icon when the audio player reaches the end, so the next
 * tap in PlayPauseListener starts playback again.
 */
package live.video.call.chat.videomeseringtone.activity;

import android.media.MediaPlayer;

import live.video.call.chat.videomeseringtone.R;

class CompletionListener implements MediaPlayer.OnCompletionListener {
    final ShareActivity activity;

    CompletionListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        this.activity.playPauseButton.setImageResource(R.drawable.play);
    }
}
