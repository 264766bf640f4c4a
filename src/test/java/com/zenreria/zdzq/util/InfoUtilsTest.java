/*
 * Covers InfoUtils: noise and light descriptions at each band edge, a random range that leaves out
 * its upper bound, the short date and time formats, and the ICP string chosen by the static
 * AdSwitch.
 */
package com.zenreria.zdzq.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.iedxzrdivvc.dxpim.bviz.R;
import com.zenreria.zdzq.ad.AdSwitch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class InfoUtilsTest {
    /**
     * Each edge from 20 to 120 is paired with a value just below it where that helps (19 with 20,
     * 119 with 120), and -5 lies below every band.
     */
    private static final int[] EDGES = {-5, 19, 20, 40, 60, 80, 100, 119, 120};

    @Test
    public void levelTextsChangeAtEachBandsLowerEdge() {
        // Both arrays line up with EDGES, so 19 and 20 get different texts and 119 and 120 get
        // different texts, which shows each band starts at its lower edge.
        String[] noise = {"非常安静", "非常安静", "较为安静", "一般谈话声", "较为嘈杂", "嘈杂", "非常嘈杂", "非常嘈杂", "极度嘈杂"};
        String[] light = {"非常暗", "非常暗", "较暗", "一般明亮", "较为明", "非常明亮", "极亮", "极亮", "极端明亮"};
        for (int i = 0; i < EDGES.length; i++) {
            assertEquals(noise[i], InfoUtils.getNoiseLevelDesc(EDGES[i]));
            assertEquals(light[i], InfoUtils.getLightLevelDesc(EDGES[i]));
        }
    }

    @Test
    public void randomIntLeavesOutMax() {
        Set<Integer> seen = new HashSet<>();
        // 300 draws from randomInt(1, 4) must produce 1, 2 and 3 and never 4.
        for (int i = 0; i < 300; i++) seen.add(InfoUtils.randomInt(1, 4));
        assertEquals(new HashSet<>(java.util.Arrays.asList(1, 2, 3)), seen);
    }

    @Test
    public void datesAndTimesAreShort() {
        // The date is two digits, a slash and two digits, and the time is hours, minutes and
        // seconds with two digits each.
        assertTrue(InfoUtils.getDateShort().matches("\\d\\d/\\d\\d"));
        assertTrue(InfoUtils.getCurrentTime().matches("\\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void icpTextFollowsTheAdSwitch() {
        Context context = RuntimeEnvironment.getApplication();
        // The switch starts off, which selects beianhao1.
        assertEquals(R.string.beianhao1, InfoUtils.getIcpStringRes());
        AdSwitch.setEnabled(true);
        try {
            assertEquals(R.string.beianhao, InfoUtils.getIcpStringRes());
        } finally {
            // AdSwitch is static, so it is turned off again even if the assertion fails; otherwise
            // later tests would run with ads on.
            AdSwitch.setEnabled(false);
        }
        // The two strings must differ, or the switch check above would prove nothing about the
        // text shown.
        assertNotEquals(context.getString(R.string.beianhao), context.getString(R.string.beianhao1));
    }
}
