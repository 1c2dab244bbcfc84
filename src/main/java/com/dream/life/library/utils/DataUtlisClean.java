/*
 * Measures and empties the app's cache folders. Both public methods start from roots. roots
 * gathers the internal cache dir, the external one when storage is mounted, and the caller's
 * paths. It then keeps only existing folders that are neither inside another listed folder nor a
 * repeat of an earlier one. getTotalCacheSize adds up file sizes under those roots recursively and
 * formats the total. clearAllCache recursively deletes each root's children but keeps the roots.
 */
package com.dream.life.library.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Size and clearing of the app's cache: its internal and external cache dirs plus the given
 * folders (a folder inside another one is counted once).
 */
public final class DataUtlisClean {

    private DataUtlisClean() {
    }

    /** Total size, formatted as "0B", "512B", "1.50KB", "2.25MB" or "1.00GB". */
    public static String getTotalCacheSize(Context context, String[] dirs) throws Exception {
        long size = 0;
        for (File root : roots(context, dirs)) {
            size += sizeOf(root);
        }
        return formatSize(size);
    }

    /** Deletes everything inside the same folders (the folders themselves stay). */
    public static void clearAllCache(Context context, String[] dirs) {
        for (File root : roots(context, dirs)) {
            // listFiles returns null for a folder that cannot be listed, which is then skipped.
            File[] children = root.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
    }

    private static List<File> roots(Context context, String[] dirs) {
        List<File> all = new ArrayList<>();
        all.add(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            all.add(context.getExternalCacheDir());
        }
        if (dirs != null) {
            for (String dir : dirs) {
                if (dir != null) {
                    all.add(new File(dir));
                }
            }
        }
        List<File> roots = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) {
            File candidate = all.get(i);
            // Null entries, such as a missing external cache dir, and paths that do not exist are
            // dropped.
            if (candidate == null || !candidate.exists()) {
                continue;
            }
            boolean counted = false;
            for (int j = 0; j < all.size() && !counted; j++) {
                File other = all.get(j);
                // A candidate is dropped when it lies under another entry, or when an earlier
                // entry has the same canonical path. For [cache, cache/image, cache], only index 0
                // survives: cache/image is inside cache, and index 2 repeats index 0.
                counted = j != i && other != null
                        && (isInside(candidate, other) || (j < i && path(candidate).equals(path(other))));
            }
            if (!counted) {
                roots.add(candidate);
            }
        }
        return roots;
    }

    private static boolean isInside(File file, File dir) {
        // Appending the separator keeps /cache/img2 from counting as inside /cache/img, and keeps
        // a path from counting as inside itself.
        return path(file).startsWith(path(dir) + File.separator);
    }

    private static String path(File file) {
        try {
            return file.getCanonicalPath();
        } catch (IOException e) {
            // If canonical resolution fails, the absolute path is used, so links are not resolved
            // in that case.
            return file.getAbsolutePath();
        }
    }

    private static long sizeOf(File file) {
        if (!file.isDirectory()) {
            // A plain file gives its length, and File.length gives 0 for a path that no longer
            // exists.
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // Children go first because File.delete only removes empty directories.
        file.delete();
    }

    private static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = bytes / 1024.0;
        int unit = 0;
        // For example, 1536 bytes gives 1.5 and "1.50KB", and 3221225472 gives "3.00GB"; GB is the
        // top unit, so larger totals read like "2048.00GB".
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // The double is rounded half-up to two places, and toPlainString avoids exponent notation.
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString() + units[unit];
    }
}
