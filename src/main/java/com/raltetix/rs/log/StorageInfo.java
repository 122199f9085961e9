/*
 * Reports free and total bytes for a filesystem path, and locates the internal, primary external
 * and secondary external storage paths. The size methods use StatFs directly. The path lookups go
 * through ReflectiveLookup, environment variables whose names come from StringCipher.decrypt, and
 * reflective method calls; they log any failure through RemoteLog and return null. The static
 * methods keep no state between calls.
 */
package com.raltetix.rs.log;

import android.content.Context;
import android.os.Build;
import android.os.StatFs;
import android.util.Log;

import java.io.File;
import java.lang.reflect.Method;

import com.raltetix.commons.reflect.ReflectiveLookup;
import com.raltetix.rs.util.RemoteLog;
import com.raltetix.rs.util.StringCipher;

public final class StorageInfo {
    public static final String NO_VALUE = "EMPTY";

    private final static StorageInfo INSTANCE = new StorageInfo();

    /**
     * singleton 적용
     */
    private StorageInfo() {
    }

    public static StorageInfo getInstance() {
        return INSTANCE;
    }

    /**
     * Returns 0 for a null path; otherwise the free bytes as StatFs reports them.
     */
    public static long getAvailableSize(String filePath) {
        long ret = 0;
        StatFs diskInfo;
        if (null == filePath) {
            return ret;
        }

        diskInfo = new StatFs(filePath);
        // API 18 and later give byte counts directly; older releases need block count times block
        // size.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            ret = diskInfo.getAvailableBytes();
        } else {
            int available = diskInfo.getAvailableBlocks();
            int bsize = diskInfo.getBlockSize();
            // The cast comes before the multiply so the product is taken in long: 2,000,000 blocks
            // of 4096 bytes is 8,192,000,000, past the int range.
            ret = (long) available * bsize;
        }
        return ret;
    }

    /**
     * Same as getAvailableSize but for the whole filesystem size; a null path gives 0.
     */
    public static long getTotalSize(String filePath) {
        long ret = 0;
        StatFs diskInfo;
        if (null == filePath) {
            return ret;
        }

        diskInfo = new StatFs(filePath);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            ret = diskInfo.getTotalBytes();
        } else {
            int total = diskInfo.getBlockCount();
            int bsize = diskInfo.getBlockSize();
            ret = (long) total * bsize;
        }
        return ret;
    }

    /**
     * The used share is truncated toward zero: total 1000 with 750 available gives 25. Results of
     * 0 or below become 1, so an unused disk shows 1. A total of 0 also ends as 1, since the NaN
     * or negative infinity from the division casts to 0 or below.
     */
    public static int getUsagePercent(long availableSize, long totalSize) {
        int percent = (int) ((double) (totalSize - availableSize) / totalSize * 100);
        if(percent<=0) {
             percent = 1;
        }
        return percent;
    }

    /**
     * Casts the object ReflectiveLookup.getDataDirectory returns to File and gives its absolute
     * path.
     */
    public static String getInternalPath() {
        File extDir = (File) ReflectiveLookup.getDataDirectory();
        return extDir.getAbsolutePath();
    }

    /**
     * Returns null unless the external storage state equals one of two values read through
     * ReflectiveLookup.getStaticField; it also returns null when any step throws.
     */
    public static String getExternalPath() {
        try {
            String model = (String) ReflectiveLookup.getExternalStorageState();
            if (ReflectiveLookup.getStaticField(StringCipher.decrypt("")).equals(model) || ReflectiveLookup.getStaticField(StringCipher.decrypt("")).equals(model)) {
                String path;
                // When the environment variable is set, its colon-separated list is scanned by
                // findSdcardPath, which may itself return null. Otherwise the external storage
                // directory is used.
                if (System.getenv(StringCipher.decrypt("")) != null) {
                    path = findSdcardPath(StringCipher.decrypt(""));
                } else {
                    File dir = (File) ReflectiveLookup.getExternalStorageDirectory();
                    path = dir.getAbsolutePath();
                }
                return path;
            }
        } catch (Exception e) {
            RemoteLog.error("SI", Log.getStackTraceString(e));
        }
        return null;
    }

    /**
     * Finds a second storage volume. Returns null when the storage state does not match, when
     * nothing is found, or when a call fails.
     */
    public static String getSecondaryPath(Context context) {
        try {
            String model = (String) ReflectiveLookup.getExternalStorageState();
            if (ReflectiveLookup.getStaticField(StringCipher.decrypt("")).equals(model) || ReflectiveLookup.getStaticField(StringCipher.decrypt("")).equals(model)) {
                // On API 23 and later, a one-String method is looked up by name on the context's
                // class and invoked. The second entry of the File array it returns is taken as the
                // secondary volume.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    try {
                        Method method = context.getClass().getMethod(StringCipher.decrypt(""), String.class);
                        File[] paths = (File[]) method.invoke(context, "");
                        for (File path : paths) {
                            Log.d("SI", "M OS STR : " + path);
                        }
                        // Index 0 is treated as the primary volume, so fewer than two entries, or
                        // a null second entry, means there is none.
                        if (paths.length > 1 && paths[1] != null) {
                            Log.d("SI", "SEC : " + paths[1].getPath());
                            return paths[1].getPath();
                        } else {
                            return null;
                        }
                    } catch (Exception e) {
                        // After a failure here, control falls to the final return null, so the
                        // environment-variable branches are not tried on API 23 and later.
                        RemoteLog.error("SI", Log.getStackTraceString(e));
                    }
                } else if (System.getenv(StringCipher.decrypt("")) != null) {
                    Log.d("SI", "SEC : " + System.getenv(StringCipher.decrypt("")));
                    return findExternalSdPath(StringCipher.decrypt(""));
                } else if (System.getenv(StringCipher.decrypt("")) != null) {
                    Log.d("SI", "EXT2 : " + System.getenv(StringCipher.decrypt("")));
                    return findExternalSdPath(StringCipher.decrypt(""));
                } else if (System.getenv(StringCipher.decrypt("")) != null) {
                    Log.d("SI", "EXT_A_STR : " + System.getenv(StringCipher.decrypt("")));
                    return findExternalSdPath(StringCipher.decrypt(""));
                }
            }
        } catch (Exception e) {
            RemoteLog.error("SI", Log.getStackTraceString(e));
        }
        return null;
    }

    /**
     * Splits the variable's value on colons and returns the first entry whose lower-case form
     * names an sdcard, sd_card, sd-card or legacy directory but not extsdcard. For
     * "/storage/extSdCard:/storage/sdcard0", the first entry lowers to extsdcard and is skipped,
     * so "/storage/sdcard0" is returned. An unset variable throws inside the try and yields null,
     * as does having no match.
     */
    private static String findSdcardPath(String envName) {

        try {
            String[] directoryNames = System.getenv(envName).split(":");
            for (String directoryName : directoryNames) {
                if ((directoryName.toLowerCase().contains("sdcard") ||
                        directoryName.toLowerCase().contains("sd_card") ||
                        directoryName.toLowerCase().contains("legacy") ||
                        directoryName.toLowerCase().contains("sd-card")) && !directoryName.toLowerCase().contains("extsdcard")) {
                    return directoryName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Works like findSdcardPath, but extsdcard entries are accepted too, and any entry containing
     * sdcard matches, so list order decides: "/mnt/sdcard:/mnt/extSdCard" yields "/mnt/sdcard". An
     * unset variable or no match gives null.
     */
    private static String findExternalSdPath(String envName) {

        try {
            String[] directoryNames = System.getenv(envName).split(":");
            for (String directoryName : directoryNames) {
                if (directoryName.toLowerCase().contains("sdcard") ||
                        directoryName.toLowerCase().contains("_externalsd") ||
                        directoryName.toLowerCase().contains("external_sd") ||
                        directoryName.toLowerCase().contains("extsdcard")) {
                    return directoryName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

}
