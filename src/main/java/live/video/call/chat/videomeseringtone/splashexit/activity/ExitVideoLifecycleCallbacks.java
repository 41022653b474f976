/*
 * Lifecycle callbacks for video in the exit screen's native ad.
 */
package live.video.call.chat.videomeseringtone.splashexit.activity;

import com.google.android.gms.ads.VideoController;

/**
 * onVideoEnd only calls the base class, so the end of an ad video changes nothing on the screen.
 */
class ExitVideoLifecycleCallbacks extends VideoController.VideoLifecycleCallbacks {
    final ExitActivity activity;

    ExitVideoLifecycleCallbacks(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
