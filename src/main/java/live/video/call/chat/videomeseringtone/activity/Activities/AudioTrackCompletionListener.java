/*
 * Hands control to the track activity's restartVideo when the MediaPlayer reports that playback
 * has reached its end.
 */
package live.video.call.chat.videomeseringtone.activity.Activities;

import android.media.MediaPlayer;

class AudioTrackCompletionListener implements MediaPlayer.OnCompletionListener {
    final AudioTrackActivity activity;

    AudioTrackCompletionListener(AudioTrackActivity activity) {
        this.activity = activity;
    }

    public void onCompletion(MediaPlayer mediaPlayer) {
        this.activity.restartVideo();
    }
}
