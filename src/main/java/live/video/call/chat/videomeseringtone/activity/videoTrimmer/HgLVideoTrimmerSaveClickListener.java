/*
 * Wired to the save button; the check for an empty range and the worker-thread cut both happen in
 * the trimmer's startTrim.
 */
package live.video.call.chat.videomeseringtone.activity.videoTrimmer;

import android.view.View;

/** Starts cutting the chosen range. */
class HgLVideoTrimmerSaveClickListener implements View.OnClickListener {
    final HgLVideoTrimmer trimmer;

    HgLVideoTrimmerSaveClickListener(HgLVideoTrimmer trimmer) {
        this.trimmer = trimmer;
    }

    @Override
    public void onClick(View v) {
        trimmer.startTrim();
    }
}
