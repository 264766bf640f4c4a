/*
 * Small stateless helpers: a bounded random integer, a choice between two string resources driven
 * by AdSwitch, short date and time strings in the default locale, and Chinese text labels for a
 * noise or light reading in steps of 20.
 */
package com.zenreria.zdzq.util;

import com.iedxzrdivvc.dxpim.bviz.R;
import com.zenreria.zdzq.ad.AdSwitch;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class InfoUtils {
    public static int randomInt(int min, int max) {
        // min is inclusive and max exclusive, so randomInt(1, 4) gives 1, 2 or 3. A max equal to
        // or below min makes nextInt throw IllegalArgumentException.
        return new Random().nextInt(max - min) + min;
    }

    public static int getIcpStringRes() {
        if (AdSwitch.isEnabled()) return R.string.beianhao;
        else return R.string.beianhao1;
    }

    public static String getDateShort() {
        return new SimpleDateFormat("MM/dd", Locale.getDefault()).format(new Date());
    }

    public static String getNoiseLevelDesc(int progress) {
        String desc;
        // Bands are 20 wide, so 65 falls in the 60..79 band. Anything below 20, negatives
        // included, gets the first label, and 120 or more gets the last.
        if (progress < 20) desc = "非常安静";
        else if (progress >= 20 && progress < 40) desc = "较为安静";
        else if (progress >= 40 && progress < 60) desc = "一般谈话声";
        else if (progress >= 60 && progress < 80) desc = "较为嘈杂";
        else if (progress >= 80 && progress < 100) desc = "嘈杂";
        else if (progress >= 100 && progress < 120) desc = "非常嘈杂";
        else desc = "极度嘈杂";
        return desc;
    }

    public static String getLightLevelDesc(int progress) {
        String desc;
        // Uses the same 20-wide bands as the noise labels, so equal inputs land in matching
        // positions.
        if (progress < 20) desc = "非常暗";
        else if (progress >= 20 && progress < 40) desc = "较暗";
        else if (progress >= 40 && progress < 60) desc = "一般明亮";
        else if (progress >= 60 && progress < 80) desc = "较为明";
        else if (progress >= 80 && progress < 100) desc = "非常明亮";
        else if (progress >= 100 && progress < 120) desc = "极亮";
        else desc = "极端明亮";
        return desc;
    }

    public static String getCurrentTime() {
        return new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date());
    }
}
