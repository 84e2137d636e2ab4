/*
 * File helpers for the app's cache screen. clearCacheFolder walks a tree depth-first and deletes
 * old entries. getAppCache adds up the sizes of the cache folders and of the app's base folder
 * with folderSize. formatSize then turns the byte count into text in binary units. Null or
 * unlistable folders count as empty.
 */
package com.syredor.whcjqyproject.utils;

import android.content.Context;

import com.syredor.whcjqyproject.WHCJQYApplication;

import java.io.File;
import java.util.Locale;

public class FileUtils {

    /**
     * Deletes what lies under dir and was last changed before curTime; returns how many it deleted.
     */
    public static int clearCacheFolder(File dir, long curTime) {
        int deleted = 0;
        // A null dir or an unreadable one ends the walk here with 0.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return 0;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Children are cleared first, so an old folder can be deleted once it has become
                // empty. A folder that still holds newer files stays, because delete fails on a
                // non-empty directory.
                deleted += clearCacheFolder(child, curTime);
            }
            // Both files and folders count, so removing one old file inside one old folder returns
            // 2.
            if (child.lastModified() < curTime && child.delete()) {
                deleted++;
            }
        }
        return deleted;
    }

    /**
     * The size of the app's cache folders and of its own folder (downloads included), as text.
     */
    public static String getAppCache(Context context) {
        // getExternalCacheDir can be null when external storage is unavailable; folderSize counts
        // that as 0.
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir())
                + folderSize(new File(WHCJQYApplication.BASEDIR));
        return formatSize(size);
    }

    private static long folderSize(File file) {
        if (file == null) {
            return 0;
        }
        // listFiles returns null for a plain file, and also for an unreadable folder, whose own
        // length is then counted instead.
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += folderSize(child);
        }
        return size;
    }

    /**
     * Uses steps of 1024 and two decimals. 1023 gives "1023B", 1536 gives "1.50KB", and 3 * 1024^3
     * gives "3.00GB".
     */
    private static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size / 1024.0;
        int unit = 0;
        // Stops at GB, so larger sizes stay in GB: 5 * 1024^4 bytes gives "5120.00GB".
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", value, units[unit]);
    }
}
