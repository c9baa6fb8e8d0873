/*
 * Stores image data on disk through a DiskLruCache opened in a "bitmaps" cache directory, shared
 * as one process-wide instance. getInstance opens the cache lazily with the application context.
 * It opens it again whenever the previous open failed or close has dropped the instance. Callers
 * derive keys with urlToKey, then check, decode or copy an entry. Each read takes a Snapshot of
 * the entry's single value stream and closes it in finally. A failed open leaves mDiskCache null,
 * and every instance method then behaves as a miss.
 */
package com.belvelix.realtor.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.jakewharton.disklrucache.DiskLruCache;
import com.belvelix.androidlib.util.Files;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public class DiskLruBitmapCache {
	private static final String LOG_TAG = DiskLruBitmapCache.class
			.getSimpleName();

	static final int IO_BUFFER_SIZE = 8 * 1024;

	/**
	 * 10 * 1024 * 1024 = 10,485,760 bytes. Past this limit, DiskLruCache evicts the least recently
	 * used entries.
	 */
	private static final int DISK_CACHE_SIZE = 10 * 1024 * 1024;
	/**
	 * DiskLruCache records the app version in its journal and discards existing entries when it
	 * changes. VALUE_COUNT 1 gives each entry a single stream, read at index 0.
	 */
	private static final int APP_VERSION = 1;
	private static final int VALUE_COUNT = 1;

	private DiskLruCache mDiskCache;
	private static DiskLruBitmapCache gInstance;

	private DiskLruBitmapCache(Context context, String uniqueName, int diskCacheSize) {
		// An IOException is logged and swallowed, leaving mDiskCache null instead of failing
		// construction.
		try {
			final File diskCacheDir = Files.getCacheFile(context, uniqueName, false);
			RealtorLog.logDebug(LOG_TAG, "dish cache dir = " + diskCacheDir.getPath());
			mDiskCache = DiskLruCache.open(diskCacheDir, APP_VERSION, VALUE_COUNT, diskCacheSize);
		} catch (IOException e) {
			RealtorLog.logErrorWithThrowable(LOG_TAG, "fail to make DiskLruCache", e);
		}
	}

	public synchronized static void close() {
		if (gInstance != null) {
			if (gInstance.mDiskCache != null) {
				try {
					gInstance.mDiskCache.close();
				} catch (IOException e) {
					RealtorLog.logErrorWithThrowable(LOG_TAG, "fail to close DiskLruCache", e);
				}
			}
			// The singleton is dropped whether or not a cache was open, so the next getInstance
			// reopens the directory.
			gInstance = null;
		}
	}

	public synchronized static DiskLruBitmapCache getInstance() {
		// Also rebuilds when the held instance failed to open, so every call after a failed open
		// retries the open.
		if (gInstance == null || gInstance.mDiskCache == null) {
			gInstance = new DiskLruBitmapCache(MainApplication.getInstance(), "bitmaps",
					DISK_CACHE_SIZE);
		}
		return gInstance;
	}

	/**
	 * Workout a safe key for caching, replacing odd characters with _
	 */
	private static String normalizeUrlKey(String urlStr) {
		if (urlStr == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		int len = urlStr.length();
		for (int i = 0; i < len; i++) {
			char ch = urlStr.charAt(i);
			// Example: "A.b?c&d e" becomes "a-b_c_d_e". Other characters, including '/' and ':',
			// pass through unchanged before lowercasing.
			switch (ch) {
			case '&':
			case ' ':
				ch = '_';
				break;
			case '.':
				ch = '-';
				break;
			case '?':
				ch = '_';
				break;
			}
			sb.append(ch);
		}
		// Locale.US keeps the lowercasing independent of the device locale.
		return sb.toString().toLowerCase(Locale.US);
	}

	/**
	 * Builds a cache key from a URL: the hash of everything up to the first dash
	 * after the last slash (or up to the last slash), followed by the rest.
	 */
	public static String urlToKey(String url) {
		// dot holds the index of the last '/'. A URL with no slash is only normalized, not hashed.
		// A null url throws a NullPointerException here.
		int dot = url.lastIndexOf('/');
		if (dot == -1) {
			return normalizeUrlKey(url);
		}
		int dash = url.indexOf('-', dot + 1);
		if (dash == -1) {
			dash = dot;
		}
		int hash = url.substring(0, dash).hashCode();
		return normalizeUrlKey(hash + url.substring(dash + 1));
	}

	/**
	 * The snapshot is closed in finally to release its stream, whether or not the lookup threw.
	 */
	public synchronized boolean containsKey(String key) {
		boolean contained = false;
		DiskLruCache.Snapshot snapshot = null;
		try {
			snapshot = mDiskCache != null ? mDiskCache.get(key) : null;
			contained = snapshot != null;
		} catch (IOException e) {
			RealtorLog.logErrorWithThrowable(LOG_TAG, "fail in containsKey for " + key, e);
		} finally {
			if (snapshot != null) {
				snapshot.close();
			}
		}
		return contained;
	}

	public synchronized Bitmap getBitmap(String key) {
		Bitmap bitmap = null;
		DiskLruCache.Snapshot snapshot = null;
		try {
			snapshot = mDiskCache != null ? mDiskCache.get(key) : null;
			if (snapshot == null) {
				return null;
			}
			final InputStream in = snapshot.getInputStream(0);
			if (in != null) {
				final BufferedInputStream buffIn = new BufferedInputStream(in, IO_BUFFER_SIZE);
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inPurgeable = true;
				// decodeStream returns null for data it cannot decode, which reaches the caller
				// the same way as a miss.
				bitmap = BitmapFactory.decodeStream(buffIn, null, options);
			}
		} catch (IOException e) {
			RealtorLog.logErrorWithThrowable(LOG_TAG, "fail to get cache for " + key, e);
		} finally {
			// Closing the snapshot closes its input stream, so the buffered wrapper is not closed
			// separately.
			if (snapshot != null) {
				snapshot.close();
			}
		}
		return bitmap;
	}

	/**
	 * Returns null when the cache failed to open.
	 */
	public synchronized File getCacheFolder() {
		return mDiskCache != null ? mDiskCache.getDirectory() : null;
	}

	/**
	 * Writes the cached entry for the key to the given file.
	 * 
	 * @return true if the entry was written
	 */
	public synchronized boolean toFile(String key, File toFile) {
		boolean result = false;
		DiskLruCache.Snapshot snapshot = null;
		try {
			snapshot = mDiskCache != null ? mDiskCache.get(key) : null;
			if (snapshot == null) {
				return false;
			}
			final InputStream in = snapshot.getInputStream(0);
			if (in == null) {
				return false;
			}
			final BufferedInputStream buffIn = new BufferedInputStream(in, IO_BUFFER_SIZE);
			// Creates or truncates toFile, so an existing file there is overwritten.
			final OutputStream out = new FileOutputStream(toFile);
			byte[] buffer = new byte[1024];
			int len;
			// Copies in 1 KB chunks until read returns -1 at the end of the stream.
			while ((len = buffIn.read(buffer)) > 0) {
				out.write(buffer, 0, len);
			}
			out.close();
			// Set only after every chunk is written and out is closed; any IOException before this
			// point leaves result false.
			result = true;
		} catch (IOException e) {
			RealtorLog.logErrorWithThrowable(LOG_TAG, "fail to write cache to file " + key, e);
		} finally {
			if (snapshot != null) {
				snapshot.close();
			}
		}
		return result;
	}
}
