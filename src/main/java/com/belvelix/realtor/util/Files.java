/*
 * Reads a whole file into a string, writes a string to a file, and picks a cache file location.
 * getCacheFile uses getExternalCacheDir when external storage is mounted or not removable.
 * getExternalCacheDir builds the path by hand when the platform gives none. Read and write open
 * their own streams per call, and no state is shared.
 */
package com.belvelix.realtor.util;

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

/**
 * Small file and cache-path helpers. Read and write failures, including the final flush on write,
 * reach the caller as IOException; other close failures are ignored.
 */
public class Files {
  public static String readStringFromFile(File file) throws IOException {
    return readStringFromFile(file,Charset.forName("UTF-8"));
  }

  public static String readStringFromFile(File file,Charset charset) throws IOException {
    // The stream is opened outside the try, so a missing or unreadable file throws before the
    // finally runs.
    FileInputStream inputStream = new FileInputStream(file);

    try {
      Reader reader = new BufferedReader(new InputStreamReader(inputStream,charset));
      StringBuilder builder = new StringBuilder();
      char[] buffer = new char[8192];

      int read;
      // Reads in 8192-char chunks until read returns -1 at end of stream; an empty file yields "".
      while ((read = reader.read(buffer,0,buffer.length)) > 0) {
        builder.append(buffer,0,read);
      }

      return builder.toString();
    } finally {
      try {
        inputStream.close();
      } catch (Exception ignore){
      }
    }
  }

  public static void writeStringToFile(File file,String data) throws IOException {
    Writer writer = null;
    try {
      // FileWriter truncates an existing file and uses the platform default charset, unlike the
      // UTF-8 default of readStringFromFile.
      writer = new BufferedWriter(new FileWriter(file));
      writer.write(data);
      // Closing here lets a failed flush reach the caller as IOException; the later close in
      // finally only swallows errors.
      writer.close();
    }
    finally {
      if(writer != null){
        try {
          writer.close();
        } catch (IOException ignore) {}
      }
    }
  }

  /**
   * Returns a File under the chosen cache directory, which is not created here. When internalOnly
   * is true there is no fallback to context.getCacheDir(), so null comes back if no external
   * directory is found.
   */
  public static File getCacheFile(Context context,String name,boolean internalOnly) {
    String cachePath = null;
    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !isExternalStorageRemovable()) {
      final File externalCacheDir = getExternalCacheDir(context);
      if (externalCacheDir != null) {
        cachePath = externalCacheDir.getPath();
      }
    }

    if (cachePath == null && !internalOnly) {
      cachePath = context.getCacheDir().getPath();
    }

    if (cachePath == null) {
      return null;
    }

    return new File(cachePath + File.separator + name);
  }

  static File getExternalCacheDir(Context context) {
    File externalCacheDir = null;
    if (hasExternalCacheDir()) {
      externalCacheDir = context.getExternalCacheDir();
    }

    // Without a platform-provided external cache dir we construct it ourselves
    if (externalCacheDir == null) {
      final File externalStorageDir = Environment.getExternalStorageDirectory();
      if (externalStorageDir != null) {
        // Example: for package "a.b" under /sdcard this gives /sdcard/Android/data/a.b/cache/.
        final String cacheDir = "/Android/data/" + context.getPackageName() + "/cache/";
        externalCacheDir = new File(externalStorageDir.getPath() + cacheDir);
      }
    }
    return externalCacheDir;
  }

  static boolean isExternalStorageRemovable() {
    return Environment.isExternalStorageRemovable();
  }

  static boolean hasExternalCacheDir() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
  }
}
