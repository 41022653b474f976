package live.video.call.chat.videomeseringtone.activity.Activities;

import android.util.Log;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdListener;

import live.video.call.chat.videomeseringtone.R;

/**
 * Shows or hides the ad card according to the load result.
 */
class VmCreationAdmobNativeListener extends AdListener {
    final VmCreationActivity activity;

    VmCreationAdmobNativeListener(VmCreationActivity activity) {
        this.activity = activity;
    }

    public void onAdFailedToLoad(int errorCode) {
        // Handle the failure by logging, altering the UI, and so on.
        ((CardView) this.activity.findViewById(R.id.adcardview)).setVisibility(View.GONE);
        Log.i("dsityadmobnative", "onAdFailedToLoad: " + errorCode);
    }

    /**
     * The card becomes visible in the onAdLoaded() callback and is hidden when loading fails.
     */
    public void onAdLoaded() {
        super.onAdLoaded();
        // Handle the ad loaded by altering the UI.
        ((CardView) this.activity.findViewById(R.id.adcardview)).setVisibility(View.VISIBLE);
    }
}
