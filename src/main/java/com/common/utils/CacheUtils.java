package com.common.utils;

import android.content.Context;
import android.text.format.Formatter;

import java.io.File;

/**
 * Size and clearing of the app's internal and external cache folders.
 */
public class CacheUtils {

    public static String getTotalCacheSize(Context context) {
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        return Formatter.formatFileSize(context, size);
    }

    /**
     * Deletes the contents of both cache folders and returns the size left afterwards.
     */
    public static String clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
        return getTotalCacheSize(context);
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteContents(child);
            child.delete();
        }
    }
}
