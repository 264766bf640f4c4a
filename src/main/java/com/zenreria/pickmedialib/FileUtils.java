/*
 * Static helpers for local files: a readable size string in 1024-based units, a stream copy,
 * recreating a file as empty, creating folders, quiet deletion and a name stem built from random
 * digits plus the date. The methods share no state and never throw; failures are printed or
 * reported through the return value.
 */
package com.zenreria.pickmedialib;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class FileUtils {

    /**
     * Units step by 1024, so 1536 becomes 1.5 and prints "1.50KB", while 500 prints "500.00B"
     * because the pattern always shows two decimals.
     */
    public static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("#.00");
        // Zero is handled first because "#.00" has no required integer digit and would print
        // ".00".
        if (size == 0) {
            return "0B";
        }
        if (size < 1024) {
            return df.format(size) + "B";
        } else if (size < 1048576) {
            return df.format((double) size / 1024) + "KB";
        } else if (size < 1073741824) {
            return df.format((double) size / 1048576) + "MB";
        } else {
            return df.format((double) size / 1073741824) + "GB";
        }
    }

    /**
     * Errors print a stack trace and return false.
     */
    public static boolean copyFile(String oldPath, String newPath) {
        try (FileInputStream inStream = new FileInputStream(oldPath);
             FileOutputStream fs = new FileOutputStream(newPath)) {
            int byteread;
            byte[] buffer = new byte[1024];
            // read returns -1 at end of stream, which ends the loop. The output file is truncated
            // when it is opened, so a failure partway through can leave a partial copy.
            while ((byteread = inStream.read(buffer)) > 0) {
                fs.write(buffer, 0, byteread);
            }
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static File createFile(String path) {
        File file = new File(path);
        // Any existing file is deleted first, so a successful call leaves a fresh empty file. If
        // the parent folder is missing, createNewFile throws, the error is printed, and the File
        // is still returned.
        if (file.exists()) {
            boolean del = file.delete();
            System.out.println("createFile: exists-delete=" + del);
        }
        try {
            boolean create = file.createNewFile();
            System.out.println("createFile: create=" + create);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    public static boolean makeDirs(String filePath) {
        File folder = new File(filePath);
        if (!folder.exists()) { //判断文件夹是否存在
            return folder.mkdirs();//没有，则创建该文件夹
        } else {
            return folder.isFile() && folder.mkdirs();
        }
    }

    public static void deleteFile(String path) {
        File file = new File(path);
        // The delete result is ignored, so a missing or undeletable file passes silently.
        if (file.exists()) file.delete();
    }

    public static String generateFileName() {
        //以时间作为命名
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        String date = format.format(new Date());
        //随机五位数
        int i = (int) (new Random().nextDouble() * 90000.0) + 10000;
        return i + date;
    }
}
