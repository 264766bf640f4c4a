/*
 * Image file helpers. One reads pixel dimensions without decoding the pixels and swaps them when
 * the EXIF orientation marks a quarter turn. Another writes a Bitmap to a named file in a folder,
 * then passes the absolute path to MediaUtils.refreshGallery. saveJpeg feeds createImageFileName,
 * which reuses FileUtils.generateFileName, into saveBitmap2 at full quality.
 */
package com.zenreria.pickmedialib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    /**
     * 获取图片的宽高，根据旋转角度来变换
     */
    public static int[] getImageSize(String path) {
        // The 200 defaults are overwritten by the decoded bounds before anything is returned.
        int[] widthHeight = new int[]{200, 200};
        // If reading EXIF fails, the orientation stays normal and no swap happens.
        int orientation = ExifInterface.ORIENTATION_NORMAL;//未旋转
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;//先取出图片高宽，不占用内存
        BitmapFactory.decodeFile(path, options);
        widthHeight[0] = options.outWidth;
        widthHeight[1] = options.outHeight;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A 4000x3000 file tagged ROTATE_90 returns {3000, 4000}. Other tags, such as 180 or
        // flips, keep the stored order.
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90
                || orientation == ExifInterface.ORIENTATION_ROTATE_270) {//旋转了90或270,宽高互换（竖向图片）
            widthHeight[1] = options.outWidth;
            widthHeight[0] = options.outHeight;
        }
        return widthHeight;
    }

    public static String createImageFileName() {
        // The name is "IMG_", five random digits, the yyyyMMdd date and ".jpg". Saving over an
        // existing file of the same name replaces it, because FileOutputStream truncates.
        return "IMG_" + FileUtils.generateFileName() + ".jpg";
    }

    /**
     * Write errors are printed and give null, with no gallery refresh.
     */
    public static String saveBitmap2(Context context, Bitmap bm, Bitmap.CompressFormat format, String dirPath, String fileName, int quality) {
        File fullFile = new File(dirPath, fileName);//完整文件
        try (FileOutputStream fout = new FileOutputStream(fullFile)) {
            // A false from compress is turned into an exception so it reaches the same catch and
            // yields null.
            if (!bm.compress(format, quality, fout)) throw new IOException("compress failed");
            fout.flush();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // This runs after the try-with-resources block, so the stream is already closed when the
        // gallery is refreshed.
        String abPath = fullFile.getAbsolutePath();
        MediaUtils.refreshGallery(context, abPath);
        System.out.println("saveBitmap(context, bitmap, format, fileName, quality): " + abPath);
        return abPath;
    }

    //保存图片，返回绝对路径
    public static String saveJpeg(Context context, Bitmap bm, String dirPath) {
        return saveBitmap2(context, bm, Bitmap.CompressFormat.JPEG, dirPath, createImageFileName(), 100);
    }
}
