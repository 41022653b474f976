/*
 * Toggles the audio player on each tap of the play/pause button, choosing by whether the player is
 * playing now.
 */
package live.video.call.chat.videomeseringtone.activity;

import android.view.View;

import live.video.call.chat.videomeseringtone.R;

class PlayPauseListener implements View.OnClickListener {
    final ShareActivity activity;

    PlayPauseListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (this.activity.mediaPlayer.isPlaying()) {
            // The icon shows the action the next tap will take: play while paused, pause while
            // playing.
            this.activity.playPauseButton.setImageResource(R.drawable.play);
            this.activity.mediaPlayer.pause();
        } else {
            this.activity.mediaPlayer.start();
            this.activity.playPauseButton.setImageResource(R.drawable.pause);
        }
    }
}
