/*
 * Restyles the video controller's built-in seek bar once the video is prepared, giving it the
 * app's progress and thumb drawables.
 */
package live.video.call.chat.videomeseringtone.activity;

import android.media.MediaPlayer;
import android.widget.MediaController;
import android.widget.SeekBar;

import live.video.call.chat.videomeseringtone.R;

class PreparedListener implements MediaPlayer.OnPreparedListener {
    final ShareActivity activity;
    final MediaController controller;

    PreparedListener(ShareActivity activity, MediaController controller) {
        this.activity = activity;
        this.controller = controller;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // The seek bar is a platform view, so its id is looked up by name in the android package
        // rather than through the app's R class.
        int j = this.activity.getResources().getIdentifier("mediacontroller_progress", "id", "android");
        SeekBar seek = (SeekBar) controller.findViewById(j);
        seek.setProgressDrawable(this.activity.getResources().getDrawable(R.drawable.scrubber_progress_horizontal_gtzn));
        seek.setThumb(this.activity.getResources().getDrawable(R.drawable.scrub_gtzn));
    }
}
