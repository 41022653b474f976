package live.video.call.chat.videomeseringtone.activity.Activities;

import android.widget.LinearLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import live.video.call.chat.videomeseringtone.R;

/**
 * Receives each loaded native ad for MainActivity, inflates the ad_leaderboard layout, fills it
 * through populateAdView and makes it the only child of the placeholder layout.
 */
class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener
{

    final MainActivity activity;
    final LinearLayout layout;

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd)
    {
        // Inflated with no parent, so the view is attached only by addView below.
        UnifiedNativeAdView unifiednativeadview = (UnifiedNativeAdView)activity.getLayoutInflater().inflate(R.layout.ad_leaderboard, null);
        activity.populateAdView(nativeAd, unifiednativeadview);
        // Clearing old children first makes a later ad replace the earlier one rather than stack
        // beside it.
        layout.removeAllViews();
        layout.addView(unifiednativeadview);
    }

    NativeAdLoadedListener(MainActivity mainactivity, LinearLayout linearlayout)
    {
        activity = mainactivity;
        layout = linearlayout;
    }
}
