/*
 * Video lifecycle callback held for AcCreationActivity ads; its end-of-video hook only runs the
 * base class behaviour.
 */
package live.video.call.chat.videomeseringtone.activity.Activities;

import com.google.android.gms.ads.VideoController;

class AcAdCallback extends VideoController.VideoLifecycleCallbacks {
    final AcCreationActivity activity;

    AcAdCallback(AcCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
