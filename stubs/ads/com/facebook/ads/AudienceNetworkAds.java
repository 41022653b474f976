// Stand-in for Facebook Audience Network's AudienceNetworkAds (not served to Maven here): the
// stand-in serves no ads, so there is nothing to start.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    /**
     * Does nothing here; the real call starts the SDK.
     */
    public static void initialize(Context context) {
    }
}
