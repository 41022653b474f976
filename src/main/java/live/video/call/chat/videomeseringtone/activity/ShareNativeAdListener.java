/*
 * Ad listener for the native ad loader that only toggles the card with id layoutCardView around
 * the ad. It looks the card up by id on every callback, so it depends on onCreate setting the
 * content view before loadNativeAd runs.
 */
package live.video.call.chat.videomeseringtone.activity;

import android.util.Log;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdListener;

import live.video.call.chat.videomeseringtone.R;

/**
 * Hides the card holding the native ad on failure and shows it again in onAdLoaded().
 */
class ShareNativeAdListener extends AdListener {
    final ShareActivity activity;

    ShareNativeAdListener(ShareActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        CardView cardView = activity.findViewById(R.id.layoutCardView);
        cardView.setVisibility(View.GONE);
        // Logs the numeric error code passed to this callback.
        Log.i("dsityadmobnative", "onAdFailedToLoad: " + errorCode);
    }

    @Override
    public void onAdLoaded() {
        // The default handling runs first, then the card is made visible.
        super.onAdLoaded();
        CardView cardView = activity.findViewById(R.id.layoutCardView);
        cardView.setVisibility(View.VISIBLE);

    }
}
