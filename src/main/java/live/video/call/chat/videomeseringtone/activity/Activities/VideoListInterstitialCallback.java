/*
 * AdMob interstitial listener for VideoListActivity that clears the activity's interstitial field
 * when the ad closes or fails to load, and logs failures and app exits. Other callbacks only run
 * the base class behaviour.
 */
package live.video.call.chat.videomeseringtone.activity.Activities;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class VideoListInterstitialCallback extends AdListener {
    final VideoListActivity activity;

    VideoListInterstitialCallback(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        // Dropping the closed ad means showAdMobInterstitial skips it until onResume loads
        // another.
        this.activity.adMobInterstitial = null;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        this.activity.adMobInterstitial = null;
        Log.i("dsityadmobintr", "onAdFailedToLoad: " + i);
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
        Log.i("dsityadmobintr", "onAdLeftApplication: ");
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
    }
}
