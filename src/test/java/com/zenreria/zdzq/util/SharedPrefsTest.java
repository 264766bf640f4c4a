/*
 * Checks SharedPrefs against Robolectric's preference storage. Values must survive into a new
 * instance with the same file name and stay apart from other names. Each ad timestamp must read 0
 * until it is saved and then fall within the time of the test.
 */
package com.zenreria.zdzq.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPrefsTest {
    /**
     * Every instance named "app" shares one preference file.
     */
    private final SharedPrefs prefs = new SharedPrefs(RuntimeEnvironment.getApplication(), "app");

    @Test
    public void readsBackWhatWasPut() {
        // An absent key returns the given default.
        assertEquals(7, prefs.getInt2("count", 7));
        prefs.putInt2("count", 3);
        prefs.putString2("name", "zd");
        prefs.putBoolean2("first", true);
        // 1L << 40 is too big for an int, so the value only reads back if it is stored as a long;
        // the key "banner" is the one getBannerTime reads.
        prefs.putLong("banner", 1L << 40);
        // A new instance with the same name reads the values that were stored above.
        SharedPrefs again = new SharedPrefs(RuntimeEnvironment.getApplication(), "app");
        assertEquals(3, again.getInt2("count", 7));
        assertEquals("zd", again.getString2("name", null));
        assertTrue(again.getBoolean2("first", false));
        // A different name uses a separate file, so the flag set under "app" is not seen there.
        assertFalse(new SharedPrefs(RuntimeEnvironment.getApplication(), "other").getBoolean2("first", false));
        assertEquals(1L << 40, again.getBannerTime());
    }

    @Test
    public void savesEachAdTimeUnderItsOwnKey() {
        // Robolectric starts each test with empty preferences, so an unsaved time reads 0.
        assertEquals(0, prefs.getBannerTime());
        long before = System.currentTimeMillis();
        prefs.saveBannerTime();
        assertTrue(prefs.getBannerTime() >= before);
        // Saving the banner time leaves the feed time at 0, which shows the two use separate keys.
        assertEquals(0, prefs.getFeedTime());
        prefs.saveFeedTime();
        prefs.saveSplashTime();
        prefs.saveVideoAdTime();
        for (long time : new long[]{prefs.getFeedTime(), prefs.getSplashTime(), prefs.getVideoAdTime()}) {
            // Each saved time must lie between the start of the test and now.
            assertTrue(time >= before && time <= System.currentTimeMillis());
        }
    }
}
