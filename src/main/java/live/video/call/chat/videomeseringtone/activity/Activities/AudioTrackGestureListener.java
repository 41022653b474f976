/*
 * Turns a confirmed single tap into a call to the track activity's togglePlayback. Returning true
 * marks the tap as handled, and other gestures keep the default handling.
 */
package live.video.call.chat.videomeseringtone.activity.Activities;

import android.view.GestureDetector;
import android.view.MotionEvent;

class AudioTrackGestureListener extends GestureDetector.SimpleOnGestureListener {
    final AudioTrackActivity activity;

    AudioTrackGestureListener(AudioTrackActivity activity) {
        this.activity = activity;
    }

    public boolean onSingleTapConfirmed(MotionEvent e) {
        this.activity.togglePlayback();
        return true;
    }
}
