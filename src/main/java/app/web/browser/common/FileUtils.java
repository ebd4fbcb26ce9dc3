/*
 * Helpers for cache paths and sizes. createRootPath picks the external cache when storage is
 * available and the internal cache otherwise. getFolderSize adds up file lengths recursively, and
 * formatFileSize scales a byte count down to a short number. Both the storage-state string and the
 * number pattern come from StringDecoder.
 */
package app.web.browser.common;

import android.content.Context;
import android.os.Environment;

import app.codec.StringDecoder;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 缓存工具类
 */
public class FileUtils {

    /**
     * getExternalCacheDir is used only when isSdCardAvailable returns true.
     */
    public static String createRootPath(Context context) {
        String cacheRootPath = "";
        if (isSdCardAvailable()) {
            // /sdcard/Android/data/<application package>/cache
            cacheRootPath = context.getExternalCacheDir().getPath();
        } else {
            // /data/data/<application package>/cache
            cacheRootPath = context.getCacheDir().getPath();
        }
        return cacheRootPath;
    }

    /**
     * A zero size returns "" rather than "0". The scale is base 1024 and no unit is appended, so
     * 1536 is divided to 1.5 before formatting and the caller must know which range applied.
     */
    public static String formatFileSize(long fileS) {// 转换文件大小
        DecimalFormat df = new DecimalFormat(StringDecoder.decodePayload(""));
        String fileSizeString = "";
        if (fileS == 0) {
            return fileSizeString;
        }
        // Negative values also land in this branch unscaled.
        if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + "";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + "";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + "";
        }
        return fileSizeString;
    }

    /**
     * 判断SD卡是否可用
     *
     * @return 是否存在SD卡
     */
    public static boolean isSdCardAvailable() {
        // Storage counts as available only when the reported state equals the decoded string.
        String sDStateString = Environment.getExternalStorageState();
        if (StringDecoder.decodePayload("").equals(sDStateString)) {
            return true;
        }
        return false;
    }

    /**
     * Recurses into subdirectories. If folderName is not a directory, listFiles gives null, the
     * loop's NullPointerException is caught, and 0 is returned; an error partway through returns
     * the partial sum.
     */
    public static long getFolderSize(String folderName) throws Exception {
        long foldersize = 0;
        File file = new File(folderName);
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    foldersize =
                            foldersize + getFolderSize(fileList[i].getAbsolutePath());
                } else {
                    foldersize = foldersize + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return foldersize;
    }


}
