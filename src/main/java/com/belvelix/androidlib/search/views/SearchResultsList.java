/*
 * A ListView whose adapter is always built internally: a GroupAndSortRealtyEntityAdapter when a
 * non-empty listing list is set, otherwise an EmptyAdapter. The setters for items, lead button,
 * recently viewed and saved adapters rebuild the adapter at once, while the setters for page name,
 * repositories, settings and user store only store a value read at the next rebuild, so they must
 * be called before a rebuilding setter. Sort style is applied to the current adapter instead of
 * causing a rebuild. Overscroll events are forwarded to an optional callback.
 */
package com.belvelix.androidlib.search.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Adapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.belvelix.androidlib.adapters.GroupAndSortRealtyEntityAdapter;
import com.belvelix.androidlib.repository.IEventRepository;
import com.belvelix.androidlib.repository.IPostConnectionRepository;
import com.belvelix.androidlib.search.views.RealEstateListingView.RecentlyViewedListingAdapter;
import com.belvelix.androidlib.search.views.RealEstateListingView.SavedListingAdapter;
import com.belvelix.androidlib.search.views.RealEstateListingView.SrpLeadButtonAdapter;
import com.belvelix.realtor_core.javalib.model.SortStyle;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.network.mapitracking.enums.PageName;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.realtor_core.settings.variants.IFirebaseSettingsRepository;

import java.util.List;

/**
 * A ListView that contains a GroupAndSortRealtyEntityAdapter and rebuilds that adapter whenever some of its properties are defined or modified.
 *
 * The adapter needs to be rebuilt as soon as possible.  The following attrs should be set as soon as possible:
 *
 *  RecentlyViewedListingAdapter (used by default implementation of the adapter)
 *  SavedListingAdapter (used by default implementation of the adapter)
 *  SrpLeadButtonAdapter (used by default implementation of the adapter)
 *  List<RealtyEntity> (used by default implementation of the adapter)
 *  Settings (used by default implementation of the adapter)
 *  UserStore (use by default implementation of the adapter)
 */
public class SearchResultsList extends ListView {
    
    /**
     * Layout resource handed to every adapter built here, fixed by the constructor.
     */
    final private int layoutId;
    
    private List<RealtyEntity> items;
    
    private SrpLeadButtonAdapter leadButtonAdapter;
    
    /**
     * Package-visible and may stay null, in which case overscroll is not forwarded.
     */
    OverScrolledCallback callback;
    
    private RecentlyViewedListingAdapter recentlyViewedListingAdapter;
    
    private SavedListingAdapter savedListingAdapter;
    
    private SortStyle sortStyle;
    
    private IUserStore userStore;
    private ISettings settings;
    private PageName mPageName;
    private IEventRepository eventRepository;
    private IFirebaseSettingsRepository firebaseSettingsRepository;
    private IPostConnectionRepository postConnectionRepository;
    
    /**
     * Runs initializeAdapter while items is still null, so a new list starts with an EmptyAdapter.
     */
    public SearchResultsList(Context context, final int layoutId) {
        super(context);
        this.layoutId = layoutId;
        
        initializeAdapter();
    }
    
    /**
     * Uses super.setAdapter because this class's own setAdapter throws; the fields read here are
     * whatever has been set so far, possibly null, and the three null arguments and false are
     * fixed.
     */
    private void initializeAdapter() {
        if (items != null && items.size() != 0) {
            super.setAdapter(new GroupAndSortRealtyEntityAdapter(getContext(), items,
                    false,
                    layoutId,
                    recentlyViewedListingAdapter,
                    savedListingAdapter,
                    leadButtonAdapter,
                    null,
                    null,
                    null,
                    mPageName,
                    postConnectionRepository,
                    eventRepository,
                    firebaseSettingsRepository,
                    userStore, settings));
        } else {
            super.setAdapter(new EmptyAdapter());
        }
    }
    
    public SortStyle getSortStyle() {
        return sortStyle;
    }
    
    /**
     * The list's own overscroll handling runs first, then the callback receives the same
     * arguments.
     */
    @Override
    protected void onOverScrolled(final int deltaX, final int deltaY, final boolean clampedX, final boolean clampedY) {
        super.onOverScrolled(deltaX, deltaY, clampedX, clampedY);
        if (callback != null) {
            callback.onOverScrolledChanged(deltaX, deltaY, clampedX, clampedY);
        }
    }
    
    public void setEventRepository(IEventRepository eventRepository) {
        this.eventRepository = eventRepository;
    }
    
    public void setFirebaseSettingsRepository(IFirebaseSettingsRepository firebaseSettingsRepository) {
        this.firebaseSettingsRepository = firebaseSettingsRepository;
    }
    
    /**
     * Each call builds a new adapter; a null or empty list installs an EmptyAdapter.
     */
    public void setItems(final List<RealtyEntity> items) {
        this.items = items;
        initializeAdapter();
    }
    
    public void setLeadButtonAdapter(final SrpLeadButtonAdapter leadButtonAdapter) {
        this.leadButtonAdapter = leadButtonAdapter;
        initializeAdapter();
    }
    
    public void setOverscrolledCallback(final OverScrolledCallback callback) {
        this.callback = callback;
    }
    
    public void setPageName(PageName pageName){
        mPageName = pageName;
    }
    
    public void setPostConnectionRepository(IPostConnectionRepository postConnectionRepository) {
        this.postConnectionRepository = postConnectionRepository;
    }
    
    public void setRecentlyViewedListingAdapter(final RecentlyViewedListingAdapter recentlyViewedListingAdapter) {
        this.recentlyViewedListingAdapter = recentlyViewedListingAdapter;
        initializeAdapter();
    }
    
    public void setSavedListingAdapter(final SavedListingAdapter savedListingAdapter) {
        this.savedListingAdapter = savedListingAdapter;
        initializeAdapter();
    }

    public void setSettings(ISettings settings){
        this.settings = settings;
    }
    
    /**
     * The stored style is returned by getSortStyle but not passed to adapters built later; it is
     * applied only when the current adapter is a GroupAndSortRealtyEntityAdapter, so with an
     * EmptyAdapter only the field changes.
     */
    public void setSortStyle(final SortStyle sortStyle) {
        this.sortStyle = sortStyle;
        
        final Adapter wrappedAdapter = getAdapter();
        if (wrappedAdapter instanceof GroupAndSortRealtyEntityAdapter) {
            ((GroupAndSortRealtyEntityAdapter) wrappedAdapter).sortBy(sortStyle, false);
        }
    }

    public void setUserStore(IUserStore userStore){
        this.userStore = userStore;
    }

    /**
     * Adapter is not supported by this view.  Do not call setAdapter.
     */
    @Override
    public void setAdapter(final ListAdapter adapter) {
        // Any external adapter is rejected with a RuntimeException, leaving the internally built
        // one in place.
        throw new RuntimeException("Not Supported");
    }
    
    /**
     * Constructor for inflation with attributes; like the other constructor, it starts with an
     * EmptyAdapter.
     */
    public SearchResultsList(final Context context, final AttributeSet attrs, final int layoutId) {
        super(context, attrs);
        this.layoutId = layoutId;
        
        initializeAdapter();
    }

    public interface OverScrolledCallback {
        void onOverScrolledChanged(int deltaX, int deltaY, boolean clampedX, boolean clampedY);
    }
}
