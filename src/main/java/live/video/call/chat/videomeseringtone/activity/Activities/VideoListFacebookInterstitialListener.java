/*
 * Facebook interstitial listener for VideoListActivity that shows the ad as soon as it loads,
 * hiding the loading overlay first. On error it logs the code and message and schedules the
 * overlay to hide two seconds later. The display, impression, dismiss and click callbacks do
 * nothing.
 */
package live.video.call.chat.videomeseringtone.activity.Activities;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class VideoListFacebookInterstitialListener implements InterstitialAdListener {
    final VideoListActivity activity;

    VideoListFacebookInterstitialListener(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The ad is shown only while the activity still holds an interstitial that reports itself
        // loaded; otherwise the overlay is left to the timers.
        if (this.activity.fbInterstitialAd == null || !this.activity.fbInterstitialAd.isAdLoaded()) {

        }else {
            this.activity.loadingLayout.setVisibility(View.GONE);
            this.activity.fbInterstitialAd.show();
        }

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.i("hr", "onError:n " + adError.getErrorCode() + " " + adError.getErrorMessage());
        new Handler().postDelayed(new VideoListHideBannerRunnable(this), 2000);
    }
}
