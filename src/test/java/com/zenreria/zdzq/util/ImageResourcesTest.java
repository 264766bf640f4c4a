/*
 * Checks that ImageResources offers 49 distinct mipmap pictures, each named qd_ plus two digits
 * and each loadable, and that randomImageId only returns ids from that set.
 */
package com.zenreria.zdzq.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ImageResourcesTest {

    @Test
    public void picksAmongTheFortyNinePictures() {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        // The set drops duplicates, so a size of 49 means 49 different ids.
        Set<Integer> ids = new HashSet<>(ImageResources.getImageIds());
        assertEquals(49, ids.size());
        for (int id : ids) {
            assertEquals("mipmap", resources.getResourceTypeName(id));
            // The name is qd_ and two digits from 00 to 59, but never qd_20.
            assertTrue(resources.getResourceEntryName(id).matches("qd_(?!20)[0-5]\\d"));
            assertTrue(resources.getDrawable(id, null).getIntrinsicWidth() > 0);
        }
        // 200 random draws must all land in the 49 listed ids.
        for (int i = 0; i < 200; i++) assertTrue(ids.contains(ImageResources.randomImageId()));
    }
}
