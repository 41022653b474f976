/*
 * Ad listener bound to VcCreationActivity that sets the visibility of the activity's adView card
 * from load results. It looks the card up by id again on each callback.
 */
package live.video.call.chat.videomeseringtone.activity.Activities;

import android.util.Log;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdListener;

import live.video.call.chat.videomeseringtone.R;

/**
 * Toggles the adView card: hidden on a failed load, shown on the onAdLoaded() callback.
 */
class VcAdListener extends AdListener {
    final VcCreationActivity activity;

    VcAdListener(VcCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        ((CardView) this.activity.findViewById(R.id.adView)).setVisibility(View.GONE);
        // The int argument is the SDK error code, so the log tells failed loads apart.
        Log.i("dsityadmobnative", "onAdFailedToLoad: " + i);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        ((CardView) this.activity.findViewById(R.id.adView)).setVisibility(View.VISIBLE);
    }
}
