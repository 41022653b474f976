package live.video.call.chat.videomeseringtone.activity.Activities;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * Clears the activity's interstitial reference in onAdClosed() and on load failure, so a used or failed ad
 * is not reused.
 */
class AudioListInterstitialListener extends AdListener {
    final AudioListActivity activity;

    AudioListInterstitialListener(AudioListActivity activity) {
        this.activity = activity;
    }

    public void onAdClosed() {
        super.onAdClosed();
        activity.admobInterstitialAd=null;
    }

    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        activity.admobInterstitialAd=null;

        Log.i("dsityadmobintr", "onAdFailedToLoad: " + errorCode);
    }

    public void onAdLeftApplication() {
        super.onAdLeftApplication();
        Log.i("dsityadmobintr", "onAdLeftApplication: ");
    }

    public void onAdLoaded() {
        super.onAdLoaded();
    }

    public void onAdOpened() {
        super.onAdOpened();
    }
}
