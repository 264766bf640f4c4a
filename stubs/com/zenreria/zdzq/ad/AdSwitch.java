/*
 * Stand-in for the app's switch over its ad service, which is not rebuilt here: ads are off until
 * a caller (a test) turns them on.
 */
package com.zenreria.zdzq.ad;

public class AdSwitch {
    private static boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        AdSwitch.enabled = enabled;
    }
}
