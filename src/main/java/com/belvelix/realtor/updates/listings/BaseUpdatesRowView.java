/*
 * Base for one horizontal section of the updates screen: a title, an optional subtitle, an
 * optional elapsed-time label and a horizontally scrolling UpdatesRecyclerView of items. Its
 * constructors inflate nothing, so each subclass constructor must call initialize, which inflates
 * the layout, binds the child views and applies the XML title. Callers then set the section type
 * and callbacks before calling the setUpdates overload the subclass overrides, because subclasses
 * read mSectionType and mUpdatesCallbacks when they build their adapter. onDestroy detaches the
 * adapter.
 */
package com.belvelix.realtor.updates.listings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.androidlib.search.views.RealEstateListingView;
import com.belvelix.realtor.updates.R;
import com.belvelix.realtor.updates.UpdatesActionCallbacks;
import com.belvelix.realtor.updates.enums.City;
import com.belvelix.realtor.updates.enums.SectionType;
import com.belvelix.realtor.updates.listings.adapter.UpdatesListingsAdapter;
import com.belvelix.realtor.updates.listings.adapter.UpdatesPopularCityAdapter;
import com.belvelix.realtor.updates.view.UpdatesSearchCardView;
import com.belvelix.realtor_core.javalib.model.domain.updates.get.Property;
import com.belvelix.realtor_core.javalib.model.domain.updates.get.SearchUpdate;
import com.belvelix.realtor_core.utils.DateUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * T is the adapter type the subclass installs; getAdapter casts to it without checking, so
 * setAdapter should be the only way the adapter is set.
 */
public abstract class BaseUpdatesRowView<T extends RecyclerView.Adapter> extends LinearLayout {

    protected TextView mTitleTextView;
    protected TextView mSubtitleTextView;
    protected TextView mTimeTextView;
    /**
     * Stays null until setLatestTime is called, and while null setLatestTimeView hides the time
     * label.
     */
    protected Date mLatestTime;
    protected SectionType mSectionType;
    /**
     * Every view field is null until initialize runs, so all accessors below that touch a view
     * need initialize first.
     */
    protected UpdatesRecyclerView mItemsRecyclerView;
    protected UpdatesActionCallbacks mUpdatesCallbacks;

    /**
     * None of these constructors calls initialize; subclasses must do it themselves once the view
     * exists.
     */
    public BaseUpdatesRowView(Context context) {
        super(context);
    }

    public BaseUpdatesRowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseUpdatesRowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseUpdatesRowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @SuppressLint("CustomViewStyleable")
    private void initWithCustomAttributes(Context context, @Nullable AttributeSet attrs) {
        // Without XML attributes, as when built from code, the title stays empty until setTitle is
        // called.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    R.styleable.com_belvelix_realtor_updates_listings_UpdatesListingsView);
            // Must run after the layout is inflated, since setTitle writes into mTitleTextView;
            // that is why initialize calls this last.
            setTitle(typedArray.getString(R.styleable.com_belvelix_realtor_updates_listings_UpdatesListingsView_title));
            typedArray.recycle();
        }
    }

    @SuppressWarnings("unchecked")
    public T getAdapter() {
        // Returns null once onDestroy has cleared the adapter or before any setUpdates call.
        return (T) mItemsRecyclerView.getAdapter();
    }

    public List<Serializable> getItems() {
        // Works through UpdatesRecyclerView.getUpdatesAdapter, whose setAdapter accepts only
        // IUpdatesAdapter instances; needs an adapter to be set.
        return mItemsRecyclerView.getUpdatesAdapter().getItems();
    }

    public RecyclerView getItemsRecyclerView() {
        return mItemsRecyclerView;
    }

    public Date getLatestTime() {
        return mLatestTime;
    }

    public SectionType getSectionType() {
        return mSectionType;
    }

    public String getTitle() {
        return mTitleTextView.getText()
                .toString();
    }

    protected void initialize(Context context, @Nullable AttributeSet attrs) {
        LayoutInflater.from(context)
                .inflate(R.layout.updates_horizontal_section, this, true);

        mTitleTextView = (TextView) findViewById(R.id.feed_horizontal_section_title);
        mSubtitleTextView = (TextView) findViewById(R.id.feed_horizontal_section_subtitle);
        mTimeTextView = (TextView) findViewById(R.id.feed_horizontal_section_time);
        mItemsRecyclerView = (UpdatesRecyclerView) findViewById(R.id.feed_horizontal_section_recycler_view);
        // Items scroll horizontally, in normal (not reversed) order.
        mItemsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), HORIZONTAL, false));
        initWithCustomAttributes(context, attrs);
    }

    /**
     * Views might need to release some resources.
     */
    public void onDestroy() {
        // Detaching drops the recycler's hold on the adapter and its items; getAdapter, getItems
        // and onViewIntegrityChanged need a new setUpdates call afterwards.
        mItemsRecyclerView.setAdapter(null);
    }

    /**
     * Notifies the adapter that its data set has changed.
     */
    public void onViewIntegrityChanged() {
        // Rebinds every visible item, for example after saved state behind the cards has changed.
        getAdapter().notifyDataSetChanged();
    }

    public void setAdapter(T adapter) {
        mItemsRecyclerView.setAdapter(adapter);
    }

    public void setLatestTime(Date latestTime) {
        mLatestTime = latestTime;
    }

    public void setLatestTimeView(boolean showTimeRange) {
        // The label shows only when both the flag is true and a time was set; otherwise it is
        // removed from layout with GONE.
        if (showTimeRange && mLatestTime != null) {
            final String feedTimeStr =
                    DateUtils.TimeCalc.getElapsedTimeStr(mLatestTime, DateUtils.UnitSize.MEDIUM);
            mTimeTextView.setText(feedTimeStr);
            mTimeTextView.setVisibility(View.VISIBLE);
        } else {
            mTimeTextView.setVisibility(View.GONE);
        }
    }

    public void setOnScrollListener(RecyclerView.OnScrollListener onScrollListener) {
        // Before initialize the recycler is null and the listener is silently dropped; listeners
        // accumulate, so repeated calls add duplicates.
        if (mItemsRecyclerView != null) {
            mItemsRecyclerView.addOnScrollListener(onScrollListener);
        }
    }

    protected void setRecyclerViewCacheSize(int size) {
        mItemsRecyclerView.setItemViewCacheSize(size);
    }

    public void setSectionType(SectionType sectionType) {
        // The row takes the section's view id, so each section can be found with findViewById, and
        // only one row per section type should exist under a parent.
        setId(sectionType.getId());
        mSectionType = sectionType;
    }

    public void setSubtitle(String subtitle) {
        // Null or empty text hides the subtitle with GONE instead of showing a blank line.
        if (!TextUtils.isEmpty(subtitle)) {
            mSubtitleTextView.setText(subtitle);
            mSubtitleTextView.setVisibility(VISIBLE);
        } else {
            mSubtitleTextView.setVisibility(GONE);
        }
    }

    public void setTitle(String title) {
        mTitleTextView.setText(title);
    }

    public void setTitle(@StringRes int titleResId) {
        mTitleTextView.setText(titleResId);
    }

    /**
     * Default does nothing; each subclass overrides only the overload matching the data its
     * adapter shows, so calling another overload has no effect.
     */
    public void setUpdates(List<City> cities, UpdatesPopularCityAdapter.UpdatesPopularCityListener listener) {

    }

    public void setUpdates(List<Property> updates, UpdatesListingsAdapter.UpdatesListingsListener listener,
            RealEstateListingView.SavedListingAdapter savedListingAdapter, Integer savedSearchCount) {

    }

    public void setUpdates(SearchUpdate searchUpdate, UpdatesListingsAdapter.UpdatesListingsListener listener,
            RealEstateListingView.SavedListingAdapter savedListingAdapter, UpdatesSearchCardView.SavedSearchAdapter savedSearchAdapter) {

    }

    /**
     * Stored for later: subclasses pass it into the adapter they create, so it must be set before
     * setUpdates.
     */
    public void setUpdatesCallbacks(UpdatesActionCallbacks callbacks) {
        this.mUpdatesCallbacks = callbacks;
    }

}
