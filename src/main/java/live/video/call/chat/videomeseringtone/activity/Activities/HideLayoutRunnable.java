/*
 * Task that hides the adLayout of the activity its InterstitialAdRetryListener host holds,
 * reaching it through the host's activity field.
 */
package live.video.call.chat.videomeseringtone.activity.Activities;

import android.view.View;

class HideLayoutRunnable implements Runnable {
    final InterstitialAdRetryListener host;

    HideLayoutRunnable(InterstitialAdRetryListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        this.host.activity.adLayout.setVisibility(View.GONE);
    }
}
