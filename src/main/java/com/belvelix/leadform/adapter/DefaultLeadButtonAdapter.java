/*
 * Handles taps on the lead button of search-result listing cards. A tap takes one of two routes.
 * When the post-connection flag is set and a callback exists, it opens a bottom sheet for listings
 * that are for sale or ready to build. Otherwise it sends analytics that depend on the current
 * view and My Listings type, fetches the listing detail on the io scheduler, and opens a modular
 * lead form dialog on the main thread. The last fragment and dialog are kept so that a second tap
 * does not open another form while one is showing, and so that dismissLeadForm and getLeadFormCard
 * can reach them.
 */
package com.belvelix.leadform.adapter;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belvelix.androidlib.delegation.IPostConnectionCallback;
import com.belvelix.androidlib.firebase.FirebaseNonFatalErrorHandler;
import com.belvelix.androidlib.mylistings.MyListingsType;
import com.belvelix.androidlib.search.views.RealEstateListingView;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.leadform.ILeadFormCallback;
import com.belvelix.leadform.view.LeadFormCard;
import com.belvelix.leadform.view.ModularLeadFormDialogFragment;
import com.belvelix.realtor.authenticator.AuthenticationSettings;
import com.belvelix.realtor_core.javalib.listing.ListingManager;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.SimpleAnalyticData;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.network.mapitracking.enums.CurrentView;
import com.belvelix.realtor_core.network.mapitracking.enums.PageName;
import com.belvelix.realtor_core.network.moveanalytictracking.BrandExperience;
import com.belvelix.realtor_core.network.moveanalytictracking.ClickAction;
import com.belvelix.realtor_core.network.moveanalytictracking.PageType;
import com.belvelix.realtor_core.settings.ISettings;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * One adapter serves one view and one optional My Listings type, both fixed at construction; only
 * mOriginId and the form and dialog references change between taps.
 */
public class DefaultLeadButtonAdapter implements RealEstateListingView.SrpLeadButtonAdapter {
    /**
     * Used to build a new ListingManager on every non-post-connection tap.
     */
    IAwsMapiGateway mMapiGateway;
    private final IPostConnectionCallback mPostConnectionCallback;
    private FragmentManager mFragmentManager;
    private CurrentView mCurrentView;
    /**
     * Set only for map and list views; in any other view it keeps the value from the last tap, or
     * null, and is passed to the lead form as is.
     */
    private String mOriginId;
    private boolean mShowLeadButton;
    private ILeadFormCallback mLeadFormCallback;
    private boolean mIsPostConnectionExperience;
    /**
     * Hold the most recently created form and the dialog it reported; both stay set after the
     * dialog is dismissed.
     */
    private ModularLeadFormDialogFragment mModularLeadFragment;
    private Dialog mModularLeadDialog;
    /**
     * When null, no My Listings analytics event is sent.
     */
    private final MyListingsType mMyListingsType;
    private final AuthenticationSettings mAuthenticationSettings;
    private final ISettings mSettings;

    /**
     * Same as the full constructor, with no My Listings type.
     */
    public DefaultLeadButtonAdapter(final FragmentManager pFragmentManager,
                                    final CurrentView pCurrentView,
                                    final ILeadFormCallback pLeadFormCallback,
                                    final IPostConnectionCallback pPostConnectionCallback,
                                    final IAwsMapiGateway mapiGateway,
                                    final AuthenticationSettings authenticationSettings,
                                    final ISettings settings) {
        this(pFragmentManager, pCurrentView, pLeadFormCallback, pPostConnectionCallback, mapiGateway, authenticationSettings, settings, null);
    }

    public DefaultLeadButtonAdapter(final FragmentManager pFragmentManager,
                                    final CurrentView pCurrentView,
                                    final ILeadFormCallback pLeadFormCallback,
                                    final IPostConnectionCallback pPostConnectionCallback,
                                    final IAwsMapiGateway mapiGateway,
                                    final AuthenticationSettings authenticationSettings,
                                    final ISettings settings,
                                    final MyListingsType myListingsType) {
        mMapiGateway = mapiGateway;
        mFragmentManager = pFragmentManager;
        mCurrentView = pCurrentView;
        mLeadFormCallback = pLeadFormCallback;
        mPostConnectionCallback = pPostConnectionCallback;
        mMyListingsType = myListingsType;
        mAuthenticationSettings = authenticationSettings;
        mSettings = settings;
    }

    /**
     * Reorders the arguments so the subscribe lambda can pass the page name and the fetched detail
     * into showLeadForm.
     */
    private void showLeadFormForDetail(final PageName pageName,
                                       final ListingDetail listingDetail) {
        showLeadForm(listingDetail, pageName);
    }

    /**
     * Reports the failure as a non-fatal error and prints it; nothing is shown to the user and no
     * form opens.
     */
    private void error(final Throwable e) {
        FirebaseNonFatalErrorHandler.onError.call(e);
        e.printStackTrace();
    }

    /**
     * Builds a new fragment only when no dialog has been recorded or the recorded one is no longer
     * showing. A tap while a form is visible keeps the existing fragment and ignores the new
     * listing.
     */
    private void showLeadForm(final ListingDetail listingDetail, final PageName originLeadPageName) {
        if (mModularLeadDialog == null || !mModularLeadDialog.isShowing()) {
            mModularLeadFragment = new ModularLeadFormDialogFragment();
            mModularLeadFragment.setListingExtraInfo(
                    listingDetail,
                    mLeadFormCallback,
                    mOriginId,
                    originLeadPageName,
                    null,
                    null,
                    null);

            mModularLeadFragment.show(mFragmentManager);
        }

        // Read again on every call, so dismissLeadForm acts on whatever dialog the current
        // fragment reports; if that is null, the next tap creates a new fragment.
        mModularLeadDialog = mModularLeadFragment.getDialog();
    }


    @Override
    public void dismissLeadForm() {
        if (mModularLeadDialog != null) {
            mModularLeadDialog.dismiss();
        }
    }

    @Nullable
    public LeadFormCard getLeadFormCard() {
        return mModularLeadFragment != null ?
                mModularLeadFragment.getLeadFormCard() : null;
    }

    @SuppressWarnings({"unchecked", "Convert2MethodRef"})
    @Override
    public void handleLeadButtonClick(RealtyEntity realtyEntity, PropertyIndex propertyIndex, PageName pageName, Context context) {
        // True only when the rental setting is on and a non-null entity is both flip-the-market
        // enabled and a basic MLS rental; a null entity gives false.
        final boolean isRental = (mSettings.isRentalOpc() && realtyEntity != null && realtyEntity.isRentalFlipTheMarketEnabled() && realtyEntity.isBasicMlsRental());

        // In post-connection mode the method always returns here, so no listing fetch or lead form
        // happens. Listings with other statuses, or a null entity, get no bottom sheet and no
        // event.
        if (mIsPostConnectionExperience && mPostConnectionCallback != null) {
            if (realtyEntity != null && (realtyEntity.prop_status == PropertyStatus.for_sale || realtyEntity.prop_status == PropertyStatus.ready_to_build)) {
                // Sent as the site section; a null status gives null rather than an exception.
                String propertyStatus = propertyIndex.getPropertyStatus() != null ? propertyIndex.getPropertyStatus().name() : null;

                new AnalyticEventBuilder().setAction(Action.SRP_LIST_PCX_BUTTON_CLICK)
                        .setClickAction(ClickAction.CLICK.getAction())
                        .setLinkName(":srp_list:card:connect_agent_cta")
                        .setSiteSection(propertyStatus)
                        .setOpcityRental(isRental)
                        .send();

                Action action = Action.SRP_LIST_PCX_BUTTON_CLICK;

                // The action is passed by its enum ordinal, so the number depends on the order of
                // the Action constants.
                SimpleAnalyticData data = new SimpleAnalyticData(action.ordinal(), ":srp_list:card:connect_agent_cta", null, propertyStatus, BrandExperience.BRAND_EXPERIENCE.getDescription(), mAuthenticationSettings.getAgentAssignmentFulfillmentId(), mAuthenticationSettings.getAgentAssignmentId(), PageType.SRP_LIST.getPageType(), null, null);

                // The chat flag comes from the authentication settings at the moment of the tap.
                mPostConnectionCallback.showPostConnectionBottomSheet(realtyEntity, mAuthenticationSettings.shouldShowChat(), data);
            }
            return;
        }

        // Sets the origin id that later goes to the form as the modal trigger. Views other than
        // map and list send no event here and leave mOriginId unchanged.
        if (mCurrentView == CurrentView.MAPVIEW) {
            mOriginId = "srp:map-view:card:contact-agent";
            mOriginId = (null != mOriginId) ? mOriginId : "srp:map-view:card:contact-agent";
            String propertyStatus = propertyIndex.getPropertyStatus() != null ? propertyIndex.getPropertyStatus().name() : null;
            new AnalyticEventBuilder().setAction(Action.SRP_MAP_CARD_LEAD_BUTTON_CLICK)
                    .setSiteSection(propertyStatus)
                    .setModalTrigger(mOriginId)
                    .setOpcityRental(isRental)
                    .send();
        } else if (mCurrentView == CurrentView.LISTVIEW) {
            mOriginId = "srp:list-view:card:contact-agent";
            mOriginId = (null != mOriginId) ? mOriginId : "srp:list-view:card:contact-agent";
            String propertyStatus = propertyIndex.getPropertyStatus() != null ? propertyIndex.getPropertyStatus().name() : null;
            new AnalyticEventBuilder().setAction(Action.SRP_LIST_CARD_LEAD_BUTTON_CLICK)
                    .setSiteSection(propertyStatus)
                    .setModalTrigger(mOriginId)
                    .setOpcityRental(isRental)
                    .send();
        }

        // My Listings Analytics
        if (mMyListingsType != null && mCurrentView != null) {
            Action action = null;
            String modalTrigger = null;
            if (CurrentView.LISTVIEW == mCurrentView && MyListingsType.SavedHomes == mMyListingsType) { // Saved Homes
                action = Action.BX_MY_LISTINGS_SAVED_LISTINGS_CONTACT_AGENT;
                modalTrigger = "my_acct:saved_listings:listing_card:lead_cta_email";
            } else if (CurrentView.LISTVIEW == mCurrentView && MyListingsType.Contacted == mMyListingsType) { // Contacted
                action = Action.BX_MY_LISTINGS_CONTACTED_LISTINGS_CONTACT_AGENT;
                modalTrigger = "my_acct:contacted_listings:listing_card:lead_cta_email";
            } else if (CurrentView.LISTVIEW == mCurrentView && MyListingsType.Hidden == mMyListingsType) { // Hidden
                action = Action.BX_MY_LISTINGS_HIDDEN_LISTINGS_CONTACT_AGENT;
                modalTrigger = "my_acct:hidden_listings:listing_card:lead_cta_email";
            } else if (CurrentView.MAPVIEW == mCurrentView && MyListingsType.SavedHomes == mMyListingsType) { // Saved Homes
                action = Action.BX_MY_LISTINGS_SAVED_LISTINGS_MAP_CONTACT_AGENT;
                modalTrigger = "my_acct:saved_listings_map:listing_card:lead_cta_email";
            } else if (CurrentView.MAPVIEW == mCurrentView && MyListingsType.Contacted == mMyListingsType) { // Contacted
                action = Action.BX_MY_LISTINGS_CONTACTED_LISTINGS_MAP_CONTACT_AGENT;
                modalTrigger = "my_acct:contacted_listings_map:listing_card:lead_cta_email";
            } else if (CurrentView.MAPVIEW == mCurrentView && MyListingsType.Hidden == mMyListingsType) { // Hidden
                action = Action.BX_MY_LISTINGS_HIDDEN_LISTINGS_MAP_CONTACT_AGENT;
                modalTrigger = "my_acct:hidden_listings_map:listing_card:lead_cta_email";
            }

            // Action stays null for any view other than list or map, and then nothing is sent.
            if (action != null) {
                new AnalyticEventBuilder().setAction(action)
                        .setLinkName(modalTrigger)
                        .send();
            }
        }

        // The fetch runs on the io scheduler and the result is observed on the main thread, so
        // showLeadForm uses the FragmentManager from the main thread. A failed fetch goes to
        // error() and no form opens.
        final ListingManager listingManager = new ListingManager(mMapiGateway);
        listingManager.getDetailsByPropertyIndex(propertyIndex)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(listingDetail -> showLeadFormForDetail(pageName, listingDetail),
                        throwable -> error(throwable));
    }

    @Override
    public void setIsPostConnectionExperience(boolean isPostConnectionExperience) {
        mIsPostConnectionExperience = isPostConnectionExperience;
    }

    @Override
    public void shouldShowLeadButton(boolean showLeadButton) {
        mShowLeadButton = showLeadButton;
    }

    @Override
    public boolean showLeadButton() {
        return mShowLeadButton;
    }
}
