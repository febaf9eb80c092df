/*
 * Measures and clears the app's internal cache directory, and also its external cache directory
 * when external storage is mounted. The combined size is reported as megabytes text.
 */
package com.hd.hdapplzg.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class CacheUtils {
    //获取缓存大小
    public static String getCacheSize(Context context) throws Exception {
        // The internal cache always counts; the external one counts only while storage is mounted.
        long size = getFolderSize(context.getCacheDir()); // 缓存文件大小
        //判断是否有外部存储
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            size += getFolderSize(context.getExternalCacheDir()); // 外部存储空间大小
        }
        return formatSize(size);
    }

    //删除缓存文件
    public static void clearCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    //递归删除
    private static boolean deleteDir(File dir) {
        // Children are deleted depth-first, and the first failure aborts the walk with false. The
        // directory passed in is deleted as well.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir != null && dir.delete();
    }

    /**
     * 获取文件夹大小
     *
     * @param file
     * @return
     * @throws Exception
     */
    public static long getFolderSize(File file) throws Exception {
        long size = 0;
        // Any exception is caught, for example the one raised when listFiles returns null for a
        // non-directory, and the bytes summed so far are returned.
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                // 如果下面还有文件夹
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);

                } else {
                    size = size + fileList[i].length();

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 格式化单位
     *
     * @param size
     * @return
     */
    public static String formatSize(double size) {
        double kiloByte = size / 1024;
        double megaByte = kiloByte / 1024;
        // Anything under 0.2 MB reads "0.0M". For example, 3,670,016 bytes is 3584 KB, which is
        // 3.5 MB, giving "3.5M".
        if (kiloByte < 1) {
            return "0.0M";
        }
        if (megaByte < 0.2) {// 小于0.2M时显示为0.0M
            return "0.0M";
        }
        return String.format("%.1f", megaByte) + "M";

    }
}
