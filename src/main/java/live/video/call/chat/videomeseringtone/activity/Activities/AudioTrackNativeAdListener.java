/*
 * Reacts to native ad results on the track screen. A successful load makes the ad card visible
 * and, when the loaded ad is the activity's current nativeBannerAd, passes it to
 * showNativeBannerAd. An error hides the card. The click, impression and media callbacks do
 * nothing.
 */
package live.video.call.chat.videomeseringtone.activity.Activities;

import android.util.Log;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

import live.video.call.chat.videomeseringtone.R;

class AudioTrackNativeAdListener implements NativeAdListener {
    final AudioTrackActivity activity;

    AudioTrackNativeAdListener(AudioTrackActivity activity) {
        this.activity = activity;
    }

    public void onAdLoaded(Ad ad) {
        Log.e("divrsity", "onAdLoaded: " + ad);
        ((CardView) this.activity.findViewById(R.id.adcardview)).setVisibility(View.VISIBLE);
        // The identity check renders only the ad the activity holds now, so any other ad that
        // finishes loading is skipped. The card is made visible before this check either way.
        if (this.activity.nativeBannerAd != null && this.activity.nativeBannerAd == ad) {
            this.activity.showNativeBannerAd(this.activity.nativeBannerAd);
        }
    }

    public void onError(Ad ad, AdError adError) {
        Log.e("diversity", "onError: " + adError.getErrorMessage());
        ((CardView) this.activity.findViewById(R.id.adcardview)).setVisibility(View.GONE);
    }

    public void onAdClicked(Ad ad) {
    }

    public void onLoggingImpression(Ad ad) {
    }

    public void onMediaDownloaded(Ad ad) {
    }
}
