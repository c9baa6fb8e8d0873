package com.belvelix.rentals.image;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import java.util.HashMap;

public class ImageMemoryCache
{
    
    protected static final String TAG = "ImageMemoryCache";
    public static LruCache<String, Bitmap> sMemoryCache;
    
    public ImageMemoryCache() 
    {
        // Use 1/4th of the available memory for this memory cache.
        int maxMemory = (int)(Runtime.getRuntime().maxMemory() / 1024);
        // Cache size is in kilobytes, so sizeOf must also return kilobytes. A 64 MB heap gives
        // 65536 KB and a 16384 KB budget.
        final int cacheSize = maxMemory / 4;
        
        // Each construction replaces the static cache, so any entries in an earlier cache are
        // dropped without their references being released.
        sMemoryCache = new LruCache<String,Bitmap>(cacheSize){
            // Measure cache size in kilobytes rather than number of items.
            @Override
            protected int sizeOf(String key, Bitmap bitmap) 
            {
                // A 100x100 ARGB_8888 bitmap has 400 row bytes, so 400*100/1024 = 39 KB. Bitmaps
                // under 1 KB count as zero and never add to the budget.
                return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
            }
            
            @Override
            protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue){
                super.entryRemoved(evicted, key, oldValue, newValue);
                // Only evictions release the cache's reference. Explicit removal or replacing a
                // key leaves the count as it is.
                if (evicted){
                    ImageMemoryCache.entryRemoved(oldValue);
                }
            }
        };
    }

    
    // This handles any house keeping we need to do when the object
    // is evicted from the cache.
    protected static void entryRemoved(Bitmap oldValue) 
    {
        if (oldValue != null){
            decrementReference(oldValue);
        }
    }
    
    /**
     * Bitmaps that are not tracked are ignored. The bitmap is recycled only when its count reaches
     * zero, so every decrement must pair with an earlier increment.
     */
    public static void decrementReference(Bitmap bitmap) 
    {
        synchronized(sRefCount) {
            if (sRefCount.containsKey(bitmap)) {
                int count = sRefCount.get(bitmap);
                count--;
                sRefCount.put(bitmap, count);
                if (count == 0){
                    bitmap.recycle();
                    sRefCount.remove(bitmap);
                }
            }
        }
    }
    
    /**
     * This counts both the cache's hold and each view showing the bitmap. A bitmap becomes tracked
     * on its first increment.
     */
    public static void incrementReference(Bitmap bitmap) 
    {
        synchronized(sRefCount) {
            if (sRefCount.containsKey(bitmap)) {
                int count = sRefCount.get(bitmap);
                count++;
                sRefCount.put(bitmap, count);
            }
            else {
                // Not tracked yet, so start its count at one.
                sRefCount.put(bitmap, 1);
            }
        }
    }
    
    public static void addBitmapToMemoryCache(String key, Bitmap bitmap) 
    {
        if (sMemoryCache == null){
            new ImageMemoryCache();
        }
        
            
        // Only a key that is not yet cached is stored and counted. Storing the same key again
        // leaves the count unchanged, so no one reference is counted twice.
        if (getBitmapFromMemoryCache(key) == null) {                
            sMemoryCache.put(key, bitmap);
            ImageMemoryCache.incrementReference(bitmap);
        }
    }

    public static Bitmap getBitmapFromMemoryCache(String key) 
    {
        Bitmap bitmap = null;
        
        // A null key is never looked up and always misses.
        if ( key == null )
        {
            return bitmap;
        }
        
        if (sMemoryCache == null)
        {
            // Create the cache on demand.
            new ImageMemoryCache();
        }
        
        bitmap = sMemoryCache.get(key);
        return bitmap;
    }
    
    // Reference counts of bitmaps shown in views or held by the cache.
    private static HashMap<Bitmap, Integer> sRefCount = new HashMap<Bitmap,Integer>();
    
    /**
     * When a view is detached, its bitmap's reference is dropped and the drawable is cleared.
     * Without this, the count would never reach zero while the bitmap is still cached or shown.
     */
    public static final CachingImageView.OnDetachListener sImageViewDetachedListener = new CachingImageView.OnDetachListener() {
        
        @Override
        public void onDetached(CachingImageView imageView) {
            // release the bitmap, this will also clear the drawable
            Drawable drawable = imageView.getDrawable();
            if (null != drawable && drawable instanceof BitmapDrawable){
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                decrementReference(bitmap);
            }
            
            imageView.setImageDrawable(null);
        }
    };
    
    /**
     * Need to use this method, so that references counts are maintained
     * correctly. Otherwise, the bitmap may be recycled prematurely or
     * never be recycled.
     * 
     * @param imageView
     * @param image
     */
    public static void assignBitmapToView(ImageView imageView, Bitmap image)
    {
        // The new image is counted before the previous one is released, so a view given the
        // bitmap it already shows never drops it to zero and recycles it.
        incrementReference(image);
        // Are we reusing an image?  If so, we need to decrement the
        // reference count.
        Drawable drawable = imageView.getDrawable();
        if (null != drawable && drawable instanceof BitmapDrawable){
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            decrementReference(bitmap);
        }
        imageView.setImageBitmap(image);
        if(imageView instanceof CachingImageView) {
            // Set up a listener that tells us when this
            // view is detached from the window.  This is
            // our safety to know that we can now clear
            // the references on a bitmap.        
            ((CachingImageView) imageView).setDetachedListener(sImageViewDetachedListener);
        }
    }
    
    /**
     * Releases the view's current bitmap reference and shows the given drawable.
     * 
     * @param imageView
     * @param tempDrawable
     */
    public static void assignDrawableToView(ImageView imageView, Drawable tempDrawable)
    {
        // Are we reusing an image?  If so, we need to decrement the
        // reference count.
        Drawable drawable = imageView.getDrawable();
        // A drawable that is not a bitmap is not counted, so only the reference to the old bitmap
        // is released here.
        if (null != drawable && drawable instanceof BitmapDrawable){
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            decrementReference(bitmap);
        }

        imageView.setImageDrawable(tempDrawable);
        
    }
    
}
