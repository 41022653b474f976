// Stand-in for the AdMob SDK's MobileAds (not served to Maven here): the stand-in serves no ads,
// so there is nothing to start.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context) {
    }
}
