/*
 * Handles a Facebook interstitial on the list screen. Once the ad is loaded it hides the
 * activity's adLayout and shows the ad. On an error it waits two seconds and then runs
 * HideLayoutRunnable. The display, dismissal, click and impression callbacks do nothing.
 */
package live.video.call.chat.videomeseringtone.activity.Activities;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class InterstitialAdRetryListener implements InterstitialAdListener {
    final AudioListActivity activity;

    InterstitialAdRetryListener(AudioListActivity activity) {
        this.activity = activity;
    }

    public void onInterstitialDisplayed(Ad ad) {

    }

    public void onInterstitialDismissed(Ad ad) {
    }

    public void onError(Ad ad, AdError adError) {
        // Interstitial ad failed to load
        Log.i("hr","onError:n " + adError.getErrorCode() +" "+ adError.getErrorMessage());
        // A Handler created with no arguments binds to the calling thread's Looper, and the 2000
        // ms delay sets the two-second wait.
        new Handler()
                .postDelayed(new HideLayoutRunnable(this),2000);
    }

    public void onAdLoaded(Ad ad) {
        // Interstitial ad is loaded and ready to be displayed
        // Show the ad

        if (activity.facebookInterstitialAd !=null) {
            // The ad is shown only if the reference is non-null and isAdLoaded is true. adLayout
            // is hidden first, so it is already gone when the ad appears.
            if(activity.facebookInterstitialAd.isAdLoaded()) {

                activity.adLayout.setVisibility(View.GONE);
                activity.facebookInterstitialAd.show();
            }

        }
    }

    public void onAdClicked(Ad ad) {
    }

    public void onLoggingImpression(Ad ad) {
    }
}
