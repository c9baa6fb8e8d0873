/*
 * Supplies square image thumbnails to a GridView from a list of image source strings. attach sets
 * the adapter and, on each global layout, derives the column count and thumbnail side from the
 * grid width. setThumbnailSize then rebuilds the shared layout params and refreshes the grid, and
 * getView applies those params to each cell. Sources are kept in insertion order, some rewritten
 * to load through a proxy prefix, and positions map straight to list indexes.
 */
package com.belvelix.rentals.image;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.belvelix.rentals.R;

import java.util.ArrayList;

public class PhotoGalleryImageAdapter extends BaseAdapter {

    private static String IMAGE_PROXY = "https://photo-proxy.example/servlet/photo-proxy?processor=IMAGE_MAGICK2&width=250&height=250&quality=80&targetUrl=";
    /**
     * Width and height in pixels requested from ImageLoader for every thumbnail.
     */
    private final int mDefaultImageResolution;

    ArrayList<String> mImageSources = new ArrayList<String>();

    private Context mContext;
    /**
     * Shared by every item view. It starts as MATCH_PARENT both ways and is replaced by a square
     * of mThumbnailSize once layout has measured the grid.
     */
    private AbsListView.LayoutParams mImageViewLayoutParams;
    private int mThumbnailSize = 0;
    private int mNumColumns = 0;
    int mImageThumbSize;
    int mImageThumbSpacing;

    public PhotoGalleryImageAdapter(Context c) {
        mDefaultImageResolution = 250;
        mContext = c;
        mImageViewLayoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
        mImageThumbSize = c.getResources().getDimensionPixelSize(R.dimen.image_thumbnail_size);
        mImageThumbSpacing = c.getResources().getDimensionPixelSize(R.dimen.image_thumbnail_spacing);
    }

    public void attach(final GridView gv) {
        gv.setAdapter(this);
        gv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                // Example: width 1080, thumb 300 and spacing 10 give 1080 / 310 = 3 columns and a
                // side of 1080 / 3 - 10 = 350. Width 0 before layout gives 0 columns, so the
                // update is skipped.
                final int numColumns = (int) Math.floor(gv.getWidth() / (mImageThumbSize + mImageThumbSpacing));
                if (numColumns > 0) {
                    final int columnWidth = (gv.getWidth() / numColumns) - mImageThumbSpacing;
                    setNumColumns(numColumns);
                    setThumbnailSize(columnWidth);
                }
            }
        });
    }

    void add(String path) {
        // Sources containing the host string get IMAGE_PROXY prepended, so they load through that
        // proxy; all other sources are stored unchanged.
        if (path.contains("ugc.rentals.example"))
            mImageSources.add(IMAGE_PROXY + path);
        else
            mImageSources.add(path);
    }

    void clear() {
        mImageSources.clear();
    }

    /**
     * Same rewrite, but inserted at a position so grid positions stay aligned with a caller that
     * inserts at the front of its own lists.
     */
    void add(int position, String path) {
        if (path.contains("ugc.rentals.example"))
            mImageSources.add(position, IMAGE_PROXY + path);
        else
            mImageSources.add(position, path);
    }

    void remove(int index) {
        mImageSources.remove(index);
    }

    public int getCount() {
        return mImageSources.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    // return an ImageView for each item, reusing convertView when possible
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView == null) {
            imageView = new ImageView(mContext);
            imageView.setLayoutParams(mImageViewLayoutParams);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            imageView = (ImageView) convertView;
        }

        // Check the height matches our calculated column width
        if (imageView.getLayoutParams().height != mThumbnailSize) {
            // A recycled view may still carry params from an older thumbnail size; resetting them
            // makes every cell the current square.
            imageView.setLayoutParams(mImageViewLayoutParams);
        }

        // Load image
        ImageLoader.loadImage(mContext, ImageSizeUrl.makeThumbUrl(mImageSources.get(position)), mDefaultImageResolution, mDefaultImageResolution, R.drawable.img_nophoto, null, imageView, ImageView.ScaleType.CENTER_CROP, true);

        return imageView;
    }

    public void setThumbnailSize(int size) {
        // The change check stops a loop: notifyDataSetChanged lays out the grid again, which fires
        // the layout listener again with the same size.
        if (size != mThumbnailSize) {
            mThumbnailSize = size;
            mImageViewLayoutParams = new AbsListView.LayoutParams(mThumbnailSize, mThumbnailSize);
            this.notifyDataSetChanged();
        }
    }

    public void setNumColumns(int numColumns) {
        mNumColumns = numColumns;
    }

    public int getNumColumns() {
        return mNumColumns;
    }
}
