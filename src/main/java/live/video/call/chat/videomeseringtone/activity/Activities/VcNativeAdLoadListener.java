/*
 * When a unified native ad arrives, it inflates a new ad view, lets VcCreationActivity populate it
 * from the ad, and makes it the layout's sole child.
 */
package live.video.call.chat.videomeseringtone.activity.Activities;

import android.widget.LinearLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import live.video.call.chat.videomeseringtone.R;

class VcNativeAdLoadListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final VcCreationActivity activity;
    final LinearLayout layout;

    VcNativeAdLoadListener(VcCreationActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        UnifiedNativeAdView adView = (UnifiedNativeAdView) this.activity.getLayoutInflater().inflate(R.layout.ad_leaderboard, null);
        this.activity.populateAdView(ad, adView);
        // Removing old children first makes each newly loaded ad replace the previous one.
        this.layout.removeAllViews();
        this.layout.addView(adView);
    }
}
