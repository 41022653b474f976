/*
 * Receives video lifecycle events for MainActivity's native ad; only onVideoEnd is overridden, and
 * it just calls the superclass.
 */
package live.video.call.chat.videomeseringtone.activity.Activities;

import com.google.android.gms.ads.VideoController;

class VideoLifecycleCallback extends VideoController.VideoLifecycleCallbacks
{

    final MainActivity activity;

    @Override
    public void onVideoEnd()
    {
        super.onVideoEnd();
    }

    VideoLifecycleCallback(MainActivity mainactivity)
    {
        activity = mainactivity;
    }
}
