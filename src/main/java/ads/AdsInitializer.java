package ads;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;

/**
 * Starts the AdMob and Audience Network SDKs.
 */
public class AdsInitializer {
    /**
     * AdMob starts first, then Audience Network; neither call's result is checked here.
     */
    public static void init(Context context) {
        MobileAds.initialize(context);
        AudienceNetworkAds.initialize(context);
    }
}
