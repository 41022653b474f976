package live.video.call.chat.videomeseringtone.activity.videoTrimmer;

import android.view.View;

/** Stops the video and tells the trim listener, if any, that the trim was cancelled. */
class HgLVideoTrimmerCancelClickListener implements View.OnClickListener {
    final HgLVideoTrimmer trimmer;

    HgLVideoTrimmerCancelClickListener(HgLVideoTrimmer trimmer) {
        this.trimmer = trimmer;
    }

    @Override
    public void onClick(View v) {
        // Playback stops even with no listener set; only the callback is skipped when it is null.
        trimmer.videoView.stopPlayback();
        if (trimmer.onTrimVideoListener != null) {
            trimmer.onTrimVideoListener.onTrimCancelled();
        }
    }
}
