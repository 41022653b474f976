/*
 * Handles taps on the trimmer's video view and checks isPlaying on each tap, so taps alternate
 * between pause and play.
 */
package live.video.call.chat.videomeseringtone.activity.videoTrimmer;

import android.view.View;

/** Pauses the trimmer's video while it plays, else starts it. */
class HgLVideoTrimmerPlayClickListener implements View.OnClickListener {
    final HgLVideoTrimmer trimmer;

    HgLVideoTrimmerPlayClickListener(HgLVideoTrimmer trimmer) {
        this.trimmer = trimmer;
    }

    @Override
    public void onClick(View v) {
        if (trimmer.videoView.isPlaying()) {
            trimmer.videoView.pause();
        } else {
            // Playback resumes from the current position, which the start bar's seekTo sets.
            trimmer.videoView.start();
        }
    }
}
