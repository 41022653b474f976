package live.video.call.chat.videomeseringtone.activity.Activities;

import android.util.Log;

import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdListener;

class NativeAdCallback extends AdListener
{

    final MainActivity activity;

    @Override
    public void onAdFailedToLoad(int i)
    {
        ((CardView)activity.findViewById(2131230862)).setVisibility(8);
        Log.i("dsityadmobnative", (new StringBuilder()).append("onAdFailedToLoad: ").append(i).toString());
    }

    @Override
    public void onAdLoaded()
    {
        super.onAdLoaded();
        ((CardView)activity.findViewById(2131230862)).setVisibility(0);
    }

    NativeAdCallback(MainActivity mainactivity)
    {
        activity = mainactivity;
    }
}
