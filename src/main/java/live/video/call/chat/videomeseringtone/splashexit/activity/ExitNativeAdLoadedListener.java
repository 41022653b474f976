/*
 * Ad-loader callback for the exit dialog: each loaded native ad gets a fresh view from the exit ad
 * layout, which the activity fills and which then replaces whatever the given container held.
 */
package live.video.call.chat.videomeseringtone.splashexit.activity;

import android.widget.LinearLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import live.video.call.chat.videomeseringtone.R;

/**
 * Inflates the exit native-ad layout, fills it and puts it in the dialog's ad container.
 */
class ExitNativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final ExitActivity activity;
    final LinearLayout layout;

    ExitNativeAdLoadedListener(ExitActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        // Inflated without a parent, because it is attached to the container only after
        // populateNativeAd fills it.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified_exit, null);
        activity.populateNativeAd(ad, adView);
        // Clearing first means a later ad replaces the earlier one instead of stacking below it.
        layout.removeAllViews();
        layout.addView(adView);
    }
}
