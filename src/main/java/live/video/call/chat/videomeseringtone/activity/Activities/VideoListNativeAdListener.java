/*
 * Facebook native-banner listener for VideoListActivity: an error logs the message and hides the
 * adView card, while a load shows the card and renders the ad through inflateNativeBannerAd.
 * Media, click and impression callbacks do nothing.
 */
package live.video.call.chat.videomeseringtone.activity.Activities;

import android.util.Log;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

import live.video.call.chat.videomeseringtone.R;

class VideoListNativeAdListener implements NativeAdListener {
    final VideoListActivity activity;

    VideoListNativeAdListener(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("diversity", "onError: " + adError.getErrorMessage());
        ((CardView) this.activity.findViewById(R.id.adView)).setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.e("divrsity", "onAdLoaded: " + ad);
        ((CardView) this.activity.findViewById(R.id.adView)).setVisibility(View.VISIBLE);
        // Rendering happens only when the loaded ad is the same object the activity holds; a null
        // field or another instance leaves the card visible with nothing rendered.
        if (this.activity.nativeBannerAd == null || this.activity.nativeBannerAd != ad) {

        } else {
            this.activity.inflateNativeBannerAd(this.activity.nativeBannerAd);
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
