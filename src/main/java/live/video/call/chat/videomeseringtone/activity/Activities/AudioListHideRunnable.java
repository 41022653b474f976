/*
 * Task that hides AudioListActivity's adLayout when run; whoever posts it chooses the timing.
 */
package live.video.call.chat.videomeseringtone.activity.Activities;

import android.view.View;

class AudioListHideRunnable implements Runnable {
    final AudioListActivity activity;

    AudioListHideRunnable(AudioListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.adLayout.setVisibility(View.GONE);
    }
}
