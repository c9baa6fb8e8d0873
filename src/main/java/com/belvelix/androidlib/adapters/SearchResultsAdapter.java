/*
 * Shows a flat list of realty entities, one RealEstateListingView per row. setEntities, called
 * from the constructor after every helper field is stored, keeps a read-only view of the given
 * list and builds a parallel list of each entity's property index in the same order. getView
 * reuses a recycled RealEstateListingView when one is offered, or else builds one from the stored
 * helpers and repositories. It then binds the row's entity, its position in the index list, the
 * page name and the lead-button helper.
 */
package com.belvelix.androidlib.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.belvelix.androidlib.repository.IEventRepository;
import com.belvelix.androidlib.repository.IPostConnectionRepository;
import com.belvelix.androidlib.search.views.RealEstateListingView;
import com.belvelix.androidlib.search.views.RealEstateListingView.EstimateMortgageAdapter;
import com.belvelix.androidlib.search.views.RealEstateListingView.HiddenListingAdapter;
import com.belvelix.androidlib.search.views.RealEstateListingView.RecentlyViewedListingAdapter;
import com.belvelix.androidlib.search.views.RealEstateListingView.SavedListingAdapter;
import com.belvelix.androidlib.search.views.RealEstateListingView.SrpLeadButtonAdapter;
import com.belvelix.androidlib.search.views.RealEstateListingView.SrpShareButtonAdapter;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.network.mapitracking.enums.PageName;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.realtor_core.settings.variants.IFirebaseSettingsRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchResultsAdapter extends RealtorAdapter {
    private List<RealtyEntity> entities = new ArrayList<RealtyEntity>();
    /**
     * Filled in step with entities, so index i here belongs to entities.get(i); every row view is
     * handed this same list instance along with its own position.
     */
    private List<PropertyIndex> propertyIndexes = new ArrayList<PropertyIndex>();
    private final SavedListingAdapter savedAdapter;
    private final int viewType;
    private final RecentlyViewedListingAdapter recentlyViewedAdapter;
    private final SrpLeadButtonAdapter leadButtonAdapter;
    private final HiddenListingAdapter hiddenAdapter;
    private final SrpShareButtonAdapter shareButtonAdapter;
    private final EstimateMortgageAdapter mortgageAdapter;
    private final IPostConnectionRepository postConnectionRepository;
    private final IEventRepository eventRepository;
    private final IFirebaseSettingsRepository firebaseSettingsRepository;
    private final ISettings settings;
    private final IUserStore userStore;

    private PageName pageName;

    public SearchResultsAdapter(List<RealtyEntity> entities, int viewType, PageName pageName, RecentlyViewedListingAdapter recentlyViewedAdapter,
                                SavedListingAdapter savedAdapter, SrpLeadButtonAdapter leadButtonAdapter,
                                HiddenListingAdapter hiddenAdapter,
                                SrpShareButtonAdapter shareButtonAdapter, EstimateMortgageAdapter mortgageAdapter,
                                IPostConnectionRepository postConnectionRepository, IEventRepository eventRepository,
                                IFirebaseSettingsRepository firebaseSettingsRepository,
                                IUserStore userStore,
                                ISettings settings) {

        this.savedAdapter = savedAdapter;
        this.viewType = viewType;
        this.pageName = pageName;
        this.recentlyViewedAdapter = recentlyViewedAdapter;
        this.leadButtonAdapter = leadButtonAdapter;
        this.hiddenAdapter = hiddenAdapter;
        this.shareButtonAdapter = shareButtonAdapter;
        this.mortgageAdapter = mortgageAdapter;
        this.postConnectionRepository = postConnectionRepository;
        this.eventRepository = eventRepository;
        this.firebaseSettingsRepository = firebaseSettingsRepository;
        this.userStore = userStore;
        this.settings = settings;

        // Runs after every field is stored, since it ends with notifyDataSetChanged.
        setEntities(entities);
    }

    protected int getViewType() {
        return viewType;
    }

    protected RecentlyViewedListingAdapter getRecentlyViewedAdapter() {
        return recentlyViewedAdapter;
    }

    protected SavedListingAdapter getSavedAdapter() {
        return savedAdapter;
    }

    public void setEntities(List<RealtyEntity> entities) {
        // An unmodifiable view, not a copy: later changes to the caller's list show through
        // getCount and getItem, but propertyIndexes keeps the indexes taken here until setEntities
        // runs again.
        this.entities = Collections.unmodifiableList(entities);
        // An empty list clears propertyIndexes too, and listeners are notified either way.
        if (entities != null) {
            // The same list object is cleared and refilled rather than replaced.
            propertyIndexes.clear();
            for (RealtyEntity re : entities) {
                propertyIndexes.add(re.getPropertyIndex());
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return entities != null ? entities.size() : 0;
    }

    @Override
    public Object getItem(int location) {
        // A location at or past the end yields null instead of throwing; with 3 entities,
        // getItem(3) returns null.
        if (entities != null && entities.size() > 0 && entities.size() > location)
            return entities.get(location);
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just row positions, so an entity's id changes when the list is reordered.
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        RealEstateListingView reListingView = null;
        // Only a RealEstateListingView is reused; any other convertView, or none, leads to a new
        // view below.
        if (view instanceof RealEstateListingView)
            reListingView = (RealEstateListingView) view;
        if (reListingView == null) {
            reListingView = new RealEstateListingView(viewGroup.getContext(), getViewType(), getRecentlyViewedAdapter(), getSavedAdapter(), hiddenAdapter,
                    shareButtonAdapter, mortgageAdapter, postConnectionRepository, false, eventRepository, firebaseSettingsRepository, null,
                    userStore,
                    settings);
        }
        // Every per-row setting is applied on each call, because a recycled view still carries the
        // previous row's index, page name and entity.
        reListingView.setPropertyIndexes(propertyIndexes, i);
        reListingView.setPageName(pageName);
        reListingView.setLeadButtonAdapter(leadButtonAdapter);
        reListingView.bindEntity((RealtyEntity) getItem(i));
        reListingView.isRecentlyViewed(true);
        return reListingView;
    }
}
