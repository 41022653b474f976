/*
 * Video lifecycle callbacks attached to each native ad's video controller; the end of a video only
 * reaches the default handling.
 */
package live.video.call.chat.videomeseringtone.activity;

import com.google.android.gms.ads.VideoController;

class NativeVideoCallback extends VideoController.VideoLifecycleCallbacks {
    final ShareActivity activity;

    NativeVideoCallback(ShareActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
