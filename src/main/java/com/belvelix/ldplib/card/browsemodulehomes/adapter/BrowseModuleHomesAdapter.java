/*
 * Binds a list of browse-module homes to a RecyclerView, with an optional See All item at the end,
 * and routes taps to analytics and listing-detail navigation. Each home item is a
 * RealEstateListingView built from the repositories and settings passed to the constructor. The
 * extra item exists only when a See All callback is set and says to show it. Taps branch on
 * whether the current listing is a building: a unit tap sends a status-specific event and opens
 * just that unit, while other taps send a similar-homes event and open the whole list at the
 * tapped position. setViewChildren must be called before any home is tapped.
 */
package com.belvelix.ldplib.card.browsemodulehomes.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.androidlib.repository.IEventRepository;
import com.belvelix.androidlib.repository.IPostConnectionRepository;
import com.belvelix.androidlib.search.views.RealEstateListingView;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.ldplib.LdpContract;
import com.belvelix.ldplib.card.browsemodulehomes.SeeAllUnitsCallback;
import com.belvelix.realtor_core.javalib.model.activity.ActivityRequestEnum;
import com.belvelix.realtor_core.javalib.model.domain.browsemodule.BrowseModuleRealtyEntity;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.network.mapitracking.enums.LdpLaunchSource;
import com.belvelix.realtor_core.network.mapitracking.enums.PageName;
import com.belvelix.realtor_core.network.moveanalytictracking.ClickAction;
import com.belvelix.realtor_core.network.moveanalytictracking.ClickPosition;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.realtor_core.settings.variants.IFirebaseSettingsRepository;
import com.obdato.android.lib.R;

import java.util.ArrayList;
import java.util.List;

public class BrowseModuleHomesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set only through setViewChildren. Clicks read the listing detail from it and navigate
     * through it, so it must not be null when a home is tapped.
     */
    private LdpContract.ViewChildren viewChildren;
    /**
     * Stored as passed, not copied. Counts, binding and clicks all read this same list.
     */
    private List<BrowseModuleRealtyEntity> entities;
    private int layoutType;
    private RealEstateListingView.SavedListingAdapter savedListingAdapter;
    private IPostConnectionRepository postConnectionRepository;
    private IEventRepository eventRepository;
    private boolean isSavedStateEnabled;
    /**
     * For building listings, picks the analytics action and launch source when a unit is tapped.
     */
    private PropertyStatus propertyStatus;
    /**
     * Optional. When null, no See All item is counted and See All taps do nothing.
     */
    private SeeAllUnitsCallback seeAllCallback;
    private ISettings settings;
    private IUserStore userStore;
    private IFirebaseSettingsRepository firebaseSettingsRepository;

    /**
     * Two distinct values let onCreateViewHolder tell the See All item from home items.
     */
    private static final int SEE_ALL_CARD_VIEW_TYPE = 1011;
    private static final int REGULAR_CARD_VIEW_TYPE = 1001;


    public BrowseModuleHomesAdapter(List<BrowseModuleRealtyEntity> entities, PropertyStatus propertyStatus, int layoutType,
                                    RealEstateListingView.SavedListingAdapter savedListingAdapter,
                                    IPostConnectionRepository postConnectionRepository,
                                    IEventRepository eventRepository,
                                    boolean isSavedStateEnabled,
                                    IFirebaseSettingsRepository firebaseSettingsRepository,
                                    IUserStore userStore,
                                    ISettings settings) {
        this.entities = entities;
        this.propertyStatus = propertyStatus;
        this.layoutType = layoutType;
        this.savedListingAdapter = savedListingAdapter;
        this.postConnectionRepository = postConnectionRepository;
        this.eventRepository = eventRepository;
        this.isSavedStateEnabled = isSavedStateEnabled;
        this.firebaseSettingsRepository = firebaseSettingsRepository;
        this.userStore = userStore;
        this.settings = settings;
    }

    /**
     * Builds a new PropertyIndex per entity. Status and ids come from the entity's own index,
     * while photo, price, beds and baths come from the entity itself. The output keeps the input
     * order, so index i still matches entity i.
     */
    public static List<PropertyIndex> toPropertyIndexes(List<BrowseModuleRealtyEntity> realtyEntities) {
        List<PropertyIndex> propertyIndexes = new ArrayList<>();
        for (RealtyEntity e : realtyEntities) {
            final PropertyIndex original = e.getPropertyIndex();
            final PropertyIndex propertyIndex = new PropertyIndex(original.getPropertyStatus(),
                    original.getPropertyId(),
                    original.getListingId(),
                    original.getPlanId(),
                    original.getSpecId(),
                    original.getBuildingId(),
                    e.getPhotoUrl(),
                    e.getPrice(),
                    e.getBeds(true),
                    e.getBaths(true),
                    original.getCobuyerProperty());
            propertyIndexes.add(propertyIndex);
        }
        return propertyIndexes;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Any type other than See All gets a listing view set to the LDP page, so the regular type
        // is the default.
        if (viewType != SEE_ALL_CARD_VIEW_TYPE) {
            final RealEstateListingView view = new RealEstateListingView(parent.getContext(), layoutType,
                    null, savedListingAdapter, null, null, null, postConnectionRepository, isSavedStateEnabled, eventRepository, firebaseSettingsRepository, null, userStore, settings);
            view.setPageName(PageName.LDP);
            viewHolder = new PropertyViewHolder(view);
        } else {
            // Inflated with attachToRoot false; RecyclerView attaches the view itself.
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.real_estate_similar_homes_see_all_card, parent, false);
            viewHolder = new SeeAllViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(final int position) {
        // The slot just past the last home is the See All item. With 3 homes and See All shown,
        // positions 0 to 2 are homes and 3 is See All. This only holds while getItemCount adds
        // that slot.
        if (position == entities.size()) {
            return SEE_ALL_CARD_VIEW_TYPE;
        }

        return REGULAR_CARD_VIEW_TYPE;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // Branches on the holder's type, which getItemViewType set from the position, so the casts
        // match the holder's real class.
        if (holder.getItemViewType() != SEE_ALL_CARD_VIEW_TYPE) {
            bindPropertyViewHolder((PropertyViewHolder) holder, position);
        } else {
            bindSeeAllViewHolder((SeeAllViewHolder) holder);
        }
    }

    private void bindPropertyViewHolder(@NonNull final PropertyViewHolder holder, final int position) {
        final BrowseModuleRealtyEntity entity = entities.get(position);
        // The click lambda captures position and entity at bind time, so the list must be rebound
        // after entities change for taps to match.
        holder.listingView.setOnClickListener(view -> onPropertyClicked(position, entity, view));
        holder.listingView.setModel(entity);
    }

    private void bindSeeAllViewHolder(@NonNull final SeeAllViewHolder holder) {
        // Only the see_all_units child is clickable, not the whole item.
        holder.seeAllUnits.setOnClickListener(this::onSeeAllClicked);
    }

    private void onPropertyClicked(final int position, final BrowseModuleRealtyEntity entity, final View view) {
        // Stays null for a building whose status matches none of the four branches, and that null
        // is passed on to navigation.
        LdpLaunchSource source = null;
        if (viewChildren.getListingDetail().isBuilding()) {
            Action action = null;
            if (propertyStatus == PropertyStatus.for_sale) {
                action = Action.BDP_FOR_SALE_UNITS_LDP_CLICKED;
                source = LdpLaunchSource.BDP_FOR_SALE_LDP;
            } else if (propertyStatus == PropertyStatus.for_rent) {
                action = Action.BDP_FOR_RENT_UNITS_LDP_CLICKED;
                source = LdpLaunchSource.BDP_FOR_RENT_LDP;
            } else if (propertyStatus == PropertyStatus.recently_sold) {
                action = Action.BDP_RECENTLY_SOLD_UNITS_LDP_CLICKED;
                source = LdpLaunchSource.BDP_RECENTLY_SOLD_LDP;
            } else if (propertyStatus == PropertyStatus.off_market) {
                action = Action.BDP_OFF_MARKET_UNITS_LDP_CLICKED;
                source = LdpLaunchSource.BDP_OFF_MARKET_LDP;
            }
            // action is set only in a matched branch, so propertyStatus is non-null when name() is
            // called below.
            if (action != null) {
                new AnalyticEventBuilder().setAction(action)
                        .setSiteSection(propertyStatus.name())
                        .setClickAction(ClickAction.UNITS_LDP.getAction())
                        .send();
            }

        } else {
            source = LdpLaunchSource.LDP_SIMILAR_HOMES;
            // Numbers the thumbnail from 1: a tap at position 2 sends the listing-thumb action
            // followed by "_3".
            String clickAction = ClickAction.LISTING_THUMB.getAction() + "_" + (position + 1);
            new AnalyticEventBuilder()
                    .setAction(Action.LDP_SIMILAR_HOMES_CARD_CLICK)
                    .setLdpLaunchSource(source)
                    .setSiteSection(PropertyStatus.getPropertyStatusForTracking(entity.getPropStatus()))
                    .setPageType("ldp")
                    .setPosition(ClickPosition.SIMILAR_HOMES.getPosition())
                    .setClickAction(clickAction)
                    .send();
        }

        if (viewChildren.getListingDetail().isBuilding()) {
            List<PropertyIndex> propertyIndices = new ArrayList<>();
            // Converts the whole list but keeps only the tapped index. The opened list therefore
            // holds one unit at position 0, so the detail screen cannot page to sibling units.
            propertyIndices.add(toPropertyIndexes(entities).get(position));
            launchLdp(source, propertyIndices, 0, entities.get(position), ActivityRequestEnum.LDP_UNIT_FROM_BDP);
        } else {
            // Passes every home, with the tapped position as the start, so the detail screen can
            // page through all of them.
            launchLdp(source, toPropertyIndexes(entities), position, entities.get(position), ActivityRequestEnum.LDP_FROM_SIMILAR_HOMES);
        }
    }

    private void onSeeAllClicked(View view) {
        // The callback is optional; a tap with none set is ignored.
        if (seeAllCallback != null) {
            seeAllCallback.onSeeAllClicked();
        }
    }

    private void launchLdp(final LdpLaunchSource ldpLaunchSource, List<PropertyIndex> searchResultList, int position, RealtyEntity realtyEntity, ActivityRequestEnum activityRequestEnum) {
        viewChildren.showSimilarHomes(searchResultList, position, realtyEntity, ldpLaunchSource, 0, activityRequestEnum, isSavedStateEnabled);
    }

    @Override
    public int getItemCount() {
        // Adds one item only when a callback exists and returns true. shouldShowSeeAll is asked on
        // every count query, so its answer should stay stable between adapter notifications.
        int extendedItemCount = seeAllCallback != null && seeAllCallback.shouldShowSeeAll() ? 1 : 0;
        return entities.size() + extendedItemCount;
    }

    public void setViewChildren(final LdpContract.ViewChildren viewChildren) {
        this.viewChildren = viewChildren;
    }

    public void setSeeAllCallback(final SeeAllUnitsCallback seeAllCallback) {
        this.seeAllCallback = seeAllCallback;
    }

    public static class PropertyViewHolder extends RecyclerView.ViewHolder {
        /**
         * The listing view is the item root itself, so the click listener set in binding covers
         * the whole card.
         */
        RealEstateListingView listingView;

        PropertyViewHolder(@NonNull final RealEstateListingView itemView) {
            super(itemView);
            listingView = itemView;
        }
    }

    public static class SeeAllViewHolder extends RecyclerView.ViewHolder {
        View seeAllUnits;

        SeeAllViewHolder(@NonNull final View itemView) {
            super(itemView);
            // The inflated layout must contain a see_all_units view, or the click binding fails on
            // a null view.
            seeAllUnits = itemView.findViewById(R.id.see_all_units);
        }
    }
}
