/*
 * Reacts to the interstitial ad that onCreate starts loading. When the ad loads, it hides the ad
 * overlay and shows the ad at once. On error, it logs the code and message and hides the overlay
 * two seconds later. The remaining callbacks do nothing.
 */
package live.video.call.chat.videomeseringtone.activity;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class InterstitialListener implements InterstitialAdListener {
    final ShareActivity activity;

    InterstitialListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.i("hr", "onError:n " + adError.getErrorCode() + " " + adError.getErrorMessage());
        new Handler().postDelayed(new HideAdTask(this), 2000);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Guards show() so it runs only while the activity's ad object exists and reports a loaded
        // ad.
        if (activity.interstitialAd != null && activity.interstitialAd.isAdLoaded()) {
            activity.adLayout.setVisibility(View.GONE);
            activity.interstitialAd.show();
        }
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
