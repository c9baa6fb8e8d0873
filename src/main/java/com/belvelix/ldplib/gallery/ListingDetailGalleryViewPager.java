/*
 * Hosts a listing's photo gallery in a ViewPager. setListingDetail copies the listing's photos,
 * pads them with placeholder entries through GalleryUtils, replaces any previous
 * GalleryPagerAdapter and opens on page 1. Adapter events and confirmed single taps are forwarded
 * to an ITopGalleryCallback, which must be set first because the forwarding code dereferences it
 * without a check. setAdData is read only when the adapter is built, so it must come before
 * setListingDetail. The page queries translate pager positions into counts and indices of real
 * photos.
 */
package com.belvelix.ldplib.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.viewpager.widget.ViewPager;

import com.belvelix.androidlib.view.CircularViewPagerHandler;
import com.belvelix.googleads.IGoogleAds;
import com.belvelix.ldplib.R;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.activity.ActivityResultEnum;
import com.belvelix.realtor_core.javalib.model.domain.Photo;
import com.belvelix.realtor_core.javalib.model.domain.SearchFilterAdKeyValues;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.rximageloader.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class ListingDetailGalleryViewPager extends ViewPager implements LifecycleObserver {
    private GalleryPagerAdapter adapter;
    private ITopGalleryCallback callback;
    private SearchFilterAdKeyValues adData;

    public ListingDetailGalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * The adapter is built with no lifecycle, so its ad view must be released by this direct call.
     */
    private void destroyAdapter() {
        if (adapter != null) {
            adapter.onDestroy();
        }
    }

    private void initView() {
        // Keeps three pages on each side attached, so nearby ad and lead form pages are not
        // rebuilt on every swipe.
        setOffscreenPageLimit(3);

        final GestureDetector gd = new GestureDetector(getContext(), new TapGestureListener());
        // Returning false lets the pager still receive the event for swiping. The detector only
        // watches for confirmed single taps.
        setOnTouchListener((view, motionEvent) -> {
            gd.onTouchEvent(motionEvent);
            return false;
        });
        addOnPageChangeListener(new CircularViewPagerHandler(this));
    }

    public void setCallbackInterface(ITopGalleryCallback callback) {
        this.callback = callback;
    }

    public void setListingDetail(ListingDetail listingDetail, IUserStore userStore, ISettings settings) {
        // Copying keeps the placeholder entries out of the listing's own list. userStore and
        // settings must be non-null because they are read below.
        List<Photo> photos = listingDetail != null ? new ArrayList<>(listingDetail.getPhotos()) : new ArrayList<>();
        GalleryUtils.addPlaceholderPhotos(listingDetail, photos, true);
        // Releases the old adapter's ad view before it is replaced.
        destroyAdapter();
        // A null callback still counts as allowing ads, but then no IGoogleAds is passed. Opting
        // out of tracking always disables ads.
        boolean isAdEnabled = (callback == null || callback.showAd()) && !userStore.isUserDataTrackingOptedOut();
        boolean showTransparentLead = settings.isTransparentLeadExperienceEnabled() && listingDetail != null && listingDetail.isFlipTheMarketEnabled();
        adapter = new GalleryPagerAdapter(
                isAdEnabled && callback != null ? callback.getGoogleAds() : null,
                ImageUtils.getImageLoader(getContext()),
                false,
                photos,
                ImageView.ScaleType.CENTER_CROP,
                new GalleryPagerAdapterCallback(),
                listingDetail != null && listingDetail.isRental(),
                listingDetail != null && listingDetail.isDisplayingOpcityTollFreeNumber(),
                listingDetail != null && listingDetail.isEmailLeadButtonVisible(),
                listingDetail != null && listingDetail.isPhoneLeadButtonVisible(),
                false,
                listingDetail != null && (listingDetail.isNewPlan() || listingDetail.isNewPlanSpecHome()),
                isAdEnabled,
                R.layout.gallery_photo_page,
                null,
                true,
                null,
                showTransparentLead,
                null,
                null,
                null,
                listingDetail,
                adData,
                userStore,
                settings);
        setAdapter(adapter);
        // Index 0 holds the leading placeholder whenever addPlaceholderPhotos inserts one, so the
        // gallery opens on the first real photo.
        setCurrentItem(1);
    }

    /**
     * Returns -1 on placeholder pages. Example: for [fake, r0, r1, r2, fake...], page 2 gives 1,
     * and page 4 gives -1 because fewer than four REAL entries exist.
     */
    public int getCurrentPhoto() {
        return GalleryUtils.getRealPhotoIndex(adapter, super.getCurrentItem());
    }

    public int getPageCount() {
        // Counts REAL entries only, and 0 before any listing is set.
        return adapter == null ? 0 : adapter.getRealPhotoCount();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        destroyAdapter();
    }

    public void setAdData(SearchFilterAdKeyValues adData) {
        this.adData = adData;
    }

    public interface ITopGalleryCallback {
        void onEmailLeadButtonClick();

        void onPhoneLeadButtonClick();

        void onFirstImageLoaded();

        boolean showAd();

        void onGalleryClick();

        IGoogleAds getGoogleAds();
    }

    private class GalleryPagerAdapterCallback implements GalleryPagerAdapter.IGalleryPagerAdapterCallback {

        /**
         * Action values other than email and phone clicks are ignored.
         */
        @Override
        public void onLeadAction(ActivityResultEnum result) {
            if (result == ActivityResultEnum.EMAIL_BUTTON_CLICK) {
                callback.onEmailLeadButtonClick();
            } else if (result == ActivityResultEnum.PHONE_BUTTON_CLICK) {
                callback.onPhoneLeadButtonClick();
            }
        }

        @Override
        public void onFirstImageLoaded() {
            callback.onFirstImageLoaded();
        }
    }

    private class TapGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Returning true marks the tap as handled. Swipes are unaffected because the touch
            // listener still returns false.
            callback.onGalleryClick();
            return true;
        }
    }
}
