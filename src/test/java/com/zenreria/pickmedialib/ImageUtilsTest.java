/*
 * Runs ImageUtils under Robolectric. It saves a real JPEG, then checks the file's name and folder,
 * its decoded size, the media scan it triggers, and how getImageSize reads the EXIF orientation.
 * Each test saves its own file into a TemporaryFolder.
 */
package com.zenreria.pickmedialib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ExifInterface;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ImageUtilsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Saves a 40 by 30 solid red bitmap into the temporary folder and returns the path chosen by
     * saveJpeg.
     */
    private String saveJpeg() {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        return ImageUtils.saveJpeg(RuntimeEnvironment.getApplication(), bitmap, folder.getRoot().getPath());
    }

    @Test
    public void savesAJpegThatTheGalleryIsToldOf() {
        String path = saveJpeg();
        File file = new File(path);
        assertEquals(folder.getRoot(), file.getParentFile());
        // The name must be IMG_, then exactly thirteen digits, then .jpg; the name is passed as
        // the failure message.
        assertTrue(file.getName(), file.getName().matches("IMG_\\d{13}\\.jpg"));
        Bitmap decoded = BitmapFactory.decodeFile(path);
        assertEquals(40, decoded.getWidth());
        assertEquals(30, decoded.getHeight());
        // Robolectric's scanner shadow records each scanned path, so this proves the save also
        // asked the gallery to index the file.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(path));
    }

    @Test
    public void sizeIsTurnedOnlyByQuarterTurns() throws Exception {
        String path = saveJpeg();
        // With no orientation tag, the size comes back as width then height.
        assertArrayEquals(new int[]{40, 30}, ImageUtils.getImageSize(path));
        // Each case holds the orientation, then the expected width and height: both quarter turns
        // swap them to 30 by 40, while a half turn keeps 40 by 30.
        int[][] cases = {{ExifInterface.ORIENTATION_ROTATE_90, 30, 40},
                {ExifInterface.ORIENTATION_ROTATE_270, 30, 40}, {ExifInterface.ORIENTATION_ROTATE_180, 40, 30}};
        for (int[] c : cases) {
            // Each case overwrites the same tag in the same file, so no earlier case affects the
            // next one.
            ExifInterface exif = new ExifInterface(path);
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(c[0]));
            exif.saveAttributes();
            assertArrayEquals("orientation " + c[0], new int[]{c[1], c[2]}, ImageUtils.getImageSize(path));
        }
    }
}
