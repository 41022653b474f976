package live.video.call.chat.videomeseringtone.activity.Activities;

import android.util.Log;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdListener;

import live.video.call.chat.videomeseringtone.R;

class NativeAdCallback extends AdListener
{

    final MainActivity activity;

    @Override
    public void onAdFailedToLoad(int i)
    {
        ((CardView)activity.findViewById(R.id.adView)).setVisibility(View.GONE);
        Log.i("dsityadmobnative", (new StringBuilder()).append("onAdFailedToLoad: ").append(i).toString());
    }

    @Override
    public void onAdLoaded()
    {
        super.onAdLoaded();
        ((CardView)activity.findViewById(R.id.adView)).setVisibility(View.VISIBLE);
    }

    NativeAdCallback(MainActivity mainactivity)
    {
        activity = mainactivity;
    }
}
