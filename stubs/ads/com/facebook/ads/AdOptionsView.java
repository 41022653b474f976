// Stand-in for Facebook Audience Network's AdOptionsView (not served to Maven here): a plain view.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdOptionsView extends FrameLayout {

    /**
     * The ad and layout are ignored, and nothing is drawn, unlike the real ad-choices view.
     */
    public AdOptionsView(Context context, NativeBannerAd ad, NativeAdLayout adLayout) {
        super(context);
    }
}
