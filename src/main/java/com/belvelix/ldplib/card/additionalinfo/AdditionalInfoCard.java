/*
 * Renders a listing's additional-info card: provider rows, a buyer and seller section for sold,
 * just-off-market or not-for-sale listings, and a footer showing either builder or agent and
 * office branding. bindDataToViews is the entry point. It skips a model instance it has already
 * rendered and hides the card when applicable() is false; otherwise it clears the row holder and
 * runs addClientProviderData, applyAdditionalInfoBuyerInfo and applyAdditionalInfoBranding in that
 * order. The buyer and seller views live in a ViewStub that is inflated on first need. Name,
 * office and phone views become links whose click handlers send analytics events and then open a
 * URI through the callback or dial. setCallbackListener, setDependencies and setLexTrackingData
 * fill the fields that rows and click handlers capture at bind time, so they are set before a
 * model is bound.
 */
package com.belvelix.ldplib.card.additionalinfo;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.belvelix.androidlib.util.Phone;
import com.belvelix.androidlib.view.AbstractModelCardView;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.ldplib.R;
import com.belvelix.leadform.listener.DialPhoneClickListener;
import com.belvelix.leadform.util.LeadManager;
import com.belvelix.leadform.util.PhoneNumberFormattingTextWatcher;
import com.belvelix.realtor_core.hammerlytics.consumers.mapi.LinkType;
import com.belvelix.realtor_core.javalib.model.ISmarterLeadUserHistory;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.domain.ClientProviderItemEntry;
import com.belvelix.realtor_core.javalib.model.domain.agent.Advertiser;
import com.belvelix.realtor_core.javalib.model.domain.agent.AgentBrokerBranding;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;
import com.belvelix.realtor_core.javalib.model.domain.property.SubDivision;
import com.belvelix.realtor_core.javalib.model.urlparams.AeParams;
import com.belvelix.realtor_core.javalib.model.urlparams.LexParams;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.network.mapitracking.enums.PageName;
import com.belvelix.realtor_core.network.mapitracking.enums.Section;
import com.belvelix.realtor_core.network.moveanalytictracking.ClickAction;
import com.belvelix.realtor_core.network.moveanalytictracking.ClickPosition;
import com.belvelix.realtor_core.utils.Strings;
import com.belvelix.rximageloader.RxImageLoader;

import dagger.Lazy;

import java.util.List;

/**
 * Card view over a ListingDetail model; it stays visible only while the bound listing passes
 * applicable().
 */
public class AdditionalInfoCard extends AbstractModelCardView<ListingDetail>
{
    /**
     * Looked up once in initializeViews from R.layout.additional_info_card_content.
     */
    private TextView mAgentHeading;
    private LinearLayout mItemEntryHolderLayout;
    private FrameLayout mListingProviderBrandingFrame;
    private ImageView mListingProviderBranding;

    //PDP
    @Nullable private View mBuyerSectionView;
    /**
     * This field and the buyer fields after it are assigned only in realizeBuyerSectionViewStub,
     * so they stay null until a sold, just-off-market or not-for-sale listing is bound.
     */
    @Nullable private ImageView mBuyerPhoto;
    @Nullable private TextView mBuyerAgentName;
    @Nullable private TextView mBuyerAgentLicenseNumber;
    @Nullable private TextView mBuyerBrokerName;
    @Nullable private TextView mBuyerPhoneNumber;
    @Nullable private View mBuyerAgentRoot;

    /**
     * Seller views, also filled only by realizeBuyerSectionViewStub from the inflated stub.
     */
    @Nullable private ImageView mSellerPhoto;
    @Nullable private TextView mSellerName;
    @Nullable private TextView mSellerBrokerName;
    @Nullable private TextView mSellerPhoneNumber;
    @Nullable private TextView mSellerLicenseNumber;
    @Nullable private TextView mSellerNameWith;
    @Nullable private View mSellerAgentRoot;
    @Nullable private TextView mBuyerNameWith;

    /**
     * Branding and builder views found in initializeViews; the builder section and the agent and
     * office sections share mBrandingRoot as their container.
     */
    @Nullable private FrameLayout mBrandingOfficePhotoFrame;
    @Nullable private ImageView mBrandingOfficePhoto;
    @Nullable private View mBrandingRoot;
    @Nullable private TextView mBrandingAgentName;
    @Nullable private TextView mBrandingAgentPhone;
    @Nullable private TextView mBrandingAgentLicenseNumber;
    @Nullable private ImageView mBrandingAgentPhoto;
    @Nullable private TextView mBrandingAgentWith;
    @Nullable private TextView mBrandingAgentTeamName;
    @Nullable private View mBrandingAgentSection;
    @Nullable private View mBrandingOfficeSection;
    @Nullable private TextView mBrandingOfficeName;
    @Nullable private TextView mBrandingOfficePhone;
    @Nullable private View mBrandingRealtorPrefix;
    @Nullable private View mBrandingRealtorPostfix;
    @Nullable private View mSeparator;

    @Nullable private View mBuilderSection;
    @Nullable private TextView mBuilderName;
    @Nullable private TextView mBuilderPhone;
    @Nullable private FrameLayout mBuilderPhotoFrame;
    @Nullable private ImageView mBuilderPhoto;

    @Nullable private TextView mOfficeHeading;

    /**
     * Last model passed through bindDataToViews, compared by reference to skip a repeated bind of
     * the same instance.
     */
    private ListingDetail mModelRenderedWith;

    /**
     * Callback, lazy lead dependencies and lead tracking params are handed unchanged to every row
     * entry and phone listener built during binding.
     */
    private IAdditionalInfoCardCallback mAdditionalInfoCallback;
    Lazy<ISmarterLeadUserHistory> mLeadUserHistory;
    Lazy<LeadManager> mLeadManager;
    private String mFormName;
    private LexParams mLexParams;
    private AeParams mAeParams;

    /**
     * Guards onScroll so the displayed event fires once per bound model; bindDataToViews resets it
     * whenever a new instance is rendered.
     */
    private boolean mEventViewedSent = false;


    public AdditionalInfoCard(Context context)
    {
        super(context);
    }

    public AdditionalInfoCard(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * The card uses no mock model or key name and cannot expand, so the expand and collapse hooks
     * below do nothing.
     */
    @Override
    protected ListingDetail getMockObject()
    {
        return null;
    }

    @Override
    protected String getKeyName()
    {
        return null;
    }

    @Override
    protected boolean isExpandable()
    {
        return false;
    }

    @Override
    protected void onCardExpanded()
    {
    }

    @Override
    protected void onCardCollapsed()
    {
    }

    /**
     * setFormattedText runs before each addWebLink or addPhoneLink because it hides the view when
     * the value is empty; addWebLink then skips views that are not VISIBLE.
     */
    private void addAgentOfficeSection(ListingDetail listing, AgentBrokerBranding branding)
    {
        setFormattedText(mBrandingOfficeName, branding.getAdditionalInfoOfficeName());
        addWebLink(mBrandingOfficeName, branding.getAdditionalInfoOfficeLink(), listing, LinkType.officeWebsiteType);

        setFormattedText(mBrandingOfficePhone, branding.getAdditionalInfoOfficePhone());
        // The listing's broker is the advertiser and the office phone is the lead phone. A null
        // click action makes the dial event carry only the action, with no position or click
        // action.
        addPhoneLink(mBrandingOfficePhone, listing, listing.getBroker(), Action.LDP_ADDITIONAL_INFO_SECTION_LEAD_CTA_PHONE,
                     null, branding.getAdditionalInfoOfficePhone());

        setOfficePhoto(branding.getAdditionalInfoOfficePhoto());
    }

    /**
     * Fills the agent half of the branding footer. As with the office half, text is set before
     * links so empty fields stay hidden and get no listener.
     */
    private void addAgentSection(ListingDetail listing, AgentBrokerBranding branding)
    {
        setFormattedText(mBrandingAgentName, branding.getAdditionalInfoAgentName());
        addWebLink(mBrandingAgentName, branding.getAdditionalInfoAgentLink(), listing, LinkType.agentProfileType);

        // The realtor prefix and postfix views share one visibility, taken from the branding flag.
        final boolean isRealtor = branding.getAdditionalInfoApplyRealtorBranding();
        mBrandingRealtorPrefix.setVisibility(isRealtor ? VISIBLE : GONE);
        mBrandingRealtorPostfix.setVisibility(isRealtor ? VISIBLE : GONE);

        // The "with" connector and team name appear together, only when the team name is non-null
        // and non-empty.
        if (branding.getBrandingTeamName() != null && !branding.getBrandingTeamName().isEmpty())
        {
            mBrandingAgentWith.setVisibility(VISIBLE);
            mBrandingAgentTeamName.setVisibility(VISIBLE);
            mBrandingAgentTeamName.setText(branding.getBrandingTeamName());
        }
        else
        {
            mBrandingAgentWith.setVisibility(GONE);
            mBrandingAgentTeamName.setVisibility(GONE);
        }
        setLicenseNumberFormattedText(mBrandingAgentLicenseNumber, branding.getAdditionalInfoAgentLicenseNumber());
        setFormattedText(mBrandingAgentPhone, branding.getAdditionalInfoAgentPhone());
        // The primary advertiser backs this phone link, and the agent phone is passed as the lead
        // phone that handlePhoneClick prefers.
        addPhoneLink(mBrandingAgentPhone, listing, listing.getPrimaryAdvertiser(),
                     Action.LDP_ADDITIONAL_INFO_SECTION_LEAD_CTA_PHONE, null, branding.getAdditionalInfoAgentPhone());

        // For cozy listings the agent photo goes into the listing provider frame and the agent
        // photo view is hidden; otherwise it is the reverse.
        if(listing.isCozy())
        {
            setListingProviderPhoto(branding.getAdditionalInfoAgentPhoto());
            setAgentPhoto(null);
        }
        else
        {
            setListingProviderPhoto(null);
            setAgentPhoto(branding.getAdditionalInfoAgentPhoto());
        }
    }

    /**
     * Builder footer taken from the subdivision. It replaces the agent and office sections, which
     * are hidden at the end.
     */
    private void addBuilderSection(ListingDetail listing, final SubDivision subdivision)
    {
        setFormattedText(mBuilderName, subdivision.builder.brand_name);
        // Builder links are tagged officeWebsiteType, so a click is reported as a broker link in
        // sendTrackingEventLdpWebLinkClick.
        addWebLink(mBuilderName, subdivision.builder.href, listing, LinkType.officeWebsiteType);
        // With no advertiser, the lead number alone is what lets addPhoneLink attach a listener;
        // when it is empty, the phone view is hidden instead.
        if (Strings.isNonEmpty(subdivision.getPhoneLeadNumber()))
        {
            setFormattedText(mBuilderPhone, subdivision.getPhoneLeadNumber());
            addPhoneLink(mBuilderPhone, listing, null, Action.LDP_ADDITIONAL_INFO_SECTION_LEAD_CTA_PHONE,
                         null, subdivision.getPhoneLeadNumber());
        }
        else
        {
            setFormattedText(mBuilderPhone, null);
        }
        // Only the first builder photo is shown; a null or empty list hides the photo frame.
        if (subdivision.builder.photos != null && !subdivision.builder.photos.isEmpty())
        {
            setBuilderPhoto(subdivision.builder.photos.get(0).href);
        }
        else
        {
            setBuilderPhoto(null);
        }

        mBrandingRoot.setVisibility(VISIBLE);
        mBuilderSection.setVisibility(View.VISIBLE);
        mBrandingAgentSection.setVisibility(View.GONE);
        mBrandingOfficeSection.setVisibility(GONE);
    }

    /**
     * Runs only after addBuyerRepresentedInfo has checked that the buyer agent and office exist
     * and the agent name is non-empty.
     */
    private void addBuyerAndBrokerName(ListingDetail listing)
    {
        mBuyerAgentName.setText(listing.getBuyerAgent().getName());

        // Broker name and its "with" connector share one visibility, so the connector never shows
        // without a broker name.
        if (Strings.isNonEmpty(listing.getBuyerOffice().getName()))
        {
            mBuyerBrokerName.setText(listing.getBuyerOffice().getName());
            mBuyerBrokerName.setVisibility(VISIBLE);
            mBuyerNameWith.setVisibility(VISIBLE);
        }
        else
        {
            mBuyerBrokerName.setVisibility(GONE);
            mBuyerNameWith.setVisibility(GONE);
        }

        setLicenseNumberFormattedText(mBuyerAgentLicenseNumber, listing.getBuyerAgent().getLicenseNumber());

        // Links are added after the visibility above is settled. The broker link is therefore
        // applied only when the office name made that view VISIBLE.
        if (Strings.isNonEmpty(listing.getBuyerAgent().getWebsiteUrl()))
        {
            addWebLink(mBuyerAgentName, listing.getBuyerAgent().getWebsiteUrl(),
                       Action.PDP_ADDITIONAL_INFO_BUYER_AGENT, ClickAction.BUYER_AGENT);
        }

        if (Strings.isNonEmpty(listing.getBuyerOffice().getWebsiteUrl()))
        {
            addWebLink(mBuyerBrokerName, listing.getBuyerOffice().getWebsiteUrl(),
                       Action.PDP_ADDITIONAL_INFO_BUYER_OFFICE, ClickAction.BUYER_OFFICE);
        }
    }

    /**
     * Hides the whole buyer block when the agent or office is missing or the agent name is empty,
     * before any view inside it is touched.
     */
    private void addBuyerRepresentedInfo(ListingDetail listing)
    {
        if (listing.getBuyerAgent() == null || Strings.isEmpty(listing.getBuyerAgent().getName()) ||
                listing.getBuyerOffice() == null)
        {
            mBuyerAgentRoot.setVisibility(View.GONE);
            return;
        }

        mBuyerAgentRoot.setVisibility(View.VISIBLE);

        addBuyerAndBrokerName(listing);

        // The phone is formatted for display, while the office advertiser and a null lead phone
        // make a direct dial fall back to the office's own phone.
        if (listing.getBuyerOffice().getPhone(true) != null &&
                !listing.getBuyerOffice().getPhone(true).isEmpty())
        {
            mBuyerPhoneNumber.setText(
                    PhoneNumberFormattingTextWatcher.formatPhoneNumber(
                            listing.getBuyerOffice().getPhone(true)));

            addPhoneLink(mBuyerPhoneNumber,
                         listing,
                         listing.getBuyerOffice(),
                         Action.PDP_ADDITIONAL_INFO_BUYER_PHONE_NUMBER, ClickAction.BUYER_PHONE_NUMBER, null);
        }

        // The buyer photo is shown only with a non-empty href; otherwise the view is hidden rather
        // than left showing an earlier listing's image.
        if (listing.getBuyerAgent().getPhoto() != null &&
            Strings.isNonEmpty(listing.getBuyerAgent().getPhoto().href))
        {
            setPhoto(listing.getBuyerAgent().getPhoto().href, mBuyerPhoto);
            mBuyerPhoto.setVisibility(View.VISIBLE);
        }
        else
        {
            mBuyerPhoto.setVisibility(View.GONE);
        }
    }

    private void addClientProviderData(ListingDetail listingDetail)
    {
        List<ClientProviderItemEntry> clientProviderData = listingDetail.getClientProviderData();

        if (hasClientProviderData(clientProviderData))
        {
            addItemEntryOnCard(listingDetail, clientProviderData);
        }
    }

    private void addItemEntryOnCard(final ListingDetail listingDetail,
            final List<ClientProviderItemEntry> clientProviderData)
    {
        AdditionalInfoCardItemEntry itemEntry;
        boolean needsAdditionalInfoDivider = false;

        for (ClientProviderItemEntry mClientProviderDatum : clientProviderData)
        {
            // Active listings keep every entry. Sold, just-off-market and not-for-sale listings
            // keep only entries whose item is "Source" or "Property ID", ignoring case. Example: a
            // sold listing with Source, Status and Property ID keeps two rows.
            if (!listingDetail.isSold() && !listingDetail.isJustTakenOffMarket() && !listingDetail.isNotForSale() ||
                    (mClientProviderDatum.item.equalsIgnoreCase("Source") ||
                            mClientProviderDatum.item.equalsIgnoreCase("Property ID")))
            {
                // Each row gets its own entry view but shares this card's dependencies, tracking
                // metadata and callback.
                itemEntry = new AdditionalInfoCardItemEntry(getContext(), mLeadUserHistory, mUserStore,
                        mSettings, mFormName, mLexParams, mAeParams);
                itemEntry.setListingDetail(listingDetail);
                itemEntry.setMetaTracking(mMapiMetaTracking);
                itemEntry.setCallbackListener(mAdditionalInfoCallback);
                itemEntry.leadManager = mLeadManager;
                // The kept rows alternate backgrounds. The 1st, 3rd and 5th rows keep the default,
                // and the 2nd and 4th get R.color.additional_info_row_alternate_background. Skipped rows do not toggle the flag.
                if (needsAdditionalInfoDivider)
                {
                    itemEntry.setBackgroundColor(
                            ContextCompat.getColor(getContext(), R.color.additional_info_row_alternate_background));
                    needsAdditionalInfoDivider = false;
                }
                else
                {
                    needsAdditionalInfoDivider = true;
                }
                itemEntry.setModel(mClientProviderDatum);
                mItemEntryHolderLayout.addView(itemEntry);
            }
        }

        if(Strings.isNonEmpty(getSourceCopyrightText()))
        {
            addSourceCopyrightItemEntry(needsAdditionalInfoDivider);
        }
    }

    /**
     * Wires a phone view to dialing and tracking. The listener objects are built on every call,
     * but the view is styled and made clickable only when every condition below holds.
     */
    private void addPhoneLink(final TextView phoneNumber, final ListingDetail listing,
                              final Advertiser advertiser, final Action contactActionType, final ClickAction clickAction,
                              final String leadPhone)
    {
        DialPhoneClickListener.IDialPhoneListener dialPhoneListener =
                new DialPhoneClickListener.IDialPhoneListener()
                {
                    // Saving a contacted listing is delegated to the card's callback, which must
                    // be set before the phone is tapped.
                    @Override
                    public void saveContactedListing(PropertyIndex listing)
                    {
                        mAdditionalInfoCallback.saveContactedListing(listing);
                    }

                    // leadHidden is not read. Position and click action are added only when a
                    // click action was given, which the buyer and seller phones do and the
                    // branding phones do not.
                    @Override
                    public void trackOpenPhoneDialerEvent(final ListingDetail listing,
                                                          boolean leadHidden)
                    {
                        AnalyticEventBuilder analyticEventBuilder = new AnalyticEventBuilder();

                        analyticEventBuilder.setAction(contactActionType);

                        if (clickAction != null)
                        {
                            analyticEventBuilder.setPosition(
                                    ClickPosition.ADDITIONAL_INFO.getPosition())
                                    .setClickAction(clickAction.getAction());
                        }

                        analyticEventBuilder.send();
                    }
                };

        // When the device reports no phone support, the number stays plain text with no listener.
        final boolean phoneLinkShown = Phone.isPhoneSupportAvailable(getContext());

        DialPhoneClickListener dialPhoneClickListener =
                new DialPhoneClickListener(listing, advertiser,
                                            true,
                                            mLeadUserHistory,
                                            mLeadManager,
                                            mUserStore,
                                            mSettings,
                                            dialPhoneListener,
                                            mMapiMetaTracking,
                                            "ldp:additional-info-section:lead-cta-phone",
                                            PageName.LDP, mFormName, mLexParams, mAeParams, false, leadPhone);


        // A view needs either an advertiser or a non-empty lead phone. Example: the builder phone
        // passes a null advertiser with a lead number and is still linked.
        if (phoneNumber != null && listing != null && (advertiser != null || Strings.isNonEmpty(leadPhone)) &&
            phoneLinkShown)
        {
            phoneNumber.setTextColor(ContextCompat.getColor(this.getContext(),
                                                                                             R.color.additional_info_link_text));

            // The decision between a direct dial and the lead flow is made at tap time in
            // handlePhoneClick, using the listing captured here.
            phoneNumber.setOnClickListener(view -> handlePhoneClick(listing, leadPhone, advertiser, phoneNumber, dialPhoneListener, dialPhoneClickListener, view));
        }
    }

    /**
     * Seller office name comes from the agent's office name first, then the broker's name; when
     * neither exists the "with" connector is hidden.
     */
    private void addSellerAndBrokerName(ListingDetail listing)
    {
        if (Strings.isNonEmpty(listing.getAgent().getName()))
        {
            mSellerName.setText(listing.getAgent().getName());
        }

        // The agent's website link is added even though this method never sets the seller name
        // view's visibility; addWebLink still skips it if that view is not VISIBLE.
        if (Strings.isNonEmpty(listing.getAgent().getWebsiteUrl()))
        {
            addWebLink(mSellerName, listing.getAgent().getWebsiteUrl(),
                       Action.PDP_ADDITIONAL_INFO_SELLER_AGENT, ClickAction.SELLER_AGENT);
        }

        if (Strings.isNonEmpty(listing.getAgent().getOfficeName()))
        {
            mSellerBrokerName.setText(listing.getAgent().getOfficeName());

            if (Strings.isNonEmpty(listing.getAgent().getWebsiteUrl()))
            {
                addWebLink(mSellerBrokerName, listing.getAgent().getWebsiteUrl(),
                           Action.PDP_ADDITIONAL_INFO_SELLER_OFFICE, ClickAction.SELLER_OFFICE);
            }

            // "with" joins agent and office, so it shows only when both the agent name and the
            // office name are non-empty.
            mSellerNameWith.setVisibility(Strings.isNonEmpty(listing.getAgent().getName())
                                          ? VISIBLE
                                          : GONE);
        }
        else if (listing.getBroker() != null && Strings.isNonEmpty(listing.getBroker().getName()))
        {
            setSellerBrokerName(listing);
        }
        else
        {
            mSellerNameWith.setVisibility(GONE);
        }
    }

    /**
     * Hides the seller block when there is no listing agent; every later step reads
     * listing.getAgent() and relies on this check.
     */
    private void addSellerRepresentedInfo(ListingDetail listing)
    {
        if (listing.getAgent() == null)
        {
            mSellerAgentRoot.setVisibility(View.GONE);
            return;
        }
        else
        {
            mSellerAgentRoot.setVisibility(View.VISIBLE);
        }

        addSellerAndBrokerName(listing);

        // The formatted agent phone is linked with the agent as advertiser and no lead phone, so a
        // direct dial uses the agent's phone.
        if (Strings.isNonEmpty(listing.getAgent().getPhone(true)))
        {
            mSellerPhoneNumber.setText(
                    PhoneNumberFormattingTextWatcher.formatPhoneNumber(
                            listing.getAgent().getPhone(true)));

            addPhoneLink(mSellerPhoneNumber, listing, listing.getAgent(),
                         Action.PDP_ADDITIONAL_INFO_SELLER_PHONE_NUMBER, ClickAction.SELLER_PHONE_NUMBER, null);
        }

        // A missing license hides its view; otherwise it shows with a "#" prefix.
        setLicenseNumberFormattedText(mSellerLicenseNumber, listing.getAgent().getLicenseNumber());

        if (listing.getAgent().getPhoto() != null &&
                Strings.isNonEmpty(listing.getAgent().getPhoto().href))
        {
            setPhoto(listing.getAgent().getPhoto().href, mSellerPhoto);
            mSellerPhoto.setVisibility(View.VISIBLE);
        }
        else
        {
            mSellerPhoto.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a synthetic row labelled with R.string.additional_info_source whose text is the MLS
     * disclaimer. It is appended last, and the passed flag decides its background.
     */
    private void addSourceCopyrightItemEntry(final boolean needsAdditionalInfoDivider)
    {
        ClientProviderItemEntry sourceCopyrightProviderDatum = new ClientProviderItemEntry();
        sourceCopyrightProviderDatum.item = getResources().getString(R.string.additional_info_source);
        sourceCopyrightProviderDatum.text = getSourceCopyrightText();
        AdditionalInfoCardItemEntry itemEntry = new AdditionalInfoCardItemEntry(getContext(), mLeadUserHistory, mUserStore, mSettings, mFormName,
                mLexParams, mAeParams);
        itemEntry.setListingDetail(getModel());
        itemEntry.setMetaTracking(mMapiMetaTracking);
        itemEntry.setCallbackListener(mAdditionalInfoCallback);
        itemEntry.leadManager = mLeadManager;
        if (needsAdditionalInfoDivider)
        {
            itemEntry.setBackgroundColor(
                    ContextCompat.getColor(getContext(), R.color.additional_info_row_alternate_background));
        }
        itemEntry.setModel(sourceCopyrightProviderDatum);
        mItemEntryHolderLayout.addView(itemEntry);
    }

    /**
     * Used by the buyer and seller views. It does nothing for a null view, an empty URL or a view
     * that is not VISIBLE, so callers settle visibility before calling it.
     */
    private void addWebLink(final TextView link, final String url, final Action actionType, final ClickAction clickAction)
    {
        if (link == null || !Strings.isNonEmpty(url) || link.getVisibility() != VISIBLE)
        {
            return;
        }

        link.setTextColor(
                ContextCompat.getColor(this.getContext(), R.color.additional_info_link_text));

        // Tapping sends the tracking event first and then opens the URL through the callback.
        link.setOnClickListener(clickedView -> trackAndOpenWebLink(actionType, clickAction, url, clickedView));
    }

    /**
     * Used by the branding and builder views. Only a null URL is rejected here, so an empty string
     * still gets link styling and a listener.
     */
    private void addWebLink(final TextView link, final String url, final ListingDetail listing,
                            final String linkType)
    {
        if (link == null || url == null || link.getVisibility() != VISIBLE)
        {
            return;
        }

        link.setTextColor(
                ContextCompat.getColor(this.getContext(), R.color.additional_info_link_text));

        link.setOnClickListener(clickedView -> handleWebLinkClick(listing, url, linkType, clickedView));
    }

    /**
     * True when the listing has provider rows, builder branding on a new plan or new plan spec
     * home, or agent and broker branding. A null listing is never applicable.
     */
    public static boolean applicable(final ListingDetail listing)
    {
        return listing != null &&
               (hasClientProviderData(listing.getClientProviderData()) ||
                       hasBuilderBranding(listing) || hasAdditionalInfoBranding(listing));
    }

    /**
     * The buyer and seller section appears only for sold, just-off-market or not-for-sale
     * listings. For others it is hidden only if an earlier bind already inflated it, because the
     * stub is left alone until needed.
     */
    private void applyAdditionalInfoBuyerInfo(ListingDetail listing)
    {
        if (listing.isSold() || listing.isJustTakenOffMarket() || listing.isNotForSale())
        {
            realizeBuyerSectionViewStub();
            addBuyerRepresentedInfo(listing);
            addSellerRepresentedInfo(listing);
        }
        else if (mBuyerSectionView != null)
        {
            mBuyerSectionView.setVisibility(View.GONE);
        }
    }

    /**
     * The builder footer wins when the subdivision has builder branding. This check does not use
     * the new-plan flags that applicable() requires.
     */
    protected void applyAdditionalInfoBranding(final ListingDetail listing)
    {
        final SubDivision subdivision = listing.getSubdivision();
        final boolean showBuilder = subdivision != null && subdivision.hasBuilderBranding();

        if (showBuilder)
        {
            addBuilderSection(listing, subdivision);
        }
        else
        {
            mBuilderSection.setVisibility(View.GONE);
            final AgentBrokerBranding branding = listing.getAgentBrokerBranding();
            final boolean showAdditionalInfoFooter = hasAdditionalInfoBranding(listing);
            // Without branding the footer root is hidden and the method returns before touching
            // the agent and office sections.
            mBrandingRoot.setVisibility(showAdditionalInfoFooter ? VISIBLE : GONE);
            if (!showAdditionalInfoFooter)
            {
                return;
            }
            // Makes the card itself visible again before the branding sections are filled.
            setVisibility(VISIBLE);

            // Counts visible sections so the separator appears only between two. Example: agent
            // only gives 1 and the separator is hidden; agent and office give 2 and it is shown.
            int sectionCount = 0;

            boolean showAgentSection = branding.hasAdditionalInfoAgent();
            mBrandingAgentSection.setVisibility(showAgentSection ? VISIBLE : GONE);

            if (showAgentSection)
            {
                sectionCount++;
                addAgentSection(listing, branding);
            }

            boolean showOfficeSection = branding.hasAdditionalInfoOffice();
            mBrandingOfficeSection.setVisibility(showOfficeSection ? VISIBLE : GONE);

            if (showOfficeSection)
            {
                sectionCount++;
                addAgentOfficeSection(listing, branding);
            }

            mSeparator.setVisibility(sectionCount <= 1 ? GONE : VISIBLE);

            // Headings are rewritten only for rentals; other listings keep the layout's heading
            // text.
            setAgentOfficeHeadingText();
        }
    }

    @Override
    protected void bindDataToViews()
    {
        //skip re-binding when the same model instance is set again
        final ListingDetail listing = getModel();

        // The comparison is by reference, so a mutated but identical instance is not redrawn,
        // while an equal but distinct object is. Before the first bind the field is null, so
        // binding a null model then returns here.
        if (listing == mModelRenderedWith)
        {
            return;
        }

        mModelRenderedWith = listing;
        // A new model may be shown to the user again, so the displayed event is re-armed.
        mEventViewedSent = false;

        if (!applicable(listing))
        {
            mItemEntryHolderLayout.removeAllViews();
            this.setVisibility(GONE);
            return;
        }

        // Clears previously added rows so rows from an earlier listing do not accumulate.
        mItemEntryHolderLayout.removeAllViews();
        this.setVisibility(VISIBLE);

        addClientProviderData(listing);
        applyAdditionalInfoBuyerInfo(listing);
        applyAdditionalInfoBranding(listing);
    }

    /**
     * For sold, just-off-market and not-for-sale listings it dials directly, skipping the lead
     * flow, and tracks with leadHidden true; for other listings the tap goes to the
     * DialPhoneClickListener.
     */
    private void handlePhoneClick(final ListingDetail listing, final String leadPhone, final Advertiser advertiser, final TextView phoneNumber, final DialPhoneClickListener.IDialPhoneListener dialPhoneListener, final DialPhoneClickListener dialPhoneClickListener, final View view)
    {
        if (listing.isSold() || listing.isJustTakenOffMarket() || listing.isNotForSale())
        {
            String phoneNumberToDial = getPhoneNumber(leadPhone, advertiser);
            if (phoneNumberToDial.isEmpty())
            {
                return;
            }

            Phone.dial(phoneNumber.getContext(), phoneNumberToDial);
            dialPhoneListener.trackOpenPhoneDialerEvent(listing, true);
        }
        else
        {
            dialPhoneClickListener.onClick(view);
        }
    }

    /**
     * Opens the URL through the callback, then sends the two weblink events; nothing happens for a
     * null listing.
     */
    private void handleWebLinkClick(ListingDetail listing, String url, String linkType, View clickedView)
    {
        if(listing != null)
        {
            mAdditionalInfoCallback.openUri(clickedView.getContext(), url);
            sendTrackingEventLdpWebLinkClick(listing, linkType);
        }
    }

    /**
     * Prefers the lead phone as given. Otherwise it uses the advertiser's phone prepared by
     * Strings.getFormattedPhoneBeforeDialing, and returns null when neither exists.
     */
    private String getPhoneNumber(String leadPhone, Advertiser advertiser)
    {
        String phoneNumberToDial = Strings.isNonEmpty(leadPhone)
                                   ? leadPhone
                                   : advertiser != null ? Strings.getFormattedPhoneBeforeDialing(
                                           advertiser.getPhone(true)) : null;
        return phoneNumberToDial;
    }

    /**
     * Presentation status from the display flags, or null without flags; used as the site section
     * in the weblink tracking event.
     */
    private PropertyStatus getPropertyStatus()
    {
        return getModel().getClientDisplayFlags() != null ? getModel().getClientDisplayFlags()
                .getPresentationStatus() : null;
    }

    /**
     * Returns the MLS disclaimer text, or an empty string when the MLS, disclaimer or text is
     * missing, so callers test it with Strings.isNonEmpty.
     */
    private String getSourceCopyrightText()
    {
        if (getModel().getMls() != null && getModel().getMls().getDisclaimer() != null &&
            Strings.isNonEmpty(getModel().getMls().getDisclaimer().text))
        {
            return getModel().getMls().getDisclaimer().text;
        }

        return "";
    }

    @Override
    protected void bindNullDataToViews()
    {
        // Hides the card and drops all rows; mModelRenderedWith is left unchanged.
        this.setVisibility(View.GONE);
        mItemEntryHolderLayout.removeAllViews();
    }

    /**
     * True only when branding exists and reports additional-info branding; shared by applicable()
     * and the footer logic.
     */
    private static boolean hasAdditionalInfoBranding(final ListingDetail listing)
    {
        return listing.getAgentBrokerBranding() != null &&
                listing.getAgentBrokerBranding().hasAdditionalInfoBranding();
    }

    /**
     * Requires a new plan or new plan spec home listing plus a subdivision with builder branding.
     */
    private static boolean hasBuilderBranding(final ListingDetail listing)
    {
        return (listing.isNewPlan() || listing.isNewPlanSpecHome()) &&
                listing.getSubdivision() != null && listing.getSubdivision().hasBuilderBranding();
    }

    /**
     * True only for a non-null list with at least one entry.
     */
    private static boolean hasClientProviderData(final List<ClientProviderItemEntry> clientProviderData)
    {
        return clientProviderData != null && clientProviderData.size() > 0;
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.additional_info_card_content;
    }

    /**
     * Finds the views that are always in the layout. The buyer and seller views are absent here
     * because they sit inside the ViewStub.
     */
    @Override
    protected void initializeViews()
    {
        mItemEntryHolderLayout = findViewById(R.id.additional_info_item_entries);
        mListingProviderBrandingFrame = findViewById(R.id.additional_info_listing_provider_branding_frame);

        mBrandingOfficePhotoFrame = findViewById(R.id.additional_info_branding_office_photo_frame);
        mBrandingRoot = findViewById(R.id.additional_info_branding_root);

        mBrandingAgentName = (TextView) findViewById(R.id.additional_info_branding_agent_name);
        mBrandingAgentPhone = findViewById(R.id.additional_info_branding_agent_phone);
        mBrandingAgentLicenseNumber = findViewById(R.id.additional_info_branding_agent_license_number);
        mBrandingAgentPhoto = findViewById(R.id.additional_info_branding_agent_photo);
        mBrandingAgentWith = findViewById(R.id.additional_info_branding_agent_with);
        mBrandingAgentTeamName = findViewById(R.id.additional_info_branding_agent_team_name);

        mBrandingAgentSection = findViewById(R.id.additional_info_branding_agent_section);
        mBrandingOfficeSection = findViewById(R.id.additional_info_branding_office_section);

        mBrandingOfficeName = findViewById(R.id.additional_info_branding_office_name);
        mBrandingOfficePhone = findViewById(R.id.additional_info_branding_office_phone);
        mBrandingOfficePhoto = findViewById(R.id.additional_info_branding_office_photo);

        mBrandingRealtorPrefix = findViewById(R.id.additional_info_branding_realtor_prefix);
        mBrandingRealtorPostfix = findViewById(R.id.additional_info_branding_realtor_postfix);

        mSeparator = findViewById(R.id.additional_info_separator);

        mBuilderSection = findViewById(R.id.additional_info_builder_section);
        mBuilderName = findViewById(R.id.additional_info_builder_name);
        mBuilderPhone = findViewById(R.id.additional_info_builder_phone);
        mBuilderPhotoFrame = findViewById(R.id.additional_info_builder_photo_frame);
        mBuilderPhoto = findViewById(R.id.additional_info_builder_photo);

        mAgentHeading = findViewById(R.id.additional_info_agent_heading);
        mOfficeHeading = findViewById(R.id.additional_info_office_heading);

        mListingProviderBranding = findViewById(R.id.additional_info_listing_provider_branding);
    }

    /**
     * Sends the displayed event the first time the card's top lies strictly between 0 and its own
     * height in window coordinates. Example: height 400 with top 250 sends; top 600 or -10 does
     * not.
     */
    public void onScroll()
    {
        int location[] = new int[2];
        //Detects if the view is on the screen or not
        getLocationInWindow(location);

        if (location[1] < getHeight() && location[1] > 0)
        {
            if (!mEventViewedSent)
            {
                sendTrackingEventViewed(getModel());
                mEventViewedSent = true;
                return;
            }
        }
    }
    /**
     * A ViewStub can be inflated only once and leaves the hierarchy afterwards. The cached
     * mBuyerSectionView is therefore reused on later calls instead of looking the stub up again.
     */
    private void realizeBuyerSectionViewStub()
    {
        if (mBuyerSectionView != null)
        {
            mBuyerSectionView.setVisibility(VISIBLE);
            return;
        }

        mBuyerSectionView = ((ViewStub) findViewById(R.id.additional_info_buyer_seller_stub)).inflate();
        mBuyerSectionView.setVisibility(VISIBLE);

        mBuyerPhoto = (ImageView) mBuyerSectionView.findViewById(R.id.additional_info_buyer_photo);
        mBuyerAgentName = (TextView) mBuyerSectionView.findViewById(R.id.additional_info_buyer_agent_name);
        mBuyerAgentLicenseNumber = (TextView) mBuyerSectionView.findViewById(R.id.additional_info_buyer_agent_license_number);
        mBuyerNameWith = (TextView) mBuyerSectionView.findViewById(R.id.additional_info_buyer_name_with);
        mBuyerBrokerName = (TextView) mBuyerSectionView.findViewById(R.id.additional_info_buyer_broker_name);
        mBuyerPhoneNumber = (TextView) mBuyerSectionView.findViewById(R.id.additional_info_buyer_phone_number);
        mBuyerAgentRoot = mBuyerSectionView.findViewById(R.id.additional_info_buyer_agent_root);

        mSellerPhoto = (ImageView) mBuyerSectionView.findViewById(R.id.additional_info_seller_photo);
        mSellerName = (TextView) mBuyerSectionView.findViewById(R.id.additional_info_seller_name);
        mSellerNameWith = (TextView) mBuyerSectionView.findViewById(R.id.additional_info_seller_name_with);
        mSellerBrokerName = (TextView) mBuyerSectionView.findViewById(R.id.additional_info_seller_broker_name);
        mSellerPhoneNumber = (TextView) mBuyerSectionView.findViewById(R.id.additional_info_seller_phone_number);
        mSellerLicenseNumber = (TextView) mBuyerSectionView.findViewById(R.id.additional_info_seller_license_number);
        mSellerAgentRoot = mBuyerSectionView.findViewById(R.id.additional_info_seller_agent_root);
    }    

    /**
     * Sends two events per click: an LDP weblink event with section and link type, then an agent
     * or broker event. agentProfileType selects the agent profile click action, and any other
     * type, including builder links, selects the broker link.
     */
    private void sendTrackingEventLdpWebLinkClick(final ListingDetail listing, final String linkType)
    {
        AnalyticEventBuilder builderLdp = new AnalyticEventBuilder()
                .setAction(Action.LDP_WEBLINK_CLICK);

        setCommonTrackingData(listing, builderLdp);

        builderLdp.setLinkType(linkType);
        builderLdp.setSection(Section.ADDITIONAL_INFO);
        builderLdp.setLdpLaunchSource(mLDPLaunchSource);

        builderLdp.send();

        new AnalyticEventBuilder()
                .setAction(Action.AGENT_PROFILE_OR_BROKER_WEBLINK_CLICK)
                .setSiteSection(PropertyStatus.getPropertyStatusForTracking(getPropertyStatus()))
                .setPosition(ClickPosition.ADDITIONAL_INFO.getPosition())
                .setClickAction((linkType.equals(LinkType.agentProfileType) ? ClickAction.AGENT_PROFILE_LINK
                                                                            : ClickAction.BROKER_LINK).getAction())
                .send();
    }

    /**
     * Sends the click event with the additional-info position, then opens the URL; clickAction
     * must be non-null since its action is read unconditionally.
     */
    private void trackAndOpenWebLink(Action actionType, ClickAction clickAction, String url, View clickedView)
    {
        new AnalyticEventBuilder()
                .setAction(actionType)
                .setPosition(ClickPosition.ADDITIONAL_INFO.getPosition())
                .setClickAction(clickAction.getAction())
                .send();

        mAdditionalInfoCallback.openUri(clickedView.getContext(), url);
    }

    /**
     * Displayed event carrying the shared tracking data and launch source; triggered only from
     * onScroll.
     */
    private void sendTrackingEventViewed(ListingDetail listingDetail)
    {
        AnalyticEventBuilder builderLdp = new AnalyticEventBuilder()
                .setAction(Action.LDP_ADDITIONAL_INFO_DISPLAYED);

        setCommonTrackingData(listingDetail, builderLdp);

        builderLdp.setLdpLaunchSource(mLDPLaunchSource);

        builderLdp.send();
    }

    /**
     * Rental headings: community rentals show property manager and management company, unit
     * rentals show property manager and listing office, and other rentals show listing agent and
     * listing office.
     */
    private void setAgentOfficeHeadingText()
    {
        ListingDetail listingDetail = getModel();
        if (listingDetail.isRental())
        {
            if (listingDetail.isCommunityRental() || listingDetail.isUnitRental())
            {
                mAgentHeading.setText(getResources().getString(R.string.property_manager));
            }
            else
            {
                mAgentHeading.setText(getResources().getString(R.string.listing_agent));
            }

            if (listingDetail.isCommunityRental())
            {
                mOfficeHeading.setText(getResources().getString(R.string.management_company));
            }
            else
            {
                mOfficeHeading.setText(getResources().getString(R.string.listing_office));
            }
        }
    }

    /**
     * The agent photo toggles its own visibility, unlike the builder and office photos, which
     * toggle a surrounding frame. It loads with center crop and the error drawable.
     */
    private void setAgentPhoto(String href)
    {
        if (Strings.isEmpty(href))
        {
            mBrandingAgentPhoto.setVisibility(GONE);
        }
        else
        {
            mBrandingAgentPhoto.setVisibility(VISIBLE);
            RxImageLoader.load(href)
                    .setScaleType(ImageView.ScaleType.CENTER_CROP)
                    .setErrorResource(R.drawable.ldp_photo_load_error)
                    .with(getContext())
                    .into(mBrandingAgentPhoto);
        }
    }

    /**
     * An empty href hides the builder frame; otherwise the photo loads and the frame is shown.
     */
    private void setBuilderPhoto(final String href)
    {
        if (Strings.isEmpty(href))
        {
            mBuilderPhotoFrame.setVisibility(GONE);
        }
        else
        {
            setPhoto(href, mBuilderPhoto);
            mBuilderPhotoFrame.setVisibility(VISIBLE);
        }
    }

    /**
     * Attaches the card's meta tracking and the listing's detail tracking along with launch
     * source, page number and rank.
     */
    private void setCommonTrackingData(final ListingDetail listing, AnalyticEventBuilder builder)
    {
        builder.addMapiTrackingListItem(mMapiMetaTracking)
                .addMapiTrackingListItem(listing.getDetailTracking())
                .setLdpLaunchSource(mLDPLaunchSource)
                .setPageNumber(mSrpPage)
                .setRank(mSrpRank);
    }


    /**
     * Null or empty values hide the view, which also stops a later addWebLink on it. Other values
     * are parsed as HTML, so tags in branding text are rendered as markup.
     */
    private void setFormattedText(final TextView textView, final String value)
    {
        if (value == null || value.isEmpty())
        {
            textView.setVisibility(GONE);
        }
        else
        {
            textView.setText(Html.fromHtml(value));
            textView.setVisibility(VISIBLE);
        }
    }

    /**
     * Example: "12345" is shown as "#12345"; a null or empty value hides the view.
     */
    private void setLicenseNumberFormattedText(final TextView textView, final String value)
    {
        if (value == null || value.isEmpty())
        {
            textView.setVisibility(GONE);
        }
        else
        {
            textView.setText("#" + value);
            textView.setVisibility(VISIBLE);
        }
    }

    /**
     * Loads without an error drawable, unlike setPhoto, and toggles the provider frame.
     */
    private void setListingProviderPhoto(String url)
    {
        if (Strings.isEmpty(url))
        {
            mListingProviderBrandingFrame.setVisibility(GONE);
        }
        else
        {
            RxImageLoader.load(url)
                    .with(getContext())
                    .into(mListingProviderBranding);
            mListingProviderBrandingFrame.setVisibility(VISIBLE);
        }
    }

    /**
     * An empty href hides the office frame; otherwise the photo loads and the frame is shown.
     */
    private void setOfficePhoto(String href)
    {

        if (Strings.isEmpty(href))
        {
            mBrandingOfficePhotoFrame.setVisibility(GONE);
        }
        else
        {
            setPhoto(href, mBrandingOfficePhoto);
            mBrandingOfficePhotoFrame.setVisibility(VISIBLE);
        }
    }

    /**
     * A failed load shows R.drawable.ldp_photo_load_error in place of the photo. Visibility is left to the caller.
     */
    private void setPhoto(String url, ImageView photoView)
    {
        RxImageLoader.load(url)
                .with(getContext())
                .setErrorResource(R.drawable.ldp_photo_load_error)
                .into(photoView);
    }

    /**
     * Fallback used when the agent has no office name: shows the broker's name, links the broker
     * website, and shows "with" only when an agent name exists.
     */
    private void setSellerBrokerName(final ListingDetail listingDetail)
    {
        mSellerBrokerName.setText(listingDetail.getBroker().getName());

        if (Strings.isNonEmpty(listingDetail.getBroker().getWebsiteUrl()))
        {
            addWebLink(mSellerBrokerName, listingDetail.getBroker().getWebsiteUrl(),
                       Action.PDP_ADDITIONAL_INFO_SELLER_OFFICE, ClickAction.SELLER_OFFICE);
        }

        mSellerNameWith.setVisibility(Strings.isNonEmpty(listingDetail.getAgent().getName())
                                      ? VISIBLE
                                      : GONE);
    }


    /**
     * Used by web and phone clicks and passed to every row; it should be set before binding, since
     * rows capture it then.
     */
    public void setCallbackListener(
            IAdditionalInfoCardCallback additionalInfoCallback)
    {
        mAdditionalInfoCallback = additionalInfoCallback;
    }

    /**
     * The Lazy wrappers are stored and passed on unresolved, so the lead objects are created only
     * when a row or phone listener asks for them.
     */
    public void setDependencies(Lazy<ISmarterLeadUserHistory> leadUserHistory,
                                Lazy<LeadManager> leadManager)
    {
        mLeadUserHistory = leadUserHistory;
        mLeadManager = leadManager;
    }

    /**
     * Lead form name and params captured into rows and phone listeners at bind time; changing them
     * later affects only views built afterwards.
     */
    public void setLexTrackingData(String oFormName, LexParams oLexParams,
            AeParams oAeParams)
    {
        mFormName = oFormName;
        mLexParams = oLexParams;
        mAeParams = oAeParams;
    }
}
