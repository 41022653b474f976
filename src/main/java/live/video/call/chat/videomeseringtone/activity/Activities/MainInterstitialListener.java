/*
 * Tracks MainActivity's interstitial: closing or failing to load sets the activity's
 * interstitialAd to null, so showInterstitial skips it until onResume loads another.
 */
package live.video.call.chat.videomeseringtone.activity.Activities;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class MainInterstitialListener extends AdListener
{

    final MainActivity activity;

    @Override
    public void onAdClosed()
    {
        super.onAdClosed();
        activity.interstitialAd = null;
    }

    @Override
    public void onAdFailedToLoad(int i)
    {
        super.onAdFailedToLoad(i);
        activity.interstitialAd = null;
        // Logs the integer error code under the "dsityadmobintr" tag.
        Log.i("dsityadmobintr", "onAdFailedToLoad: " + i);
    }

    @Override
    public void onAdLeftApplication()
    {
        super.onAdLeftApplication();
        Log.i("dsityadmobintr", "onAdLeftApplication: ");
    }

    @Override
    public void onAdLoaded()
    {
        // Loading needs no action here; showInterstitial checks isLoaded itself.
        super.onAdLoaded();
    }

    @Override
    public void onAdOpened()
    {
        super.onAdOpened();
    }

    MainInterstitialListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }
}
