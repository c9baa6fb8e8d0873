package com.belvelix.realtor.cache;

import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.net.HttpResponseData;
import com.belvelix.realtor.net.HttpResponseDataImpl;
import com.belvelix.realtor.util.Files;
import com.belvelix.realtor.util.Procedure;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;

public class FileStorage implements Storage<HttpResponseData> {
    private static final String LOG_TAG = "FileStorage";

    // Time of the last cleanup of old cache files
    private static long gCacheCleanupTime = 0l;
    // Paths queued for removal on the next cache cleanup
    private static ArrayList<String> gFilesToRemove = new ArrayList<String>();

    /**
     * Returns null only when no file exists; a failed read still runs whenFetched, with null.
     */
    @Override public <V> V get(String url, Procedure<HttpResponseData, V> whenFetched) {
        String filePath = convertToFilePath(url);
        File file = fileFor(filePath);
        if (file.exists()) {
            try {
                HttpResponseData response = new HttpResponseDataImpl(HttpURLConnection.HTTP_OK, Files.readStringFromFile(file), file.toString());
                return whenFetched.run(response);
            } catch (IOException e) {
                RealtorLog.logDebug(FileStorage.class.getSimpleName(), "file not found: " + filePath);
                return whenFetched.run(null);
            }
        }
        return null;
    }

    @Override public boolean has(String url) {
        String filePath = convertToFilePath(url);
        File file = fileFor(filePath);
        return file.exists();
    }

    private static File fileFor(String filename) {
        return new File(getCacheDir(), filename);
    }

    /**
     * A null result is not written and gives null; a write failure becomes an unchecked exception.
     */
    @Override public HttpResponseData store(String url, HttpResponseData result) {
        File file = null;
        if (result == null) {
            RealtorLog.logDebug(FileStorage.class.getSimpleName(), " received a null stream for url " + url);
            return null;
        }
        try {
            String filePath = convertToFilePath(url);
            file = fileFor(filePath);
            Files.writeStringToFile(file, result.getResponseBody());
            return new HttpResponseDataImpl(HttpURLConnection.HTTP_OK, result.getResponseBody(), file.toString());
        } catch (IOException e) {
            throw new RuntimeException("error storing file: " + file, e);
        }
    }

    private static String convertToFilePath(String url) {
        return url.replace("://", "_").replace("/", "_").replace("?", "_").replace("&", "_");
    }

    /**
     * Cache persists for two days. Remove all files that have been cached longer than that
     */
    public static void cleanupCache() {
        // The product 172,800,000 fits in int, so the int multiplication does not overflow.
        long now = System.currentTimeMillis();
        long twoDaysMs = 48 * 60 * 60 * 1000;

        // Remove all files from the cache directory that have last modified times of 2 days or more
        if (now - gCacheCleanupTime >= twoDaysMs) {
            gCacheCleanupTime = now;
            deleteFile(getCacheDir(), now - twoDaysMs);
        }

        // Remove all files in the delete queue
        for (String path : gFilesToRemove) {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Copies the cached bitmap for the given url into a freshly created cache file and returns
     * the path to that copy, or null if the copy could not be made.
     */
    public static String copyFileFromCacheToExternalStorage(String fileName) {
        try {
            String filePath = convertToFilePath(fileName);

            MainApplication application = MainApplication.getInstance();
            File file = Files.getCacheFile(application, filePath, true);
            if(file == null) {
                return null;
            }

            // Recreates the file so the copy starts from an empty file; it is removed when the VM
            // exits.
            if (file.exists()) file.delete();
            file.createNewFile();
            file.deleteOnExit();

            String key = DiskLruBitmapCache.urlToKey(fileName);
            DiskLruBitmapCache bmc = DiskLruBitmapCache.getInstance();

            if (bmc.toFile(key, file)) {
                return file.getPath();
            } else {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Adds a file to the delete queue which will be removed on the next cache cleanup
     */
    public static void addFileToDelete(String filePath) {
        gFilesToRemove.add(filePath);
    }

    /**
     * Method for deleting a file that are associated with this cache storage system. If a directory is provided,
     * this method will be run on each file & sub-folder.
     *
     * @param expirationTime Files last modified at or before this timestamp are deleted.
     */
    private static void deleteFile(File file, long expirationTime) {
        // Walks directories recursively; list() returns null on an I/O error, which would make the
        // loop throw.
        if (file == null) return;

        // Run delete on all files & sub-folders in this directory
        if (file.isDirectory()) {
            for (String fileName : file.list()) {
                deleteFile(new File(file, fileName), expirationTime);
            }
        } else if (file.isFile()) {
            if (file.lastModified() <= expirationTime) {
                RealtorLog.logDebug(LOG_TAG, "delete old cache file " + file.getAbsolutePath());
                file.delete();
            }
        }
    }

    public static File getCacheDir() {
        return MainApplication.getInstance().getCacheDir();
    }

    @Override public boolean isLocal() {
        return true;
    }
}
