/*
 * Single helper that passes one path to MediaScannerConnection.scanFile with no MIME type and no
 * completion callback.
 */
package com.zenreria.pickmedialib;

import android.content.Context;
import android.media.MediaScannerConnection;

public class MediaUtils {

    //通知媒体扫描器，相册才会显示该文件
    public static void refreshGallery(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
