/*
 * Shows a titled, horizontal list of related homes or building units on the listing page.
 * Subclasses supply the title, the property status and whether a count limit applies. Binding
 * skips a model it has already bound, hides the card when the list is empty, sets the title and
 * subtitle, then posts adapter creation to the main looper. The adapter takes the repositories and
 * settings set through the setters, so they must be set before that posted task runs, and it calls
 * back into the card for see-all. A see-all tap sends a status-specific analytics event and asks
 * the screen's weakly held view children to show the building units.
 */
package com.belvelix.ldplib.card.browsemodulehomes;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.androidlib.repository.IEventRepository;
import com.belvelix.androidlib.repository.IPostConnectionRepository;
import com.belvelix.androidlib.search.views.RealEstateListingView;
import com.belvelix.androidlib.view.AbstractModelCardView;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.ldplib.LdpContract;
import com.obdato.android.lib.R;
import com.belvelix.ldplib.card.browsemodulehomes.adapter.BrowseModuleHomesAdapter;
import com.belvelix.realtor_core.javalib.model.domain.browsemodule.BrowseModuleRealtyEntity;
import com.belvelix.realtor_core.javalib.model.domain.browsemodule.BrowseModulesResponse;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.network.moveanalytictracking.ClickAction;
import com.belvelix.realtor_core.settings.variants.IFirebaseSettingsRepository;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class BrowseModuleHomesCard extends AbstractModelCardView<BrowseModuleHomeCardViewModel>
        implements SeeAllUnitsCallback {

    TextView titleView;
    TextView subtitleView;
    RecyclerView recyclerView;
    BrowseModuleHomesAdapter adapter;

    /**
     * Held weakly so the card does not keep the screen's view children alive. hasViewChildren
     * checks both the reference and its referent.
     */
    WeakReference<LdpContract.ViewChildren> viewChildrenRef;
    private RealEstateListingView.SavedListingAdapter savedListingAdapter;
    private IPostConnectionRepository postConnectionRepository;
    private IEventRepository eventRepository;
    private IFirebaseSettingsRepository firebaseSettingsRepository;
    private boolean disableFlutter;
    /**
     * Compared by identity: binding the same object again is skipped, but a new object with equal
     * content is bound again.
     */
    private BrowseModuleHomeCardViewModel lastBoundModel;

    public BrowseModuleHomesCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisableFlutter(boolean disableFlutter) {
        this.disableFlutter = disableFlutter;
    }


    public void setEventRepository(IEventRepository eventRepository) {
        this.eventRepository = eventRepository;
    }

    public void setFirebaseSettingsRepository(IFirebaseSettingsRepository firebaseSettingsRepository) {
        this.firebaseSettingsRepository = firebaseSettingsRepository;
    }

    abstract String getTitle();

    public abstract PropertyStatus getPropertyStatus();

    abstract boolean isCountLimited();

    /**
     * A null argument leaves any earlier reference unchanged.
     */
    public void setIListingDetailActivityCallback(LdpContract.ViewChildren listingDetailActivityCallback) {
        if (listingDetailActivityCallback != null) {
            viewChildrenRef = new WeakReference<>(listingDetailActivityCallback);
        }
    }

    private boolean hasViewChildren() {
        return viewChildrenRef != null && viewChildrenRef.get() != null;
    }

    private void onTitleClick(View view) {
        onSeeAllClicked();
    }

    /**
     * Building-unit models always use the units layout. Otherwise the similar-homes v2 setting
     * chooses the v2 layout over the default one.
     */
    private int getChildLayoutId() {
        if (getModel() != null && getModel().isBuildingUnits) {
            return R.layout.real_estate_building_units_view_card;
        } else if (mSettings.isSimilarHomesV2Enabled()) {
            return R.layout.real_estate_listing_similar_homes_view_card_v2;
        }

        return R.layout.real_estate_similar_homes_listing_view_card;
    }

    /**
     * Runs from the posted task, so it reads the repositories and flags as they are at that point.
     * It also makes the card visible again.
     */
    private void setupAdapter(List<BrowseModuleRealtyEntity> realtyEntities) {
        adapter = new BrowseModuleHomesAdapter(realtyEntities, getPropertyStatus(), getChildLayoutId(),
                savedListingAdapter,
                postConnectionRepository, eventRepository,
                disableFlutter,
                firebaseSettingsRepository, mUserStore, mSettings);
        adapter.setSeeAllCallback(this);

        if (hasViewChildren())
            adapter.setViewChildren(viewChildrenRef.get());

        recyclerView.setAdapter(adapter);
        setVisibility(VISIBLE);
    }

    /**
     * Maps each of four statuses to its analytics action. Any other status sends no event but
     * still navigates. Navigation reads viewChildrenRef directly, so a view-children callback must
     * have been set and must still be alive.
     */
    @Override
    public void onSeeAllClicked() {
        PropertyStatus propertyStatus = getPropertyStatus();
        Action action = null;
        if (propertyStatus == PropertyStatus.for_sale) {
            action = Action.BDP_FOR_SALE_UNITS_SRP_CLICKED;
        } else if (propertyStatus == PropertyStatus.for_rent) {
            action = Action.BDP_FOR_RENT_UNITS_SRP_CLICKED;
        } else if (propertyStatus == PropertyStatus.recently_sold) {
            action = Action.BDP_RECENTLY_SOLD_UNITS_SRP_CLICKED;
        } else if (propertyStatus == PropertyStatus.off_market) {
            action = Action.BDP_OFF_MARKET_UNITS_SRP_CLICKED;
        }

        if (action != null) {
            new AnalyticEventBuilder()
                    .setAction(action)
                    .setSiteSection(propertyStatus.name())
                    .setClickAction(ClickAction.UNITS_SRP.getAction())
                    .send();
        }

        BrowseModuleHomeCardViewModel model = getModel();
        viewChildrenRef.get().showBuildingUnits(getPropertyStatus(), model.address, model.buildingId);
    }

    /**
     * See-all shows only when the count is not limited and the total is greater than the number of
     * loaded properties. For example, a total of 12 with 5 properties gives true; a null total, or
     * a total of 5, gives false.
     */
    @Override
    public boolean shouldShowSeeAll() {
        Object model = getModel();
        if (model != null && !isCountLimited()) {
            BrowseModulesResponse.BrowseModuleRealtyEntities entities = getModel().realtyEntities;
            return entities.total != null
                    && entities.total > entities.properties.size();
        }

        return false;
    }

    @Override
    protected void bindDataToViews() {
        BrowseModuleHomeCardViewModel model = getModel();
        if (model == lastBoundModel)
            return;
        lastBoundModel = model;
        List<BrowseModuleRealtyEntity> realtyEntities = model.realtyEntities.properties;

        // A null or empty list hides the whole card.
        if (realtyEntities == null || realtyEntities.isEmpty()) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);

            String similarHomes = getResources().getString(R.string.similar_homes);
            // A title equal to the similar-homes string, ignoring case, goes into the card header
            // through setTitle and the inline title is hidden. Any other title is shown
            // upper-cased in the inline view.
            if (getTitle().equalsIgnoreCase(similarHomes)) {
                setTitle(similarHomes);
                titleView.setVisibility(GONE);
            } else {
                titleView.setAllCaps(true);
                titleView.setText(getTitle());
                titleView.setVisibility(VISIBLE);
            }

            // The v2 subtitle appears only for non-building models when the setting is on. It uses
            // the full address line, or the "this home" string when there is no address. In every
            // other case the subtitle is hidden and the list height is fixed from a dimension.
            if (!model.isBuildingUnits && mSettings.isSimilarHomesV2Enabled()) {
                final String streetAddress;
                if (model.address != null) {
                    streetAddress = model.address.getFullAddressLine();
                } else {
                    streetAddress = getResources().getString(R.string.this_home);
                }
                final String subtitle = getResources().getString(R.string.similar_homes_v2_subtitle, streetAddress);
                subtitleView.setText(subtitle);
                subtitleView.setVisibility(VISIBLE);
            } else {
                subtitleView.setVisibility(GONE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
                layoutParams.height = getResources().getDimensionPixelSize(com.belvelix.ldplib.R.dimen.browse_module_homes_list_height);
                recyclerView.setLayoutParams(layoutParams);
            }

            // With see-all enabled, the title turns blue and a tap on it runs the see-all flow.
            // Otherwise any earlier title listener is removed.
            if (model.isSeeAllEnabled) {
                titleView.setTextColor(getResources().getColor(R.color.material_blue));
                titleView.setOnClickListener(this::onTitleClick);
            } else {
                titleView.setOnClickListener(null);
            }

            // Set up the adapter on a later pass of the main looper
            new Handler(getContext().getMainLooper()).post(() -> setupAdapter(realtyEntities));


            // The postal-code subtitle is set only on expandable cards whose address has a postal
            // code.
            if (model.address != null && model.address.getPostalCode() != null && isExpandable()) {
                setSubtitle(String.format(getContext().getString(com.belvelix.ldplib.R.string.browse_module_homes_in_postal_code), model.address.getPostalCode()));
            }
            // Put the dash of the first unit's street number back into the address line
            BrowseModuleRealtyEntity browseModuleRealtyEntity = realtyEntities.get(0);
            // Example trace: a first-unit street number "12-14" gives "1214", so the line "1214
            // Main St" becomes "12-14 Main St". Every occurrence is replaced, and the model's
            // address is changed in place.
            if (model.address != null && model.address.line != null && browseModuleRealtyEntity.location != null && browseModuleRealtyEntity.location.address != null && browseModuleRealtyEntity.location.address.street_number != null && browseModuleRealtyEntity.location.address.street_number.contains("-")) {
                String streetNumberWithDash = realtyEntities.get(0).location.address.street_number;
                String streetNumberWithoutDash = streetNumberWithDash.replace("-", "");

                model.address.line = model.address.line
                        .replace(streetNumberWithoutDash, streetNumberWithDash);
            }
        }
    }

    @Override
    protected void onCardExpanded() { }

    @Override
    protected void onCardCollapsed() { }

    /**
     * With no model, the card is simply hidden.
     */
    @Override
    protected void bindNullDataToViews() {
        setVisibility(GONE);
    }

    @Override
    protected int getLayoutId() {
        return com.belvelix.ldplib.R.layout.browse_module_homes_card_content;
    }

    /**
     * Adds bottom padding to the card layout when there is one, and sets up the recycler view as a
     * fixed-size horizontal list.
     */
    @Override
    protected void initializeViews() {
        titleView = (TextView) findViewById(com.belvelix.ldplib.R.id.browse_module_homes_title);
        subtitleView = findViewById(com.belvelix.ldplib.R.id.browse_module_homes_subtitle);
        recyclerView = (RecyclerView) findViewById(com.belvelix.ldplib.R.id.browse_module_homes_recycler_view);
        if (mCardLayout != null) {
            mCardLayout.setPadding(0, 0, 0, (int) getResources().getDimension(com.belvelix.ldplib.R.dimen.browse_module_homes_bottom_padding));
        }
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    protected BrowseModuleHomeCardViewModel getMockObject() {
        return null;
    }

    public void setPostConnectionRepository(IPostConnectionRepository postConnectionRepository) {
        this.postConnectionRepository = postConnectionRepository;
    }

    public void setSavedListingAdapter(RealEstateListingView.SavedListingAdapter savedListingAdapter) {
        this.savedListingAdapter = savedListingAdapter;
    }

}
