package live.video.call.chat.videomeseringtone.activity.Activities;

/**
 * Subclasses VideoLifecycleCallbacks and forwards only onVideoEnd() to the superclass.
 */
class VmCreationVideoAdListener extends com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks {
    final VmCreationActivity activity;

    VmCreationVideoAdListener(VmCreationActivity activity) {
        this.activity = activity;
    }

    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
