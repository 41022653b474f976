/*
 * Hides the activity's ad overlay; InterstitialListener posts it two seconds after an interstitial
 * load error.
 */
package live.video.call.chat.videomeseringtone.activity;

import android.view.View;

class HideAdTask implements Runnable {
    final InterstitialListener listener;

    HideAdTask(InterstitialListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.adLayout.setVisibility(View.GONE);
    }
}
