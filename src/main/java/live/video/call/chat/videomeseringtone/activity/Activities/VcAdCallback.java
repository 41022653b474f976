/*
 * Video lifecycle callback held for VcCreationActivity ads; its end-of-video hook only runs the
 * base class behaviour.
 */
package live.video.call.chat.videomeseringtone.activity.Activities;

import com.google.android.gms.ads.VideoController;

class VcAdCallback extends VideoController.VideoLifecycleCallbacks {
    final VcCreationActivity activity;

    VcAdCallback(VcCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
