/*
 * Receives each loaded native ad, inflates a fresh ad view from the news ad layout, lets
 * ShareActivity.populateNativeAdView fill it, and puts it into the container given at
 * construction.
 */
package live.video.call.chat.videomeseringtone.activity;

import android.widget.LinearLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import live.video.call.chat.videomeseringtone.R;

class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final ShareActivity activity;
    final LinearLayout layout;

    NativeAdLoadedListener(ShareActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.layout_news_ad_container, null);
        activity.populateNativeAdView(unifiedNativeAd, adView);
        // Clears the container first, so a later ad replaces the earlier one instead of stacking
        // beside it.
        layout.removeAllViews();
        layout.addView(adView);
    }
}
