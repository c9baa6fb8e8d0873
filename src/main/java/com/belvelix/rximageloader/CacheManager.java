/*
 * Two-level bitmap cache: an in-memory LinkedHashMap keyed by request URL, backed by WEBP files
 * whose names come from the request hash code. storeBitmap writes both levels. getBitmap reads
 * memory first and then disc, putting disc hits back into memory. Memory entries are evicted
 * oldest-first whenever heap limits would be exceeded. Each disc write may start a throttled
 * background trim that deletes the least recently touched files, and touchDiscCacheFile keeps
 * files in use fresh.
 */
package com.belvelix.rximageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import rx.Observable;
import rx.schedulers.Schedulers;

@SuppressWarnings("unused")
public class CacheManager implements ICacheManager {

  /**
   * Disc budget in MB before scaling by the free-space fraction in reduceDiscCacheSize.
   */
  static final int DEFAULT_MAX_DISC_FOR_BITMAPS_MB = 1024;
  /**
   * Cap on cached bitmap bytes as a fraction of Runtime.maxMemory().
   */
  static final float DEFAULT_MAX_PERCENT_VM_FOR_BITMAPS = 0.33f;
  static final float MAX_PERCENT_VM_FOR_WHOLE_APP = 0.8f;
  /**
   * Only files with this prefix are counted or deleted by the disc trim.
   */
  static final String PREFIX_SOURCE = "il_";

  private static final String TAG = "CacheManager";
  private static final long DISC_CACHE_CLEAN_INTERVAL_MS = 1000;

  /**
   * Insertion order doubles as recency order, because getBitmapFromMemoryCache removes and re-puts
   * each hit, so iteration starts at the least recently used entry.
   */
  final LinkedHashMap<String, Bitmap> mBitmapMemoryCache = new LinkedHashMap<>();
  private final File mDiscCacheDir;
  /**
   * URLs whose disc write is in progress, so a second store of the same URL skips writing.
   */
  private final List<String> mBitmapDiscCacheQueue = new ArrayList<>();
  private final ReentrantLock mBitmapMemorySizeLock = new ReentrantLock(true);
  private final Object mCleanUpLock = new Object();
  private float mMaxMemoryForBitmapsPercent;
  /**
   * Running byte total of the bitmaps in mBitmapMemoryCache, changed only under
   * mBitmapMemorySizeLock.
   */
  private int mBitmapMemorySize = 0;
  private int mMaxDiscForBitmapsMb;
  private long mLastCleanup;

  public CacheManager(File discCacheDir, float maxMemoryForBitmapsPercent, int maxDiscForBitmapsMb) {
    mDiscCacheDir = discCacheDir;
    mMaxMemoryForBitmapsPercent = maxMemoryForBitmapsPercent;
    mMaxDiscForBitmapsMb = maxDiscForBitmapsMb;
  }

  public CacheManager(File discCacheDir) {
    this(discCacheDir, DEFAULT_MAX_PERCENT_VM_FOR_BITMAPS, DEFAULT_MAX_DISC_FOR_BITMAPS_MB);
  }

  public CacheManager(File discCacheDir, int maxDiscForBitmapsMb) {
    this(discCacheDir, DEFAULT_MAX_PERCENT_VM_FOR_BITMAPS, maxDiscForBitmapsMb);
  }

  @Override public void onLowMemory() {
    // With the percent at 0, isMemoryConsumptionOk is always false, so every memory entry is
    // evicted. No method in this class raises the percent again, so later stores skip the memory
    // cache.
    mMaxMemoryForBitmapsPercent = 0;
    checkMemoryConsumption(null);
  }

  @Override public boolean isInCache(RxImageLoaderRequest request) {
    File cacheFile = getDiscCacheFile(request);
    if (mBitmapMemoryCache.containsKey(request.getUrl())) {
      touchDiscCacheFile(cacheFile);
      return true;
    }

    return touchDiscCacheFile(cacheFile);
  }

  boolean isInMemoryCache(RxImageLoaderRequest request){
    File cacheFile = getDiscCacheFile(request);
    if (mBitmapMemoryCache.containsKey(request.getUrl())) {
      touchDiscCacheFile(cacheFile);
      return true;
    }
    return false;
  }

  boolean isInDiscCache(RxImageLoaderRequest request){
    File cacheFile = getDiscCacheFile(request);
    return touchDiscCacheFile(cacheFile);
  }

  @Override public Observable<Bitmap> getBitmap(RxImageLoaderRequest request) {
    // Emits whatever the memory-then-disc lookup returns, which is null when neither level holds
    // the image.
    return Observable.create(s -> {
      if (!s.isUnsubscribed()) {
        try {
          s.onNext(getBitmapFromMemoryCache(request));
          s.onCompleted();
        } catch (Exception ex) {
          s.onError(ex);
        }
      }
    });
  }

  @Override public void storeBitmap(RxImageLoaderRequest request, Bitmap bitmap) {
    // Runs before the lock to evict older entries and make room; a false result keeps this bitmap
    // out of memory but it still goes to disc.
    boolean memoryConsumptionOk = checkMemoryConsumption(bitmap);

    synchronized (mBitmapMemoryCache) {
      if (memoryConsumptionOk && !mBitmapMemoryCache.containsKey(request.getUrl())) {
        addBitmapSize(bitmap);
        mBitmapMemoryCache.put(request.getUrl(), bitmap);
      }
    }

    File cacheFile = getDiscCacheFile(request);
    synchronized (mBitmapDiscCacheQueue) {
      // An existing file is only touched so it survives trimming, and it is never rewritten.
      if (touchDiscCacheFile(cacheFile)) {
        return;
      }

      if (mBitmapDiscCacheQueue.contains(request.getUrl())) {
        return;
      }

      mBitmapDiscCacheQueue.add(request.getUrl());
    }

    storeBitmapInDiscCache(request, bitmap);
    synchronized (mBitmapDiscCacheQueue) {
      mBitmapDiscCacheQueue.remove(request.getUrl());
    }
  }

  private boolean checkMemoryConsumption(Bitmap bitmap) {
    Runtime info = Runtime.getRuntime();
    long availableVmBytes = info.maxMemory();
    long usedVmBytes = info.totalMemory() - info.freeMemory();

    // Example: with maxMemory 256 MB, bitmaps may use about 84 MB and the whole app about 205 MB,
    // counting the incoming bitmap in both.
    int bitmapBytes = bitmap == null ? 0 : getBitmapSize(bitmap);
    long bitmapCacheUsageBytes = mBitmapMemorySize + bitmapBytes;
    long vmUsageBytes = usedVmBytes + bitmapBytes;

    if (isMemoryConsumptionOk(bitmapCacheUsageBytes, vmUsageBytes, availableVmBytes)) {
      return true;
    }

    synchronized (mBitmapMemoryCache) {
      List<String> cleanedKeys = new ArrayList<>();
      Iterator<Map.Entry<String, Bitmap>> mapIter = mBitmapMemoryCache.entrySet().iterator();

      // Stops as soon as the projected usage fits, so only as many of the oldest entries as needed
      // are removed. Keys are collected and removed after iteration to avoid changing the map
      // mid-iteration.
      while (mapIter.hasNext() && !isMemoryConsumptionOk(bitmapCacheUsageBytes, vmUsageBytes,
          availableVmBytes)) {
        Map.Entry<String, Bitmap> entry = mapIter.next();
        cleanedKeys.add(entry.getKey());
        Bitmap bitmapRemoved = mBitmapMemoryCache.get(entry.getKey());
        long bitmapSize = getBitmapSize(bitmapRemoved);
        bitmapCacheUsageBytes -= bitmapSize;
        vmUsageBytes -= bitmapSize;

        subtractBitmapSize(bitmapRemoved);
      }

      for (String key : cleanedKeys) {
        mBitmapMemoryCache.remove(key);
      }
    }

    return isMemoryConsumptionOk(bitmapCacheUsageBytes, vmUsageBytes, availableVmBytes);
  }

  private boolean isMemoryConsumptionOk(long memoryUsageBytes, long vmUsageBytes, long availableVmBytes) {
    return mMaxMemoryForBitmapsPercent > 0
        && memoryUsageBytes / (float) availableVmBytes <= mMaxMemoryForBitmapsPercent
        && vmUsageBytes / (float) availableVmBytes <= MAX_PERCENT_VM_FOR_WHOLE_APP;
  }

  private Bitmap getBitmapFromMemoryCache(RxImageLoaderRequest request) {
    Bitmap bitmap;
    synchronized (mBitmapMemoryCache) {
      // Remove-then-put moves a hit to the newest end of the LinkedHashMap.
      bitmap = mBitmapMemoryCache.remove(request.getUrl());
      if (bitmap != null) {
        mBitmapMemoryCache.put(request.getUrl(), bitmap);
      }
    }

    if (bitmap == null) {
      bitmap = getBitmapFromDiscCache(request);
      if (bitmap != null && checkMemoryConsumption(bitmap)) {
        synchronized (mBitmapMemoryCache) {
          // Another thread may have stored the same URL meanwhile, so the size is only added once.
          if (!mBitmapMemoryCache.containsKey(request.getUrl())) {
            addBitmapSize(bitmap);
            mBitmapMemoryCache.put(request.getUrl(), bitmap);
          }
        }
      }
    }

    return bitmap;
  }

  private int getBitmapSize(Bitmap bitmap) {
    int size;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      size = bitmap.getAllocationByteCount();
    } else {
      size = bitmap.getByteCount();
    }
    return size;
  }

  private void addBitmapSize(Bitmap bitmap) {
    mBitmapMemorySizeLock.lock();
    mBitmapMemorySize += getBitmapSize(bitmap);
    mBitmapMemorySizeLock.unlock();
  }

  private void subtractBitmapSize(Bitmap bitmap) {
    mBitmapMemorySizeLock.lock();
    mBitmapMemorySize -= getBitmapSize(bitmap);
    mBitmapMemorySizeLock.unlock();
  }

  private Bitmap getBitmapFromDiscCache(RxImageLoaderRequest request) {
    Bitmap bitmap = null;
    try {
      // decodeFile returns null for a missing or undecodable file, which the caller treats as a
      // miss.
      bitmap = BitmapFactory.decodeFile(getDiscCacheFile(request).getPath());
    } catch (Exception e) {
    }
    return bitmap;
  }

  private void storeBitmapInDiscCache(RxImageLoaderRequest request, Bitmap bitmap) {
    try {
      // Trimming is requested before the new file exists, so that file is never deleted by this
      // pass.
      scheduleReduceDiscCacheSize();

      FileOutputStream os = new FileOutputStream(getDiscCacheFile(request));
      bitmap.compress(Bitmap.CompressFormat.WEBP, 100, os);
      os.close();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  private File getDiscCacheFile(RxImageLoaderRequest request) {
    // Requests with equal hash codes share one file, while the memory level is keyed by URL
    // instead.
    String fileName = String.valueOf(request.hashCode());
    return new File(mDiscCacheDir.getAbsolutePath() + "/" + PREFIX_SOURCE + fileName);
  }

  private boolean touchDiscCacheFile(File cacheFile) {
    if (cacheFile.exists()) {
      cacheFile.setLastModified(System.currentTimeMillis());
      return true;
    }
    return false;
  }

  private void scheduleReduceDiscCacheSize() {
    long cleanUpTimeMs = System.currentTimeMillis();
    synchronized (mCleanUpLock) {
      // Throttles trims to at most one per second across threads; mLastCleanup is updated under
      // the lock before the scan.
      if (cleanUpTimeMs - mLastCleanup <= DISC_CACHE_CLEAN_INTERVAL_MS) {
        return;
      }

      mLastCleanup = cleanUpTimeMs;
    }

    File[] files = mDiscCacheDir.listFiles();
    if (files == null) {
      return;
    }

    // Sorts by lastModified ascending, so index 0 is the oldest file and the newest is last.
    Observable.from(files)
        .observeOn(Schedulers.computation())
        .subscribeOn(Schedulers.io())
        .filter(f -> f.getName().startsWith(PREFIX_SOURCE))
        .toSortedList((lhs, rhs) -> Long.compare(lhs.lastModified(), rhs.lastModified()))
        .subscribe(this::reduceDiscCacheSize, this::onError);
  }

  private void reduceDiscCacheSize(List<File> bitmaps) {
    if (bitmaps == null || bitmaps.size() == 0) {
      return;
    }

    long totalSpace = getTotalDiscMemory();
    long freeSpace = getFreeDiscMemory();

    // The budget shrinks with free space. Example: 16 GB free of 64 GB gives 0.25, so 1024 MB
    // becomes 256 MB kept.
    float percent = (float)freeSpace / totalSpace;
    long maxCacheSize = (long) (mMaxDiscForBitmapsMb * 1024L * 1024L * percent);
    // When the scaled budget is not smaller than the free space, leaveSize is 0 and only the
    // newest file survives.
    long leaveSize = maxCacheSize >= freeSpace ? 0 : maxCacheSize;

    // Walk from the newest file backwards until the kept size exceeds the limit
    int i = bitmaps.size() - 1;
    long sum = 0;
    for (; i >= 0; --i) {
      // Example: with 100 MB files and leaveSize 256 MB, the sum passes the limit at the
      // third-newest file, so i points there.
      sum += bitmaps.get(i).length();
      if (sum > leaveSize) {
        break;
      }
    }

    if(i >= 0){
      // subList excludes index i, so the file that crossed the limit is kept along with all newer
      // ones. If the loop never broke, i is -1 and nothing is deleted.
      for (File victim : bitmaps.subList(0,i)){
        try {
          victim.delete();
        } catch (SecurityException ignored){
        }
      }
    }
  }

  private void onError(Throwable throwable) {
    throwable.printStackTrace();
  }

  private long getFreeDiscMemory(){
    // Both free and total space are measured on the data partition, not on mDiscCacheDir's own
    // volume.
    StatFs stat = new StatFs(Environment.getDataDirectory().getAbsolutePath());
    long size;
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2){
      size = stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
    } else {
      size = (long) stat.getAvailableBlocks() * stat.getBlockSize();
    }
    return size;
  }

  private long getTotalDiscMemory(){
    StatFs stat = new StatFs(Environment.getDataDirectory().getAbsolutePath());
    long size;
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2){
      size = stat.getBlockCountLong() * stat.getBlockSizeLong();
    } else {
      size = (long) stat.getBlockCount() * stat.getBlockSize();
    }
    return size;
  }
}
