/*
 * When a unified native ad arrives, it inflates a fresh ad view, has AcCreationActivity fill it
 * from the ad, and makes that view the layout's only child.
 */
package live.video.call.chat.videomeseringtone.activity.Activities;

import android.widget.LinearLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import live.video.call.chat.videomeseringtone.R;

class AcNativeAdLoadListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final AcCreationActivity activity;
    final LinearLayout layout;

    AcNativeAdLoadListener(AcCreationActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        UnifiedNativeAdView adView = (UnifiedNativeAdView) this.activity.getLayoutInflater().inflate(R.layout.ad_leaderboard, null);
        this.activity.populateUnifiedNativeAdView(ad, adView);
        // Clearing first means a later ad replaces the earlier one instead of stacking beside it.
        this.layout.removeAllViews();
        this.layout.addView(adView);
    }
}
