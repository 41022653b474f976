package live.video.call.chat.videomeseringtone.activity.Activities;

/**
 * Subclasses a_2 and forwards only a() to the superclass.
 */
class VmCreationVideoAdListener extends com.google.android.gms.ads.m_2.a_2 {
    final VmCreationActivity activity;

    VmCreationVideoAdListener(VmCreationActivity activity) {
        this.activity = activity;
    }

    public void a() {
        super.a();
    }
}
