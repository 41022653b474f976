/*
 * Hides the ad overlay; onCreate posts it five seconds after showing the overlay, whatever the
 * interstitial does.
 */
package live.video.call.chat.videomeseringtone.activity;

import android.view.View;

class HideLayoutTask implements Runnable {
    final ShareActivity activity;

    HideLayoutTask(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.adLayout.setVisibility(View.GONE);
    }
}
