/*
 * Helpers that choose a cache file location and move whole text files to and from strings.
 * getCacheFile prefers an app cache directory on external storage and falls back to the internal
 * cache. The read and write helpers close their stream in finally blocks and ignore errors raised
 * by that close.
 */
package com.belvelix.androidlib.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.Charset;

public class Files {

    public static File getCacheFile(Context context, String fileName, boolean externalOnly) {
        String path = null;
        boolean hasSDCard = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        boolean isSDCardRemovable = isExternalStorageRemovable();
        // External storage is tried when it is mounted or not removable. Otherwise, or when no
        // external directory is found, the internal cache is used; with externalOnly set, the
        // result is null instead.
        if (hasSDCard || !isSDCardRemovable) {
            File externalDir = getExternalCacheDir(context);
            if (externalDir != null) {
                path = externalDir.getPath();
            }
        }
        if (path == null && !externalOnly) {
            path = context.getCacheDir().getPath();
        }
        if (path != null) {
            // Only a path is built; neither the file nor its directory is created.
            return new File(path + File.separator + fileName);
        }
        return null;
    }

    static File getExternalCacheDir(Context context) {
        if (hasExternalCacheDir()) {
            File dir = context.getExternalCacheDir();
            if (dir != null) {
                return dir;
            }
        }
        File storageDir = android.os.Environment.getExternalStorageDirectory();
        if (storageDir != null) {
            // Fallback path under the external storage root: root/Android/data/package/cache/.
            String cacheDir = "/Android/data/" + context.getPackageName() + "/cache/";
            return new File(storageDir.getPath() + cacheDir);
        }
        return null;
    }

    static boolean hasExternalCacheDir() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
    }

    static boolean isExternalStorageRemovable() {
        return Environment.isExternalStorageRemovable();
    }

    public static String readStringFromFile(File filename) throws IOException {
        return readStringFromFile(filename, Charset.forName("UTF-8"));
    }

    public static void writeStringToFile(File file, String string) throws IOException {
        Writer out = null;

        try {
            // FileWriter truncates any existing file and encodes with the platform default
            // charset.
            out = new BufferedWriter(new FileWriter(file));
            out.write(string);
            // This close lets its IOException reach the caller. The finally close below repeats
            // harmlessly after success and covers a failed write, ignoring its own error.
            out.close();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignore) {
                }
            }
        }
    }

    public static String readStringFromFile(File filename, Charset encoding) throws IOException {
        FileInputStream is = new FileInputStream(filename);
        try {
            Reader r = new BufferedReader(new InputStreamReader(is, encoding));
            StringBuilder result = new StringBuilder();
            final char[] cbuf = new char[8 * 1024];

            int read;
            // Reads in 8 KB chunks; read returns -1 at end of file, which ends the loop.
            while ((read = r.read(cbuf, 0, cbuf.length)) > 0) {
                result.append(cbuf, 0, read);
            }

            return result.toString();
        } finally {
            try {
                is.close();
            } catch (Exception ignore) {
            }
        }
    }

}
