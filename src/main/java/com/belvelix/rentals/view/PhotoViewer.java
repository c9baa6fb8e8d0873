package com.belvelix.rentals.view;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvelix.rentals.R;
import com.belvelix.rentals.image.ImageLoader;
import com.belvelix.rentals.image.ViewHideRequestListener;
import com.belvelix.rentals.util.Strings;

import java.util.List;

/**
 * PhotoViewer View class used to wrap the photo viewer view that supports swiping.
 *
 */
public class PhotoViewer implements OnPageChangeListener 
{
    Activity mActivity;
    ViewPager mViewPager;
    PhotoViewerAdapter mAdapter;
    ProgressBar mImageLoadingProgressBar;
    int mStartIndex;
    private int mCurrentIndex;
    private List<String> mImageSources;
    private List<String> mImageTitles;
    private List<String> mImageFooters;
    private List<String> mImageCaptions;
    private boolean mShowPageNumbers = false;


    /**
     * Interface to deliver page change events to the listener.
     */
    public interface PageChangeListener
    {
        public void onPageSelected(int pageNumber);
    }


    PageChangeListener mPageChangeListener = null;


    /**
     * Constructor.
     *
     * @param activity
     *            Activity in which the view is drawn.
     * @param imageSources
     *            List of photo sources.
     * @param imageTitles
     *            List of photo titles.
     * @param imageCaptions
     *            List of photo captions.
     * @param startIndex
     *            Index of the photo to display initially.
     * @param showPageNumbers
     *            Flag to hide or show page numbers.
     */
    public PhotoViewer(Activity activity, List<String> imageSources, List<String> imageTitles, List<String> imageFooters,
        List<String> imageCaptions, int startIndex, OnClickListener imageOnClickListener, boolean showPageNumbers)
    {
        mShowPageNumbers = showPageNumbers;
        mActivity = activity;
        mStartIndex = startIndex;
        // The start index is kept as the current index so that refresh() can clamp it and select
        // that page.
        mCurrentIndex = startIndex;

        // Create adapter; its data source is set in refresh()
        mAdapter = new PhotoViewerAdapter(mActivity, mImageSources, imageOnClickListener);

        // Register page change listener
        mViewPager = (ViewPager)mActivity.findViewById(R.id.photo_viewer_view_pager);
        // Must be registered before refresh() so that page selections made there reach
        // onPageSelected.
        mViewPager.setOnPageChangeListener(this);

        // Properties related to image loading
        mImageLoadingProgressBar = (ProgressBar)mActivity.findViewById(R.id.image_loading_progressbar);

        // Initialize images.
        refresh(imageSources, imageTitles, imageFooters, imageCaptions);
    }


    /**
     * Register the external page change listener.
     *
     * @param listener
     *            Page change listener.
     */
    public void setPageChangeListener(PageChangeListener listener)
    {
        mPageChangeListener = listener;
    }


    /**
     * Initializes the data source, refreshes internal components, and set view pager's current page number.
     *
     * @param imageSources
     *            List of photo sources.
     * @param imageTitles
     *            List of photo titles.
     * @param imageCaptions
     *            List of photo captions.
     */
    public void refresh(List<String> imageSources, List<String> imageTitles, List<String> imageFooters,
        List<String> imageCaptions)
    {
        // The lists are held by reference; titles, footers and captions are read by the same
        // position as sources, so each one must be null or at least as long as imageSources.
        mImageSources = imageSources;
        mImageTitles = imageTitles;
        mImageFooters = imageFooters;
        mImageCaptions = imageCaptions;
        // The adapter is set again after its data changes so the pager rebuilds its pages from the
        // new sources.
        mAdapter.setImageSources(imageSources);
        mViewPager.setAdapter(mAdapter);
        // Re-applies the previous index, clamped to the new list size, so a shorter list does not
        // leave the pager past its end.
        setCurrentIndex(mCurrentIndex);
        // drawTitle is called directly because setCurrentItem does not fire onPageSelected when
        // the page is already selected.
        drawTitle(mCurrentIndex);
    }


    /**
     * Gets the currently selected photo index.
     *
     * @return Index of selected photo.
     */
    public Integer getCurrentIndex()
    {
        return mCurrentIndex;
    }


    /**
     * Sets the currently selected photo index.
     *
     * @param idx
     *            Index of the photo.
     */
    public void setCurrentIndex(int idx)
    {
        // Throws if refresh() has not yet supplied image sources.
        int size = mImageSources.size();

        // Clamps into range; for an empty list, size - 1 is -1, which the next check turns into 0.
        if (idx >= size)
        {
            idx = size - 1;
        }
        if (idx < 0)
        {
            idx = 0;
        }

        mCurrentIndex = idx;
        mViewPager.setCurrentItem(idx);
    }


    /**
     * Page change listener callback.
     *
     * @param state
     *            State of the scroll.
     */
    @Override
    public void onPageScrollStateChanged(int state)
    {
    }


    /**
     * Page change listener callback which provides the scroll position of the view while scrolling.
     *
     * @param position
     *            Position of the first page currently in view.
     * @param positionOffset
     *            Value of offset for the first page currently in view. Value is between 0 (inclusive) and 1
     *            (exclusive).
     * @param positionOffsetPixels
     *            Number of pixels offset from the first page currently in view. Value is between 0 (inclusive) and
     *            page width (exclusive).
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }


    /**
     * Page change listener callback which provides the current page number, refreshes caption and propagates the event
     * to the external page change listener.
     *
     * @param pageNumber
     *            Position of the page currently in view.
     */
    @Override
    public void onPageSelected(int pageNumber)
    {
        // Keeps the index in step with user swipes so a later refresh() returns to the page being
        // viewed.
        mCurrentIndex = pageNumber;
        drawTitle(pageNumber);

        // Propagate the event to external listener.
        if (mPageChangeListener != null)
        {
            mPageChangeListener.onPageSelected(pageNumber);
        }
    }


    /**
     * Handles if the view contains caption.
     *
     * @param pageNumber
     *            Position of the page currently in view.
     */
    private void drawTitle(int pageNumber)
    {
        TextView pageNumberView = (TextView)mActivity.findViewById(R.id.photo_viewer_page_number);
        int size = mImageSources.size();

        // Out-of-range positions, including any position on an empty list, leave every text view
        // unchanged.
        if (pageNumber >= 0 && pageNumber <= size - 1)
        {
            if (mShowPageNumbers)
            {
                if (pageNumberView != null)
                {
                    // Pages are shown one-based, so position 0 of 5 reads "1 of 5".
                    pageNumberView.setText(String.format("%d of %d", pageNumber + 1, mImageSources.size()));
                }
            }
            else
            {
                if (pageNumberView != null)
                {
                    // The page number view is hidden but never shown again here, so it stays gone
                    // for this screen.
                    pageNumberView.setVisibility(View.GONE);
                }
            }

            TextView tv2 = (TextView)mActivity.findViewById(R.id.photo_viewer_title);
            if (tv2 != null)
            {
                // A title that is blank after trimming is treated as missing, and the page number
                // is then centred with no top padding.
                if (mImageTitles != null && mImageTitles.get(pageNumber) != null && !mImageTitles.get(pageNumber).trim().equals(""))
                {
                    tv2.setText(mImageTitles.get(pageNumber));
                    if (pageNumberView != null)
                    {
                        pageNumberView.setGravity(Gravity.CENTER_HORIZONTAL);
                        pageNumberView.setPadding(0, 5, 0, 0);
                    }
                }
                else
                {
                    tv2.setText("");
                    if (pageNumberView != null)
                    {
                        pageNumberView.setGravity(Gravity.CENTER);
                        pageNumberView.setPadding(0, 0, 0, 0);
                    }
                }
            }

            TextView tv3 = (TextView)mActivity.findViewById(R.id.photo_viewer_footer);
            if (tv3 != null)
            {
                // Unlike titles, a blank footer is still shown as it stands.
                if (mImageFooters != null && mImageFooters.get(pageNumber) != null)
                {
                    tv3.setText(mImageFooters.get(pageNumber));
                }
                else
                {
                    tv3.setText("");
                }
            }

            TextView tv4 = (TextView)mActivity.findViewById(R.id.photo_viewer_caption);
            if (tv4 != null)
            {
                // A null, empty or whitespace caption hides the view entirely rather than leaving
                // a blank space.
                if (mImageCaptions == null || mImageCaptions.get(pageNumber) == null || Strings.isEmptyOrWhiteSpace(mImageCaptions.get(pageNumber)))
                {
                    tv4.setVisibility(View.GONE);
                }
                else
                {
                    tv4.setText(mImageCaptions.get(pageNumber));
                    tv4.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /**
     * PhotoViewerAdapter class is the view pager adapter class of photo viewer.
     *
     */
    public class PhotoViewerAdapter extends PagerAdapter
    {
        private Context mContext;
        private List<String> mAdapterImageSources;
        private OnClickListener imageOnClickListener;


        /**
         * Constructor.
         *
         * @param context
         *            Context in which the view pager is created.
         * @param imageSources
         *            List of photo urls.
         */
        PhotoViewerAdapter(Context context, List<String> imageSources, OnClickListener imageOnClickListener)
        {
            mContext = context;
            setImageSources(imageSources);
            this.imageOnClickListener = imageOnClickListener;
        }


        /**
         * Sets the adapter's image sources data source.
         *
         * @param imageSources
         *            List of photo urls.
         */
        public void setImageSources(List<String> imageSources)
        {
            mAdapterImageSources = imageSources;
        }


        @Override
        public int getCount()
        {
            return mAdapterImageSources.size();
        }


        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            // Pages are the ImageView objects themselves, so the key returned by instantiateItem
            // is the view.
            return view == ((ImageView)object);
        }


        /**
         * Instantiates a new ImageView to display the photo.
         *
         * @param container
         *            View pager container instance.
         * @param position
         *            The page position of the item to instantiate.
         * @return An object representing the page.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            WindowManager mWinMgr = (WindowManager)mContext.getSystemService(Service.WINDOW_SERVICE);

            // The display size is read, but the results are not used.
            mWinMgr.getDefaultDisplay().getWidth();
            mWinMgr.getDefaultDisplay().getHeight();
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

            // The one shared progress bar is shown for every page created, including neighbouring
            // pages the pager builds ahead of time; the listener passed to the loader is given
            // that bar.
            mImageLoadingProgressBar.setVisibility(View.VISIBLE);
            // Requests the image at this position with R.drawable.img_nophoto as the fallback
            // drawable.
            ImageLoader.loadImage(mContext, mAdapterImageSources.get(position), 0, 0, R.drawable.img_nophoto,
                new ViewHideRequestListener(mImageLoadingProgressBar), imageView, ImageView.ScaleType.FIT_CENTER,
                false);

            ((ViewPager)container).addView(imageView, 0);
            // Without a listener the images ignore clicks.
            if (imageOnClickListener != null)
            {
                imageView.setOnClickListener(imageOnClickListener);
            }

            return imageView;
        }


        /**
         * Called when the a previously created page in List view has to be removed from the view pager.
         *
         * @param container
         *            View pager container instance.
         * @param position
         *            The page position of the item to remove.
         * @param object
         *            The same object that was returned by Instantiate Item(View, int).
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            ((ViewPager)container).removeView((ImageView)object);
        }
    }
}
