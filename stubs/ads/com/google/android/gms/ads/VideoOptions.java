// Stand-in for the AdMob SDK's VideoOptions (not served to Maven here): default options, nothing set.
package com.google.android.gms.ads;

public class VideoOptions {

    public static class Builder {
        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
