/*
 * Feeds every touch event on a view into the supplied GestureDetector, so taps reach the gesture
 * listener.
 */
package live.video.call.chat.videomeseringtone.activity.Activities;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class AudioTrackTouchListener implements View.OnTouchListener {
    final AudioTrackActivity activity;
    final GestureDetector detector;

    AudioTrackTouchListener(AudioTrackActivity activity, GestureDetector detector) {
        this.activity = activity;
        this.detector = detector;
    }

    public boolean onTouch(View v, MotionEvent event) {
        // The detector's own result is ignored and true is returned, so the view consumes every
        // touch. This includes the down event the detector needs in order to recognise a later
        // tap.
        this.detector.onTouchEvent(event);
        return true;
    }
}
