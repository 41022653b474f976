package live.video.call.chat.videomeseringtone.activity.Activities;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;

import live.video.call.chat.videomeseringtone.R;

/**
 * Shows MainActivity's adView container when the native ad loads, and hides it with GONE,
 * collapsing its space, when loading fails.
 */
class NativeAdCallback extends AdListener
{

    final MainActivity activity;

    @Override
    public void onAdFailedToLoad(int i)
    {
        activity.findViewById(R.id.adView).setVisibility(View.GONE);
        // Failure logs the integer error code under the "dsityadmobnative" tag; the superclass
        // method is not called here.
        Log.i("dsityadmobnative", "onAdFailedToLoad: " + i);
    }

    @Override
    public void onAdLoaded()
    {
        super.onAdLoaded();
        activity.findViewById(R.id.adView).setVisibility(View.VISIBLE);
    }

    NativeAdCallback(MainActivity mainactivity)
    {
        activity = mainactivity;
    }
}
