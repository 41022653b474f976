package live.video.call.chat.videomeseringtone.splashexit.activity;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * Only logs a failed load; the splash goes on without the ad.
 */
class SplashInterstitialListener extends AdListener {
    final FirstSplashActivity activity;

    SplashInterstitialListener(FirstSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        // Logged under the same tag as the main screen's interstitial, so both show in one filter.
        Log.i("dsityadmobintr", "onAdFailedToLoad: " + errorCode);
    }
}
