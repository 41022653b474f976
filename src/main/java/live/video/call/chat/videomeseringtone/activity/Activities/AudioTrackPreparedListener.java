/*
 * Passes the prepared MediaPlayer from onPrepared straight to the track activity's onMediaPrepared
 * once the player reports that it is ready.
 */
package live.video.call.chat.videomeseringtone.activity.Activities;

import android.media.MediaPlayer;

class AudioTrackPreparedListener implements MediaPlayer.OnPreparedListener {
    final AudioTrackActivity activity;

    AudioTrackPreparedListener(AudioTrackActivity activity) {
        this.activity = activity;
    }

    public void onPrepared(MediaPlayer mediaPlayer) {
        this.activity.onMediaPrepared(mediaPlayer);
    }
}
