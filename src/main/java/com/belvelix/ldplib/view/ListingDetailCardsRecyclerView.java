/*
 * A RecyclerView that shows a listing's detail cards in a fixed vertical order and passes scroll,
 * keyboard and lifecycle events on to those cards and to a host held by weak reference. The order
 * of calls matters: injectDependencies, setViewChildren, bindLifecycle, setSavedInstanceState,
 * setDisableFlutter, the tracking setters, and only then setModel. The first setModel builds the
 * card list and creates the adapter from all that stored state. Later setModel calls only refresh
 * the adapter. Most public methods return early or rely on the adapter, so they have no effect
 * until setModel has run. saveToBundle and restoreFromBundle carry tracking, map and lead form
 * state across recreation through shared Bundle keys.
 */
package com.belvelix.ldplib.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.androidlib.mortgage.MonthlyCostManager;
import com.belvelix.androidlib.repository.IEventRepository;
import com.belvelix.androidlib.repository.IPostConnectionRepository;
import com.belvelix.androidlib.search.views.RealEstateListingView;
import com.belvelix.androidlib.util.ViewUtil;
import com.belvelix.ldplib.LdpContract;
import com.belvelix.ldplib.R;
import com.belvelix.ldplib.card.additionalinfo.AdditionalInfoCard;
import com.belvelix.ldplib.card.call.CallCard;
import com.belvelix.ldplib.card.costofownership.CostOfOwnershipCard;
import com.belvelix.ldplib.card.description.BuyDescriptionCard;
import com.belvelix.ldplib.card.description.RentDescriptionCard;
import com.belvelix.ldplib.card.floorplans.FloorPlansCard;
import com.belvelix.ldplib.card.history.propertyhistory.PropertyHistoryCard;
import com.belvelix.ldplib.card.history.propertyhistoryandtax.PropertyHistoryCardV2;
import com.belvelix.ldplib.card.history.taxhistory.TaxHistoryCard;
import com.belvelix.ldplib.card.map.MapCard;
import com.belvelix.ldplib.card.neighbourhood.NeighbourhoodCard;
import com.belvelix.ldplib.card.officehours.OfficeHoursCardKt;
import com.belvelix.ldplib.card.openhouse.OpenHouseCard;
import com.belvelix.ldplib.card.school.NewSchoolsCardKt;
import com.belvelix.ldplib.card.school.SchoolsCard;
import com.belvelix.ldplib.injection.ListingDetailCardsRecyclerViewDependencies;
import com.belvelix.leadform.util.LeadManager;
import com.belvelix.leadform.view.LeadFormCard;
import com.belvelix.pinrenderer.IconFactory;
import com.belvelix.realtor_core.javalib.messages.SurroundingsMessage;
import com.belvelix.realtor_core.javalib.model.ISmarterLeadUserHistory;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.domain.SearchFilterAdKeyValues;
import com.belvelix.realtor_core.javalib.model.domain.property.CalculationResponse;
import com.belvelix.realtor_core.javalib.schools.MAPISchoolsManager;
import com.belvelix.realtor_core.javalib.search.SearchManager;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.network.mapitracking.enums.LdpLaunchSource;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.realtor_core.settings.Settings;
import com.belvelix.realtor_core.settings.variants.IFirebaseSettingsRepository;

import dagger.Lazy;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the lead form interactor so the LeadFormCard can report focus and keyboard changes
 * back here. As a LifecycleObserver it freezes layout on pause and unfreezes it on resume once
 * bindLifecycle has registered it.
 */
public class ListingDetailCardsRecyclerView extends RecyclerView implements LeadFormCard.RVLeadFormInteractor, LifecycleObserver {

    /**
     * Kept from the constructor and passed to the adapter and to OpenHouseCard's visibility check.
     */
    Context context;
    private ListingDetailCardsViewsAdapter cardsAdapter;
    private ListingDetail listingDetail;
    /**
     * Handed to the adapter only when it is first created, so it must be set before the first
     * setModel.
     */
    private Bundle savedInstanceState;
    private LifecycleOwner lifecycleOwner;

    /**
     * Tracking values are stored here and forwarded to the adapter on every setModel, so a change
     * takes effect at the next setModel call.
     */
    private String metaTracking;
    private Integer srpPage;
    private Integer srpRank;
    private LdpLaunchSource launchSource;
    private SearchFilterAdKeyValues adData;
    /**
     * Read by initCards and by the adapter constructor, and both run only on the first setModel,
     * so changing it later does not change the card list.
     */
    private boolean disableFlutter;
    private boolean isCrabwalkedPage;

    /**
     * Built once by initCards and stays null until the first setModel; the null check there keeps
     * the card list and scroll listeners from being added twice.
     */
    private List<ViewDef> viewDefs;
    /**
     * Actions waiting for a model; runPendingActions runs each one at most once after setModel
     * posts.
     */
    private Runnable pendingAction;
    Runnable pendingPostAction;

    /**
     * Filled by injectDependencies. initCards reads settings and userStore directly, and the rest
     * go into the adapter, so injection has to happen before the first setModel.
     */
    private Lazy<MonthlyCostManager> monthlyCostManager;
    private IAwsMapiGateway awsMapiGateway;
    private Lazy<IconFactory> iconFactory;
    private Lazy<MAPISchoolsManager> mapiSchoolsManager;
    private Lazy<ISmarterLeadUserHistory> smarterLeadUserHistory;
    private Lazy<LeadManager> leadManager;
    private Lazy<SearchManager> searchManager;
    private Lazy<RealEstateListingView.SavedListingAdapter> savedListingAdapter;
    private IPostConnectionRepository postConnectionRepository;
    private IEventRepository eventRepository;
    private IFirebaseSettingsRepository firebaseSettingsRepository;
    private ISettings settings;
    private IUserStore userStore;
    /**
     * The host is held weakly so this view does not keep it alive; every use checks for a cleared
     * reference except the lead form focus and scroll paths.
     */
    private WeakReference<LdpContract.ViewChildren> viewChildrenRef;

    /**
     * Recomputed on every scroll by LeadFormVisibilityChecker; onKeyboardVisibilityChange uses it
     * to skip scrolling when the lead form is off screen.
     */
    private boolean leadFormIntersectsViewport = false;
    /**
     * The last email/call button visibility reported to the host, so the host hears only when it
     * flips.
     */
    private boolean leadFormEmailButtonVisible = false;

    /**
     * Latest state from onScrollStateChanged; it starts at 0, which equals SCROLL_STATE_IDLE, so
     * isScrolling is false until a scroll begins.
     */
    private int scrollState;


    public ListingDetailCardsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Does nothing while no model is set, so queued actions wait until a later call. pendingAction
     * always runs before pendingPostAction, and each field is cleared after its run so it never
     * runs twice.
     */
    private void runPendingActions() {
        if (listingDetail != null) {
            if (pendingAction != null) {
                pendingAction.run();
                pendingAction = null;
            }
            if (pendingPostAction != null) {
                pendingPostAction.run();
                pendingPostAction=null;
            }
        }
    }

    /**
     * Scroll listener that keeps the lead form flags current and tells the host when the
     * email/call button moves into or out of view.
     */
    private class LeadFormVisibilityChecker extends OnScrollListener {

        /**
         * Reports only vertical overlap. The button container's window y and its height give its
         * top and bottom, which are compared with the top and bottom of this RecyclerView's global
         * visible rect. For example, with a visible rect of 200..1800 and a button at y=1790 with
         * height 100, the bottom 1890 is more than 200 and 1790 is less than 1800, so it counts as
         * visible.
         */
        private boolean isEmailCallButtonVisible(View leadFormView) {
            if (leadFormView == null) {
                return false;
            }

            // When the card has no email_button child this returns false before the cast to
            // LeadFormCard.
            if (leadFormView.findViewById(R.id.email_button) == null) {
                return false;
            }

            View emailButtonContainer = ((LeadFormCard) leadFormView).getEmailCallButtonContainer();

            if (emailButtonContainer == null) {
                return false;
            }

            Rect listingDetailCardsRecyclerViewRelativeRect = new Rect();
            getGlobalVisibleRect(listingDetailCardsRecyclerViewRelativeRect);

            int[] emailCallButtonRelativeWindowCoordinates = new int[2];
            emailButtonContainer.getLocationInWindow(emailCallButtonRelativeWindowCoordinates);
            int emailCallButtonY = emailCallButtonRelativeWindowCoordinates[1];

            int emailCallButtonBottomY = emailCallButtonY + emailButtonContainer.getHeight();

            // Both comparisons are strict, so a button whose edge only touches the viewport edge
            // counts as not visible.
            return emailCallButtonBottomY > listingDetailCardsRecyclerViewRelativeRect.top
                    && emailCallButtonY < listingDetailCardsRecyclerViewRelativeRect.bottom;
        }

        /**
         * Rect.intersect returns true only for a non-empty overlap of the card's visible rect with
         * this view's rect. It also shrinks rectf1 to that overlap, but rectf1 is not used
         * afterwards.
         */
        private boolean isLeadFormIntersecting(View leadFormView) {
            if (leadFormView == null) {
                return false;
            }
            Rect rectf1 = new Rect();
            Rect rectf2 = new Rect();

            ((LeadFormCard) leadFormView).getGlobalVisibleRect(rectf1);

            getGlobalVisibleRect(rectf2);

            return rectf1.intersect(rectf2);
        }

        /**
         * The viewport flag is updated before the host check, so keyboard handling stays correct
         * even when no host is set.
         */
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (!ListingDetailCardsRecyclerView.this.hasAdapter()) {
                return;
            }

            // Returns null when the lead form card is not currently available, and both helpers
            // then report false.
            View card = cardsAdapter.getCardById(com.belvelix.leadform.R.id.modular_lead_form_scroll_view);

            leadFormIntersectsViewport = isLeadFormIntersecting(card);

            if (viewChildrenRef == null || viewChildrenRef.get() == null) {
                return;
            }

            boolean currentEmailCallButtonVisibility = isEmailCallButtonVisible(card);

            if (currentEmailCallButtonVisibility != leadFormEmailButtonVisible) {
                leadFormEmailButtonVisible = currentEmailCallButtonVisibility;
                viewChildrenRef.get().onLeadFormVisibilityChanged(leadFormEmailButtonVisible);
            }
        }
    }

    /**
     * A user choice overrides the Firebase default, and -1 means unset. With user 1 the card is
     * expanded; with user 0 it is collapsed whatever Firebase says. With user -1 the result
     * follows Firebase: 1 expands, 0 collapses, and -1 (both unset) defaults to expanded.
     */
    private boolean isCardExpanded(String cardId) {
        int userCardStatus = Settings.getExpandedCardStateByUser(getContext(), cardId, -1);
        int fbCardStatus = Settings.getExpandedCardStateByFirebase(getContext(), cardId, -1);
        return (userCardStatus == -1 && fbCardStatus == 1) || userCardStatus == 1 || (userCardStatus == -1 && fbCardStatus == -1);
    }

    /**
     * Builds the ordered card definitions as layout and id pairs, where list order is display
     * order. It then adds two scroll listeners and the layout manager. Several entries depend on
     * listing state, settings, user tracking opt-out, the flutter flag and resource booleans.
     */
    private void initCards() {
        Resources resources = getResources();
        // Not-for-sale listings are grouped with sold ones here, and a null model counts as
        // neither.
        boolean isListingDetailSold = listingDetail != null && (listingDetail.isSold() || listingDetail.isNotForSale());
        boolean modularMortgageCardAdEnabled = settings.isMortgageCardAdEnabled();

        viewDefs = new ArrayList<>();

        viewDefs.add(new ViewDef(R.layout.top_section_card, R.id.top_section_card));
        viewDefs.add(new ViewDef(R.layout.building_top_section_card, R.id.building_top_section_card));

        // The tier 1 ad card sits near the top for sold or not-for-sale listings and further
        // down otherwise. The mirrored check below keeps it from being added twice.
        if (isListingDetailSold) {
            if(!modularMortgageCardAdEnabled && !userStore.isUserDataTrackingOptedOut()) {
                viewDefs.add(new ViewDef(R.layout.tier1_ad_card, R.id.tier1_ad_card));
            }
        }

        viewDefs.add(new ViewDef(R.layout.building_highlights_card, R.id.building_highlights_card));
        viewDefs.add(new ViewDef(R.layout.open_house_card, R.id.open_house_card));
        viewDefs.add(new ViewDef(R.layout.request_tour_card, R.id.request_tour_card));
        // The pcx placeholder card is left out entirely when flutter is disabled.
        if(!disableFlutter) {
            viewDefs.add(new ViewDef(R.layout.pcx_empty_card, R.id.pcx_empty_card));
        }
        viewDefs.add(new ViewDef(R.layout.office_hours_card, R.id.office_hours_card));
        viewDefs.add(new ViewDef(R.layout.cashback_card, R.id.cashback_card));
        viewDefs.add(new ViewDef(R.layout.buy_description_card, R.id.buy_description_card));
        viewDefs.add(new ViewDef(R.layout.community_details_card, R.id.community_details_card));
        viewDefs.add(new ViewDef(R.layout.floor_plans_card, R.id.floor_plans_card));
        viewDefs.add(new ViewDef(R.layout.building_for_sale_units_card, R.id.building_for_sale_units_card));
        viewDefs.add(new ViewDef(R.layout.building_for_rent_units_card, R.id.building_for_rent_units_card));
        viewDefs.add(new ViewDef(R.layout.map_card, R.id.map_card));
        viewDefs.add(new ViewDef(R.layout.surroundings_card, R.id.surroundings_card));
        // Each history or interest variant is gated by its own resource boolean, so more than one
        // can be present at once.
        if (resources.getBoolean(R.bool.v1_show_ldp_historyCard)) {
            viewDefs.add(new ViewDef(R.layout.property_history_card, R.id.property_history_card));
        }
        if (resources.getBoolean(R.bool.v2_show_ldp_historyCard)) {
            viewDefs.add(new ViewDef(R.layout.property_history_card_v2_placeholder, R.id.history_v2_card));
        }
        if (resources.getBoolean(R.bool.show_ldp_principalInterestCard)) {
            viewDefs.add(new ViewDef(R.layout.principal_interest_card_placeholder, R.id.principal_interest_card));
        }
        if (resources.getBoolean(R.bool.hpp_show_ldp_historyAndTaxCard)) {
            viewDefs.add(new ViewDef(R.layout.property_history_v2_card, R.id.property_history_v2_card));
        }
        viewDefs.add(new ViewDef(R.layout.tax_history_card, R.id.tax_history_card));
        viewDefs.add(new ViewDef(R.layout.cost_of_ownership_card, R.id.cost_of_ownership_card));

        if (!isListingDetailSold) {
            if(!modularMortgageCardAdEnabled && !userStore.isUserDataTrackingOptedOut()) {
                viewDefs.add(new ViewDef(R.layout.tier1_ad_card, R.id.tier1_ad_card));
            }
        }

        viewDefs.add(new ViewDef(R.layout.neighbourhood_card, R.id.neighbourhood_card));
        viewDefs.add(new ViewDef(R.layout.schools_card, R.id.schools_card));
        viewDefs.add(new ViewDef(R.layout.new_schools_card, R.id.new_schools_card));
        viewDefs.add(new ViewDef(R.layout.cozy_card, R.id.cozy_card));
        viewDefs.add(new ViewDef(R.layout.building_recently_sold_units_card, R.id.building_recently_sold_units_card));
        viewDefs.add(new ViewDef(R.layout.building_off_market_units_card, R.id.building_off_market_units_card));
        viewDefs.add(new ViewDef(R.layout.similar_homes_card, R.id.similar_homes_card));
        viewDefs.add(new ViewDef(R.layout.building_page_card, R.id.building_page_card));
        viewDefs.add(new ViewDef(R.layout.additional_info_card, R.id.additional_info_card));
        // The lead form is registered under the leadform library's id, which is the same id every
        // lookup in this class uses to find it.
        viewDefs.add(new ViewDef(R.layout.lead_form_card, com.belvelix.leadform.R.id.modular_lead_form_scroll_view));
        viewDefs.add(new ViewDef(R.layout.similar_homes_card, R.id.similar_homes_card));

        viewDefs.add(new ViewDef(R.layout.scam_warning_card, R.id.scam_warning_card));
        viewDefs.add(new ViewDef(R.layout.call_card, R.id.call_card));

        // Runs on every scroll. It sets this view as the lead form's interactor on whatever
        // LeadFormCard the adapter currently returns, closes open map options, lets the additional
        // info card react, and notifies the host.
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (!hasAdapter()) {
                    return;
                }

                View leadFormCardView = cardsAdapter.getCardById(com.belvelix.leadform.R.id.modular_lead_form_scroll_view);

                if(leadFormCardView != null) {
                    LeadFormCard leadFormCard = (LeadFormCard) leadFormCardView;
                    leadFormCard.setLeadFormCardRecyclerViewInteractor(ListingDetailCardsRecyclerView.this);
                    leadFormCard.onScroll();
                }

                if(cardsAdapter.getMapCard()!= null){
                    cardsAdapter.getMapCard().dismissMapoptions();
                }

                View additionalInfoCardView = cardsAdapter.getCardById(R.id.additional_info_card);

                if (additionalInfoCardView != null) {
                    AdditionalInfoCard additionalInfoCard = (AdditionalInfoCard) additionalInfoCardView;
                    additionalInfoCard.onScroll();
                }

                if(viewChildrenRef != null && viewChildrenRef.get() != null)
                    viewChildrenRef.get().onCardsScrolled();
            }
        });

        // Added after the general listener, so on each scroll the card callbacks run before the
        // lead form visibility flags are recomputed.
        addOnScrollListener(new LeadFormVisibilityChecker());
        setLayoutManager(new NpaLinearLayoutManager(getContext()));
    }

    /**
     * Scrolls so the focused lead form field sits just below the status bar and sticky toolbar.
     * For example, a field at screen y 900 with a 60 px status bar and a 120 px toolbar gives a
     * scroll of 720. A field already above that line gives a negative value and scrolls toward the
     * top. Returns early without an adapter, an attached lead form or a focused field.
     */
    private void scrollToLeadForm() {

        if(!hasAdapter()){
            return;
        }
        LeadFormCard leadFormCard = cardsAdapter.getLeadFormCard();

        if(leadFormCard == null || !leadFormCard.isAttached()) {
            return;
        }

        // Throws rather than returning when the layout manager is not a LinearLayoutManager.
        if (!(getLayoutManager() instanceof LinearLayoutManager)) {
            throw new RuntimeException("RecyclerView must be using a LinearLayoutManager");
        }

        // the view where the cursor is
        View inFocus = leadFormCard.getEditTextParentInFocus();
        if (inFocus == null) {
            return; // no edit text active
        }

        // absolute position of that view on the screen
        int inFocusPos[] = { 0, 0 };
        inFocus.getLocationOnScreen(inFocusPos);

        int statusBarHeight = ViewUtil.getStatusBarHeight(getContext());
        int inlineLeadFormStickyViewHeight = viewChildrenRef.get().getStickyToolbarHeight();

        // this is how many pixels you need to move up to reveal the view in focus
        int scrollUpBy = inFocusPos[1] - statusBarHeight - inlineLeadFormStickyViewHeight;
        smoothScrollBy(0, scrollUpBy);
    }

    /**
     * A negative position means the cost card is not in the adapter, and then no scroll happens.
     */
    private void scrollToMonthlyCostCard() {
        int positionMonthlyCostCard = getMonthlyCostCardPosition();
        if(positionMonthlyCostCard >= 0){
            smoothScrollToPosition(positionMonthlyCostCard);
        }
    }

    /**
     * Called from the Runnable that setModel posts, so pending actions run on a later pass of the
     * message loop, after the adapter has been created or notified.
     */
    private void onModelPosted() {
        runPendingActions();
    }

    /**
     * Needs both a map card and valid coordinates on the model; otherwise it does nothing.
     */
    public void showLocatingText() {
        if (!hasAdapter()){
            return;
        }

        if(cardsAdapter.getMapCard() != null && listingDetail.isLatLongValid()){
            cardsAdapter.getMapCard().setLocatingText();
        }
    }

    /**
     * Does nothing until setModel has created the adapter or while no map card exists, and returns
     * this for chaining in every case.
     */
    public ListingDetailCardsRecyclerView setMapLocation(Location location) {
        if (!hasAdapter()){
            return this;
        }

        if(cardsAdapter.getMapCard() != null){
            cardsAdapter.getMapCard().setLocation(location);
        }
        return this;
    }

    public ListingDetailCardsRecyclerView setSavedInstanceState(Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        return this;
    }

    /**
     * Only stores the values; the adapter receives them at the next setModel.
     */
    public void setTrackingData(String meta, Integer srpPage, Integer srpRank, LdpLaunchSource launchSource) {
        this.metaTracking = meta;
        this.srpPage = srpPage;
        this.srpRank = srpRank;
        this.launchSource = launchSource;
    }

    /**
     * cardsAdapter is dereferenced without a check, so setModel must have run first.
     */
    public void updateMonthlyCostCalculation(CalculationResponse response) {
        // call cardAdapter to update the Cost of Ownership with the response
        cardsAdapter.updateMonthlyCostCalculation(response);
    }

    /**
     * Paired with unfreezeLayoutForTransition on ON_RESUME. While frozen the RecyclerView skips
     * layout and scroll requests.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void freezeLayoutForTransition() {
        this.setLayoutFrozen(true);
    }

    /**
     * Like the other card getters below, this needs the adapter created by setModel.
     */
    public AdditionalInfoCard getAdditionalInfoCard() {
        return cardsAdapter.getAdditionalInfoCard();
    }

    public CallCard getCallCard() {
        return cardsAdapter.getCallCard();
    }

    // Report back experienced value for expanded/collapsed sections (any section open with content?)
    public List<String> getCardStates() {
        // For each card key, a section name is added only when isCardExpanded is true and that
        // card's own applicability check passes for the current model. The list keeps the order of
        // the checks.
        ArrayList<String> states = new ArrayList<>();

        if (isCardExpanded("open_house_card_key")) {
            if (OpenHouseCard.isOpenHouseCardShown(listingDetail, context)) {
                states.add(Action.OpenSections.OPEN_HOUSE.toString());
            }
        }

        if (isCardExpanded("description_card_key")) {
            if (BuyDescriptionCard.applicable(listingDetail) || RentDescriptionCard.applicable(listingDetail)) {
                states.add(Action.OpenSections.DESCRIPTION.toString());
            }
        }

        if (isCardExpanded("neighbourhood_card_key")) {
            if (NeighbourhoodCard.applicable(listingDetail)) {
                states.add(Action.OpenSections.NEIGHBOURHOOD.toString());
            }
        }

        if (isCardExpanded("monthly_cost_card_key")) {
            if (CostOfOwnershipCard.applicable(listingDetail)) {
                states.add(Action.OpenSections.MONTHLY_COST.toString());
            }
        }

        // Either schools card variant qualifies, and because the two are in one condition SCHOOLS
        // is added at most once.
        if (
            (isCardExpanded("schools_card_key") && SchoolsCard.shouldShowSchoolsCard(listingDetail, settings)) ||
            (isCardExpanded("schools_card_key") && NewSchoolsCardKt.shouldShowSchoolsCard(listingDetail, settings))
        ) {
                states.add(Action.OpenSections.SCHOOLS.toString());
        }

        if (isCardExpanded("floor_plan_card_key")) {
            if (FloorPlansCard.applicable(listingDetail)) {
                states.add(Action.OpenSections.FLOOR_PLAN.toString());
            }
        }

        if (isCardExpanded("price_history_and_tax_card_key")) {
            if (PropertyHistoryCardV2.isEligibleFor(listingDetail, settings)) {
                states.add(Action.OpenSections.PRICE_AND_TAX_HISTORY.toString());
            }
        }

        if (isCardExpanded("price_history_card_key")) {
            if (PropertyHistoryCard.isLegacyApplicable(listingDetail, settings)) {
                states.add(Action.OpenSections.VALUE_HISTORY.toString());
            }
        }

        if (isCardExpanded("tax_history_card_key")) {
            if (TaxHistoryCard.isLegacyCardApplicable(listingDetail, settings)) {
                states.add(Action.OpenSections.TAX_HISTORY.toString());
            }
        }

        if (isCardExpanded("office_hours_card_key")) {
            if (OfficeHoursCardKt.shouldShowOfficeHours(listingDetail)) {
                states.add(Action.OpenSections.OFFICE_HOURS.toString());
            }
        }

        return states;
    }

    public CostOfOwnershipCard getCostOfOwnershipCard() {
        return cardsAdapter.getCostOfOwnershipCard();
    }

    public LeadFormCard getLeadFormCard() {
        return cardsAdapter.getLeadFormCard();
    }

    /**
     * Position in the adapter's current list; scrollToMonthlyCostCard treats a negative result
     * from the same lookup as the card being absent.
     */
    public int getLeadFormPosition() {
        return cardsAdapter.getCurrentPositionById(com.belvelix.leadform.R.id.modular_lead_form_scroll_view);
    }

    public LeadFormCard getLeadFormWithDataBinded() {
        return cardsAdapter.getLeadFormCardWithDataBinded();
    }

    public int getMonthlyCostCardPosition() {
        return cardsAdapter.getCurrentPositionById(R.id.cost_of_ownership_card);
    }

    public boolean hasAdapter() {
        return cardsAdapter != null;
    }

    /**
     * Both dragging and settling count as scrolling; idle does not.
     */
    public boolean isScrolling() {
        int currentState = this.scrollState;
        return currentState == SCROLL_STATE_DRAGGING || currentState == SCROLL_STATE_SETTLING;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Forwards to the host with true; the host reference is not null-checked here.
     */
    @Override
    public void onEditTextInlineLeadFormFocus() {
        viewChildrenRef.get().onEditTextInlineLeadFormFocus(true);
    }

    @Override
    public void onKeyboardVisibilityChange() {
        // if the lead form is not on screen, return
        if (!leadFormIntersectsViewport) {
            return;
        }

        // A zero delay still posts, so scrollToLeadForm runs on a later pass of the main looper
        // rather than inside this callback.
        new Handler(getContext().getMainLooper()).postDelayed(() -> {
            scrollToLeadForm();
        }, 0);
    }


    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Stored after super so isScrolling reflects the newest state.
        scrollState = state;
    }

    public void handleMapLowMemory() {
        if (!hasAdapter()){
            return;
        }

        // This lookup also finds detached cards, so a map scrolled off screen still gets the low
        // memory call.
        MapCard mapCard = (MapCard) cardsAdapter.getCardByIdIncludesDetached(R.id.map_card);

        if(mapCard == null){
            return;
        }

        mapCard.onLowMemory();
    }

    public void saveMapState(Bundle outState) {
        if (!hasAdapter()){
            return;
        }

        // As in handleMapLowMemory, a detached map card is included so its state is still saved.
        MapCard mapCard = (MapCard) cardsAdapter.getCardByIdIncludesDetached(R.id.map_card);

        if(mapCard == null){
            return;
        }

        mapCard.onSaveInstanceState(outState);
    }

    /**
     * Stored only; forwarded to the adapter at the next setModel.
     */
    public void setAdData(SearchFilterAdKeyValues adData) {
        this.adData=adData;
    }

    public void setDisableFlutter(boolean disableFlutter) {
        this.disableFlutter=disableFlutter;
    }

    public void setIsCrabwalkedPage(boolean isCrabwalkedData){
        this.isCrabwalkedPage=isCrabwalkedData;
    }

    /**
     * Posts a SurroundingsMessage on the default EventBus for a non-null model. It then builds the
     * card list on the first call and either creates the adapter with every stored dependency or
     * updates the existing one and calls notifyDataSetChanged. A null model skips the message but
     * still goes through both adapter paths.
     */
    public void setModel(ListingDetail listingDetail) {
        this.listingDetail = listingDetail;

        if (this.listingDetail != null) {
            EventBus.getDefault().post(new SurroundingsMessage(this.listingDetail.getPropertyIndex(), this.listingDetail.isRental()));
        }

        if (viewDefs == null){
            initCards();
        }
        if (!hasAdapter()){
            // The host may be absent or already collected, and then the adapter gets null.
            LdpContract.ViewChildren viewChildren = viewChildrenRef != null ? viewChildrenRef.get() : null;
            cardsAdapter = new ListingDetailCardsViewsAdapter(
                viewDefs, listingDetail, viewChildren, context, lifecycleOwner,
                savedInstanceState, monthlyCostManager, iconFactory, awsMapiGateway, mapiSchoolsManager, smarterLeadUserHistory, leadManager, searchManager, savedListingAdapter, postConnectionRepository, eventRepository, firebaseSettingsRepository, userStore, settings, disableFlutter
            );
            cardsAdapter.setTrackingData(metaTracking, srpPage, srpRank, launchSource);
            cardsAdapter.setAdData(adData);
            cardsAdapter.setIsCrabwalkedPage(isCrabwalkedPage);
            setAdapter(cardsAdapter);
        }else{
            cardsAdapter.setListingDetail(this.listingDetail);
            cardsAdapter.setTrackingData(metaTracking, srpPage, srpRank, launchSource);
            cardsAdapter.setAdData(adData);
            cardsAdapter.setIsCrabwalkedPage(isCrabwalkedPage);
            cardsAdapter.notifyDataSetChanged();
        }

        // Posted rather than run inline so pending actions see the model after this call has
        // returned.
        post(() -> {
            onModelPosted();
        });
    }

    /**
     * Only reaches a lead form card that the adapter currently returns; otherwise the origin id is
     * dropped.
     */
    public void setOriginIdForLeadForm(String originId) {
        if (!hasAdapter()){
            return;
        }

        LeadFormCard leadFormCard = cardsAdapter.getLeadFormCard();

        if(leadFormCard != null) {
            leadFormCard.setOriginId(originId);
        }
    }

    /**
     * Uses the data-bound lead form card, and no null check is made on the adapter or the card.
     */
    public void clickPhoneLead() {
        cardsAdapter.getLeadFormCardWithDataBinded().clickPhoneLeadButton();

    }

    /**
     * When the cost card exists and is not effectively expanded, a header click is simulated to
     * toggle it. When it does not exist, the user state is stored as 1 so isCardExpanded reports
     * it expanded later. The scroll to it then runs right away either way.
     */
    public void expandMonthlyCostCard(){

        CostOfOwnershipCard cardView = getCostOfOwnershipCard();

        if(cardView != null){
            // Counts as expanded only when the card also applies to the model, so for a
            // non-applicable model the header is always clicked.
            boolean isCardExpanded = isCardExpanded("monthly_cost_card_key") && CostOfOwnershipCard.applicable(listingDetail);

            if(!isCardExpanded){
                getCostOfOwnershipCard().getHeaderView().performClick();
            }
        }else{
            Settings.setExpandedCardStateByUser(getContext(), "monthly_cost_card_key",  1);
        }

        Runnable action = this::scrollToMonthlyCostCard;

        action.run();
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void unfreezeLayoutForTransition() {
        this.setLayoutFrozen(false);
    }

    /**
     * Skipped once an adapter exists so live state is not overwritten. Without a listing under its
     * key no model or tracking is set.
     */
    public void restoreFromBundle(Bundle savedInstanceState) {

        if(hasAdapter()){
            return;
        }

        ListingDetail listingDetail = (ListingDetail) savedInstanceState.getSerializable("LDP_PROPERTY_DETAIL_OBJECT");
        String meta = savedInstanceState.getString("META_TRACKING");
        // -1 marks a missing page or rank and maps back to null, matching saveToBundle, which
        // writes only non-null values. For example, an absent SRP_PAGE reads as -1 and becomes a
        // null srpPage.
        int srpPageValue = savedInstanceState.getInt("SRP_PAGE", -1);
        int srpRankValue = savedInstanceState.getInt("SRP_RANK", -1);
        Integer srpPage = srpPageValue == -1 ? null : srpPageValue;
        Integer srpRank = srpRankValue == -1 ? null : srpRankValue;
        LdpLaunchSource launchSource = LdpLaunchSource.fromString(savedInstanceState.getString("LDP_LAUNCH_SOURCE_S"));

        if (listingDetail != null) {
            setTrackingData(meta, srpPage, srpRank, launchSource);
            setModel(listingDetail);
        }

        // restore lead form state if it exists
        if (LeadFormCard.applicable(this.listingDetail, getContext(), userStore, settings) &&
            getLeadFormCard() != null
        ) {
            getLeadFormCard().restoreState(savedInstanceState);
        }
    }

    /**
     * Writes only non-null tracking values, which restoreFromBundle reads back with -1 defaults.
     * It then lets the map card and the lead form card save their own state into the same Bundle.
     */
    public void saveToBundle(Bundle outState) {
        if (!hasAdapter()){
            return;
        }

        String meta = cardsAdapter.getMapiMetaTracking();
        Integer srpPage = cardsAdapter.getSrpPage();
        Integer srpRank = cardsAdapter.getSrpRank();
        LdpLaunchSource launchSource = cardsAdapter.getLDPLaunchSource();

        if (meta != null) {
            outState.putString("META_TRACKING", meta);
        }

        if (srpPage != null) {
            outState.putInt("SRP_PAGE", srpPage);
        }

        if (srpRank != null) {
            outState.putInt("SRP_RANK", srpRank);
        }

        if (launchSource != null) {
            outState.putString("LDP_LAUNCH_SOURCE_S", launchSource.toString());
        }

        MapCard mapCardView = cardsAdapter.getMapCard();

        if(mapCardView != null){
            mapCardView.saveState(outState);
        }

        LeadFormCard leadFormCardView = getLeadFormCard();

        if(leadFormCardView != null){
            leadFormCardView.saveState(outState);
        }
    }

    /**
     * A null argument is ignored, so the previous host reference is kept.
     */
    public ListingDetailCardsRecyclerView setViewChildren(LdpContract.ViewChildren viewChildren) {
        if (viewChildren != null) {
            this.viewChildrenRef = new WeakReference<>(viewChildren);
        }

        return this;
    }

    /**
     * Copies each dependency out of the container. Must run before the first setModel, because
     * initCards uses settings and userStore and the adapter receives the rest.
     */
    public ListingDetailCardsRecyclerView injectDependencies(ListingDetailCardsRecyclerViewDependencies dependencies){
        this.monthlyCostManager = dependencies.getMonthlyCostManager();
        this.awsMapiGateway = dependencies.getIAwsMapiGateway();
        this.iconFactory = dependencies.getIconFactory();
        this.mapiSchoolsManager = dependencies.getSchoolsManager();
        this.smarterLeadUserHistory = dependencies.getLeadUserHistory();
        this.leadManager = dependencies.getLeadManager();
        this.searchManager = dependencies.getSearchManager();
        this.savedListingAdapter = dependencies.getSavedListingAdapter();
        this.postConnectionRepository = dependencies.getPostConnectionRepository();
        this.eventRepository = dependencies.getEventRepository();
        this.firebaseSettingsRepository = dependencies.getFirebaseSettingsRepository();
        this.userStore = dependencies.getUserStore();
        this.settings = dependencies.getSettings();

        return this;
    }

    /**
     * Registers this view for the pause and resume callbacks; the owner is also handed to the
     * adapter when the first setModel creates it.
     */
    public ListingDetailCardsRecyclerView bindLifecycle(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
        lifecycleOwner.getLifecycle().addObserver(this);

        return this;
    }
}
