// Stand-in for Facebook Audience Network's Ad (not served to Maven here): the ad a listener hears from.
package com.facebook.ads;

public interface Ad {
}
