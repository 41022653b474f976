/*
 * Task posted by the Facebook interstitial listener after an error; it reaches the activity
 * through that listener and hides the loading overlay.
 */
package live.video.call.chat.videomeseringtone.activity.Activities;

import android.view.View;

class VideoListHideBannerRunnable implements Runnable {
    final VideoListFacebookInterstitialListener listener;

    VideoListHideBannerRunnable(VideoListFacebookInterstitialListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.activity.loadingLayout.setVisibility(View.GONE);
    }
}
