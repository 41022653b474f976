/*
 * When an AdMob unified native ad arrives, inflates the ad_unified layout, lets the creation
 * activity fill it through populateNativeAdView and places it in the given container.
 */
package live.video.call.chat.videomeseringtone.activity.Activities;

import android.widget.LinearLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import live.video.call.chat.videomeseringtone.R;

class NativeAdViewBinder implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final VmCreationActivity activity;
    final LinearLayout layout;

    NativeAdViewBinder(VmCreationActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified, null);
        this.activity.populateNativeAdView(nativeAd, adView);
        // Clearing the container first keeps only one ad view in it, so a later load replaces the
        // earlier ad instead of adding a second one.
        this.layout.removeAllViews();
        this.layout.addView(adView);
    }
}
