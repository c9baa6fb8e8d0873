/*
 * Renders one property listing as a card, inflating the layout resource the host chooses and
 * filling whichever child views that layout contains. Different layouts hold different subsets of
 * views, so binding steps check for null before touching a view. Binding runs from bindEntity
 * through invalidate into bindModel, which calls a fixed sequence of update steps; some steps set
 * badge and label flags that later steps read for spacing and visibility. User actions such as
 * save, hide, share, notes and contact leave through adapter interfaces, an event repository and
 * the default EventBus. Save results come back through ISavedActionListener callbacks that update
 * the heart button.
 */
package com.belvelix.androidlib.search.views;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;

import com.belvelix.androidlib.repository.Event;
import com.belvelix.androidlib.repository.IEventRepository;
import com.belvelix.androidlib.repository.IPostConnectionRepository;
import com.belvelix.androidlib.repository.IPropertyNotesRepository;
import com.belvelix.androidlib.repository.LaunchPropertyNotes;
import com.belvelix.androidlib.repository.ObservationLocation;
import com.belvelix.androidlib.repository.RefreshSavedListingsWithPayload;
import com.belvelix.androidlib.repository.ShowDeletedListingsToast;
import com.belvelix.androidlib.repository.ShowErrorSomethingWentWrongDialog;
import com.belvelix.androidlib.repository.ShowSavedListingsToast;
import com.belvelix.androidlib.share.ShareListingInfo;
import com.belvelix.androidlib.util.CobuyerUtils;
import com.belvelix.androidlib.util.Display;
import com.belvelix.androidlib.util.DpPxConverterUtil;
import com.belvelix.androidlib.util.EnumStringer;
import com.belvelix.androidlib.util.ListingFormatters;
import com.belvelix.androidlib.util.ListingResponseCodeConverterKt;
import com.belvelix.androidlib.util.ListingViewUtil;
import com.belvelix.androidlib.view.CobuyerAvatar;
import com.belvelix.androidlib.view.IModelView;
import com.belvelix.androidlib.view.PropertyStatusBadge;
import com.belvelix.androidlib.view.ShareSelectorBottomSheet;
import com.belvelix.androidlib.view.ShareSelectorBottomSheetConfig;
import com.belvelix.androidlib.view.ShareSelectorBottomSheetShareTargetsKt;
import com.belvelix.androidlib.view.SimilarHomesComparisonView;
import com.belvelix.androidlib.view.TourView;
import com.belvelix.ldplib.model.SimilarHomesComparisonModel;
import com.belvelix.realtor.account.ISavedActionListener;
import com.belvelix.realtor.type.CollaboratorRoleType;
import com.belvelix.realtor_core.javalib.model.ListingImageInfo;
import com.belvelix.realtor_core.javalib.model.domain.Notification;
import com.belvelix.realtor_core.javalib.model.domain.browsemodule.BrowseModuleRealtyEntity;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyType;
import com.belvelix.realtor_core.javalib.model.domain.property.CobuyerProperty;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.javalib.model.responses.FavoriteListingResponse;
import com.belvelix.realtor_core.javalib.utils.AddressUtilKt;
import com.belvelix.realtor_core.network.mapitracking.enums.PageName;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.realtor_core.settings.RemoteConfig;
import com.belvelix.realtor_core.settings.variants.IFirebaseSettingsRepository;
import com.belvelix.realtor_core.utils.DateUtils;
import com.belvelix.realtor_core.utils.Preconditions;
import com.belvelix.realtor_core.utils.Strings;
import com.belvelix.rximageloader.RxImageLoader;
import com.belvelix.rximageloader.util.ImageUtils;
import com.obdato.android.lib.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;

/**
 * Usable through IModelView, so generic list code can hand it an entity with setModel. The layout
 * id fixed at construction decides which optional features exist for the whole life of the
 * instance.
 */
public class RealEstateListingView extends FrameLayout
        implements IModelView<RealtyEntity> {
    /**
     * Public so hosts can reach the hero image, for example to cancel loads. Its R.id.photo_tag
     * tag holds the URL last requested, which updateListingImage uses to skip reloading the same
     * photo.
     */
    public ImageView listingImageView;

    /**
     * Read in onShareClicked together with the entity's eligibility and the repository's check
     * when deciding whether to offer the post-connection share target.
     */
    private boolean isPostConnectionEnabled;

    /**
     * Set to true the first time a BrowseModuleRealtyEntity reaches updateSimilarHomesCards. No
     * other code in this class sets it back to false, so comparison rows are added at most once
     * per view.
     */
    private boolean similarHomesLoaded;

    /**
     * Status badge for the normal card. Its resolved state decides hasStatusBadge.
     */
    private PropertyStatusBadge statusBadge;

    /**
     * Compact status row used in three-second mode. The text view and colour box below are filled
     * from a BadgeModel.
     */
    private LinearLayout statusBadgeThreeSecondLayout;

    private TextView statusBadgeTextThreeSecond;

    private ImageView statusBadgeColorBox;

    /**
     * True only when the status badge resolved to a state other than UNKNOWN.
     * updateNewConstructionBadge and getRelativeLayoutParams read it.
     */
    private boolean hasStatusBadge;

    private TextView nameTextView;

    /**
     * Any of these stays null when the inflated layout lacks its id, so code that uses them checks
     * first. In SRP layouts the count views hold bare numbers and the label views hold the unit
     * words; normalizeBedBathLabels does the split.
     */
    private TextView priceTextView, bedroomCountTextView, bathCountTextView, squareFootTextView, lotSizeTextView,
            photoCountTextView, addressTextView, cityStateTextView, photoComingSoonTextView, notificationTimeTextView, dotSeparatorTextView,
            agentTextView, brokeredByTextView, primaryComparisonTextView, secondaryComparisonTextView, rentalPriceSuffixBadge,
            petPolicyTextView, propStatusTextView, dollarSignTextView, bedroomLabelTextView, bathLabelTextView,
            squareFootLabelTextView, lotSizeLabelTextView, openHouseTextView, opportunityFlagTextView, newConstructionBadge, listingDetailsTextView;

    /**
     * Tour buttons for the normal card, placed through getRelativeLayoutParams. In three-second
     * mode they are hidden and the hero images below are used instead.
     */
    private TourView threeDTourView, virtualTourView;

    private ImageView threeDTourHeroImage, videoTourHeroImage, virtualTourHeroImage;

    private LinearLayout listingDetailsLinearLayout;

    /**
     * When this is a TextView, updatePriceReduced also writes the reduced amount into it and tints
     * its leading drawable.
     */
    private View priceDownBadge, agentDivider;

    /**
     * The share button and the newer hidden button get the parent-intercept touch handler in
     * initViews. The two markers show recently-viewed and contacted state.
     */
    private View
            shareImageButton, hiddenButton,
            recentlyViewedImage, contactedImage;
    /**
     * Its tag mirrors the heart drawable id currently shown, and it is null while the button is
     * hidden. The button stays disabled while a save request is pending.
     */
    private AppCompatImageButton favoriteImageView;
    /**
     * Tinted with the link colour while the listing is hidden and white otherwise. Only visible
     * when a hidden adapter and a model are both present.
     */
    private AppCompatImageButton hideImageView;
    // Keeps the delete toast's undo callback reachable; the toast holds it only weakly.
    private Function1<Boolean, Unit> undoCallback;

    /**
     * Shown only for co-buyer saves, and only when the remote flag for them is on.
     */
    private CobuyerAvatar cobuyerAvatar;

    /**
     * Both this field and noteLayout are resolved by setupMyListingsViews, and only when
     * isMyListings is true. Otherwise they are null, which makes the popup and note setup return
     * early.
     */
    private ImageView popupMenuButton;
    private View noteLayout;

    /**
     * useLargeImage chooses the large or the medium photo URL. It is read once from ImageUtils in
     * initViews.
     */
    private boolean isMyListings, useLargeImage;

    /**
     * showMoreButton defaults to true, so the my-listings popup button shows unless a host turns
     * it off. The other two flags record whether their label is on screen, which matters for tour
     * button spacing.
     */
    private boolean showMoreButton = true, hasOpenHouseText, hasNewConstructionBadge;

    /**
     * The last recently-viewed result. It can also be set from outside through
     * isRecentlyViewed(boolean).
     */
    private boolean isRecentlyViewed;

    /**
     * True while listingDetailsTextView shows an open-house, new-plan or rental line.
     * getRelativeLayoutParams uses it to push tour buttons below that line.
     */
    private boolean hasNewPlanLabel;

    /**
     * Cleared whenever the opportunity flag is hidden. getRelativeLayoutParams reads it when
     * choosing the tour button top margin.
     */
    private boolean hasOpportunityFlag;

    /**
     * The result of the last contacted check in updateSavedContacted.
     */
    private boolean isContacted;

    /**
     * Gradient overlays over the photo are shown on non-SRP cards and hidden on SRP cards. The
     * full grey overlay is hidden on every image update.
     */
    private View
            imageOverlayTop, imageOverlay, fullGreyOverlay, fullCardOverlay;

    /**
     * Any change in checked state posts a RequestMoreInfoOnPropertyMessage for the current model.
     */
    private CheckBox selectionCheckBox;

    /**
     * Shown in place of content when the bound entity reports isValid() as false.
     */
    private TextView blankRecordIndicator;

    /**
     * Clipped to its outline on API 21 and above. updateResizeImageContainer casts its params to
     * FrameLayout.LayoutParams, so the layout must give it those.
     */
    private RelativeLayout parentLayout;
    /**
     * Receives the spoken "Property: address" description for the SRP card.
     */
    private RelativeLayout srpCardLayout;

    /**
     * Identifies the inflated layout and drives most branching: isControlLayout, isSrpLayout, and
     * direct checks for the card, instant-app card, my-listings and similar-homes layouts.
     */
    private final int layoutId;

    /**
     * Optional. When it is null the recently-viewed marker is hidden.
     */
    private final RecentlyViewedListingAdapter recentlyViewedAdapter;

    /**
     * Source of saved and contacted state. Several paths call it without a null check, including
     * onContactedRemoveClicked, showMyListingsMenu and toggleFavorite, so those features need it
     * set.
     */
    private final SavedListingAdapter savedAdapter;

    /**
     * A non-null value puts the card into a hidden-listings context. The heart becomes invisible,
     * the hide buttons appear, and in the my-listings layout the share and lead buttons are
     * hidden.
     */
    private HiddenListingAdapter hiddenAdapter;

    /**
     * Receives share and note notifications. Each call site checks it for null.
     */
    private SrpShareButtonAdapter shareButtonAdapter;

    private EstimateMortgageAdapter mortgageAdapter;

    /**
     * Set after construction through setLeadButtonAdapter. Without it the post-connection lead
     * button stays hidden, and lead clicks do nothing.
     */
    private SrpLeadButtonAdapter leadButtonAdapter;
    private Button leadButton;

    /**
     * Asked in onShareClicked whether the post-connection share target should be shown.
     */
    private IPostConnectionRepository postConnectionRepository;

    /**
     * Carries toasts, list refreshes, error dialogs and note launches to observers at the listed
     * locations. Posting is skipped when it is null.
     */
    private final IEventRepository eventRepository;

    private final IFirebaseSettingsRepository firebaseSettingsRepository;

    /**
     * Answers whether a note exists for an available id, which picks the note icon variant.
     */
    private final IPropertyNotesRepository propertyNotesRepository;

    private List<PropertyIndex> propertyIndexes;

    /**
     * The bound entity. It stays null until setModel or bindEntity is called, and bindModel does
     * nothing while it is null.
     */
    private RealtyEntity model;

    /**
     * Static, so setting it affects every instance in the process on its next bind. When it is
     * set, the bath count view is forced visible and shows the formatter's text instead of the raw
     * bath string.
     */
    private static BathsFormatter globalBathsFormatter = null;

    /**
     * Forwarded to the lead adapter with every lead click. It is null until setPageName is called.
     */
    private PageName pageName;

    /**
     * Set by setThreeSecondView. Only the choice between tour buttons and hero images depends on
     * it.
     */
    private boolean isThreeSecond;

    /**
     * Cached in the constructor after super() has run, so getResources() already has a context.
     */
    private final Resources resources;

    /**
     * Supplies feature switches read during binding (similar homes version, post-connection,
     * transparent lead, rental OPC) and stores the last chosen share app.
     */
    private final ISettings settings;

    /**
     * Set by setThreeSecondEnabled and kept false for the card layout. It governs the badges, the
     * opportunity flag, the share button, the open-house text and the control-layout card height.
     */
    private boolean isThreeSecondView;

    /**
     * Used for guest, active-user and access-token checks before saving, sharing and posting
     * events.
     */
    private final IUserStore userStore;

    /**
     * Read once at construction. When true, the price comes preformatted from ListingViewUtil and
     * the dollar and suffix views are hidden.
     */
    private boolean graphqlSearchEnabled;

    /**
     * The constructor's context, used for dp conversions and remote-config lookups. getContext()
     * returns this same object because it was passed to super.
     */
    private final Context context;

    /**
     * Convenience constructor for hosts without hide, share or mortgage features. It passes null
     * for those three adapters.
     */
    public RealEstateListingView(
            Context context,
            int layoutId,
            RecentlyViewedListingAdapter recentlyViewedAdapter,
            SavedListingAdapter savedAdapter,
            IPostConnectionRepository postConnectionRepository,
            boolean isPostConnectionEnabled,
            IEventRepository eventRepository,
            IFirebaseSettingsRepository firebaseSettingsRepository,
            IPropertyNotesRepository propertyNotesRepository,
            IUserStore userStore,
            ISettings settings) {
        this(context, layoutId, recentlyViewedAdapter, savedAdapter, null, null, null,
                postConnectionRepository, isPostConnectionEnabled, eventRepository, firebaseSettingsRepository,
                propertyNotesRepository, userStore, settings);
    }

    /**
     * Stores every dependency before calling initViews, because initViews calls updateHideButton
     * and updateHiddenButton, which read hiddenAdapter. The model is still null at that point, so
     * those calls only hide the buttons.
     */
    public RealEstateListingView(Context context,
                                 int layoutId,
                                 RecentlyViewedListingAdapter recentlyViewedAdapter,
                                 SavedListingAdapter savedAdapter,
                                 HiddenListingAdapter hiddenAdapter,
                                 SrpShareButtonAdapter shareButtonAdapter,
                                 EstimateMortgageAdapter mortgageAdapter,
                                 IPostConnectionRepository postConnectionRepository,
                                 boolean isPostConnectionEnabled,
                                 IEventRepository eventRepository,
                                 IFirebaseSettingsRepository firebaseSettingsRepository,
                                 IPropertyNotesRepository propertyNotesRepository,
                                 IUserStore userStore,
                                 ISettings settings) {
        super(context);
        this.resources = getResources();
        this.context = context;
        this.similarHomesLoaded = false;
        this.hasStatusBadge = false;
        this.hasOpenHouseText = false;
        this.hasNewConstructionBadge = false;
        this.hasNewPlanLabel = false;
        this.hasOpportunityFlag = false;
        this.isThreeSecond = false;
        this.layoutId = layoutId;
        this.recentlyViewedAdapter = recentlyViewedAdapter;
        this.savedAdapter = savedAdapter;
        this.hiddenAdapter = hiddenAdapter;
        this.shareButtonAdapter = shareButtonAdapter;
        this.mortgageAdapter = mortgageAdapter;
        this.postConnectionRepository = postConnectionRepository;
        this.isPostConnectionEnabled = isPostConnectionEnabled;
        this.eventRepository = eventRepository;
        this.firebaseSettingsRepository = firebaseSettingsRepository;
        this.propertyNotesRepository = propertyNotesRepository;

        // Read once here, so a later change to the remote value affects only views created after
        // it.
        this.graphqlSearchEnabled = RemoteConfig.isSrpGraphqlSearchEnabled(context);
        this.userStore = userStore;
        this.settings = settings;

        // Must run last, because initViews reads useLargeImage inputs, adapters and flags that the
        // lines above have just set.
        initViews();
    }

    public interface BedsFormatter {
        String formatBeds(String beds);
    }

    /**
     * The formatter receives the raw bath string plus the full and half counts, either of which
     * may be null. A null return leaves bathCountTextView with its previous text and adds nothing
     * to the spoken details.
     */
    public interface BathsFormatter {
        String formatBaths(String bath, Integer bathFull, Integer bathHalf);
    }

    /**
     * isRecentlyViewed drives the recently-viewed marker.
     */
    public interface RecentlyViewedListingAdapter {
        boolean isRecentlyViewed(RealtyEntity model);

        Date getRecentlyViewedDate(RealtyEntity model);
    }

    public interface EstimateMortgageAdapter {
        String getMortgageEstimate(RealtyEntity model);
    }

    /**
     * The heart button stays disabled after a request until the listener passed to saveFavorite or
     * unsaveFavorite reports success or failure.
     */
    public interface SavedListingAdapter {

        void trackSaveListingClick();

        void trackSimilarHomesFavoriteClick(RealtyEntity model);

        void saveFavorite(RealtyEntity model, ISavedActionListener listener);

        void unsaveFavorite(RealtyEntity model, ISavedActionListener listener);

        boolean isFavorite(RealtyEntity model);

        boolean isContacted(RealtyEntity model);

        void unsaveContacted(RealtyEntity model);

        Date getSavedDate(RealtyEntity model);

        /**
         * bindEntity copies only the cobuyerProperty from the returned saved copy onto the
         * incoming entity.
         */
        RealtyEntity getSavedProperty(RealtyEntity model);

        Date getContactedDate(RealtyEntity model);

        void setView(View v);

        void setOnSavedChangedListener(OnListingSavedChangedListener listener);
    }

    /**
     * Both hide and unhide may throw IndexOutOfBoundsException. The two toggle handlers catch it
     * and do nothing further.
     */
    public interface HiddenListingAdapter {
        void hideListing(RealtyEntity model) throws IndexOutOfBoundsException;

        void unhideListing(RealtyEntity model) throws IndexOutOfBoundsException;

        boolean isHidden(RealtyEntity model);

        Date getHiddenDate(RealtyEntity model);
    }

    /**
     * Notified of share sheet open, share app choice, post-connection share, note taps and cancel.
     */
    public interface SrpShareButtonAdapter {

        void onShareButtonClickEvent(RealtyEntity model);

        void onNoteSelected();

        void onPcxShareSelected(RealtyEntity model);

        void onShareAppSelectedEvent(RealtyEntity model, ComponentName cn);

        void sendShareCanceledEvent();

    }

    /**
     * updateLeadButton calls showLeadButton only in the post-connection branch. Both lead click
     * handlers forward to handleLeadButtonClick with the model's property index and pageName.
     */
    public interface SrpLeadButtonAdapter {

        void dismissLeadForm();

        void handleLeadButtonClick(RealtyEntity realtyEntity, PropertyIndex index, PageName name, Context context);

        boolean showLeadButton();

        void setIsPostConnectionExperience(boolean shouldShow);

        void shouldShowLeadButton(boolean shouldShow);
    }


    /**
     * Builds wrap-content params for the 3D and virtual tour buttons. Both branches add the same
     * BELOW rule for SRP layouts and differ only in top margin: 16dp when no open house, status
     * badge, construction badge, opportunity flag or details label is shown, and 44dp otherwise to
     * clear them. It reads those flags, so it must run after the steps that set them.
     */
    private RelativeLayout.LayoutParams getRelativeLayoutParams() {
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        if (!hasOpenHouseText && !hasStatusBadge && !hasNewConstructionBadge && !hasOpportunityFlag && !hasNewPlanLabel) {
            if (isSrpLayout()) {
                params.addRule(RelativeLayout.BELOW, R.id.brokered_by_label);
            }
            params.setMargins(DpPxConverterUtil.dpToPx(16, context), DpPxConverterUtil.dpToPx(16, context), 0, 0);
        } else {
            if (isSrpLayout()) {
                params.addRule(RelativeLayout.BELOW, R.id.brokered_by_label);
            }
            params.setMargins(DpPxConverterUtil.dpToPx(16, context), DpPxConverterUtil.dpToPx(44, context), 0, 0);
        }

        return params;
    }

    private boolean isControlLayout() {
        return layoutId == R.layout.real_estate_listing_view_control;
    }

    /**
     * The control and my-listings layouts count as SRP. The card, instant-app card and
     * similar-homes layouts do not.
     */
    private boolean isSrpLayout() {
        return layoutId == R.layout.real_estate_listing_view_control
                || layoutId == R.layout.real_estate_listing_view_my_listings;
    }

    /**
     * Inflates the layout into this view and caches known children; an id missing from the chosen
     * layout leaves its field null. Listeners are attached once here rather than on each bind, and
     * they read the current model field when they fire.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        final Context context = getContext();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        // Passing this as the root attaches the inflated children directly to this FrameLayout.
        inflater.inflate(getLayoutId(), this);

        srpCardLayout = findViewById(R.id.srpListingCardViewLayout);
        dollarSignTextView = findViewById(R.id.dollarSignTextView);
        blankRecordIndicator = findViewById(R.id.blankRecordIndicator);
        priceTextView = findViewById(R.id.priceTextView);
        squareFootTextView = findViewById(R.id.squareFootTextView);
        squareFootLabelTextView = findViewById(R.id.squareFootLableTextView);
        lotSizeTextView = findViewById(R.id.lotSizeTextView);
        lotSizeLabelTextView = findViewById(R.id.lotSizeLableTextView);
        statusBadge = findViewById(R.id.statusBadge);
        statusBadgeThreeSecondLayout = findViewById(R.id.statueBadgeThreeSecondView);
        statusBadgeTextThreeSecond = findViewById(R.id.statusBadgeTextThreeSecondView);
        statusBadgeColorBox = findViewById(R.id.statusBadgeColorBoxThreeSecondView);
        photoCountTextView = findViewById(R.id.photoCountTextView);
        addressTextView = findViewById(R.id.address_text_view);
        cityStateTextView = findViewById(R.id.city_state_address_text_view);
        listingDetailsLinearLayout = findViewById(R.id.listing_details_text_view);
        bedroomCountTextView = findViewById(R.id.bedroomCountTextView);
        bedroomLabelTextView = findViewById(R.id.bedroomLabelTextView);
        bathCountTextView = findViewById(R.id.bathroomCountTextView);
        bathLabelTextView = findViewById(R.id.bathroomLabelTextView);
        photoComingSoonTextView = findViewById(R.id.photoComingSoonTextView);
        listingImageView = findViewById(R.id.listingImageView);
        shareImageButton = findViewById(R.id.share_image_button);
        hiddenButton = findViewById(R.id.hidden_button_new);
        favoriteImageView = findViewById(R.id.favoriteImageView);
        hideImageView = findViewById(R.id.hideImageView);

        threeDTourView = findViewById(R.id.three_d_tour_view);
        virtualTourView = findViewById(R.id.virtual_tour_view);

        threeDTourHeroImage = findViewById(R.id.three_d_tour_hero_image);
        videoTourHeroImage = findViewById(R.id.video_tour_hero_image);
        virtualTourHeroImage = findViewById(R.id.virtual_tour_hero_image);

        recentlyViewedImage = findViewById(R.id.recently_viewed_image);
        contactedImage = findViewById(R.id.contacted_image);

        priceDownBadge = findViewById(R.id.priceDownBadge);

        listingDetailsTextView = findViewById(R.id.listingDetailsTextView);
        notificationTimeTextView = findViewById(R.id.notificationTimeReceivedTextView);

        dotSeparatorTextView = findViewById(R.id.dotSeparatorAgentTextView);
        rentalPriceSuffixBadge = findViewById(R.id.rentalPriceSuffixBadge);

        brokeredByTextView = findViewById(R.id.brokered_by_text_view);
        agentTextView = findViewById(R.id.agent_text_view);
        selectionCheckBox = findViewById(R.id.listingSelectionCheckbox);

        primaryComparisonTextView = findViewById(R.id.primary_comparison_text_view);
        secondaryComparisonTextView = findViewById(R.id.secondary_comparison_text_view);

        parentLayout = findViewById(R.id.rl_parent_srp_card);
        imageOverlayTop = findViewById(R.id.image_overlay_top);
        imageOverlay = findViewById(R.id.image_overlay);
        fullGreyOverlay = findViewById(R.id.full_grey_overlay);
        fullCardOverlay = findViewById(R.id.full_card_overlay);

        openHouseTextView = findViewById(R.id.open_house_srp_map_uplift);
        opportunityFlagTextView = findViewById(R.id.three_second_view_opportunity_flag);

        cobuyerAvatar = findViewById(R.id.cobuyer_avatar);

        // setClipToOutline exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (parentLayout != null) {
                parentLayout.setClipToOutline(true);
            }
        }

        leadButton = findViewById(R.id.lead_button);
        newConstructionBadge = findViewById(R.id.new_construction_badge);

        useLargeImage = ImageUtils.shouldLoadLargeImages(context);

        List<View> tourViews = new ArrayList<View>();

        if (leadButton != null) {
            // Adds a labelled click action, so accessibility services announce the contact wording
            // for this button instead of a plain click.
            leadButton.setAccessibilityDelegate(new AccessibilityDelegate() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    info.addAction(
                            new AccessibilityNodeInfo.AccessibilityAction(
                                    AccessibilityNodeInfo.ACTION_CLICK,
                                    getContext().getString(R.string.accessibility_contact_agent)));
                }

            });
        }

        if (shareImageButton != null) {
            // The touch handler returns false, so the normal click listener below still receives
            // the tap.
            shareImageButton.setOnTouchListener((v, event) -> handleTouchParentIntercept(v, event));

            shareImageButton.setContentDescription(context.getResources().getString(R.string.share_listing));
            // Pairs the plain content description with a labelled click action for screen readers.
            shareImageButton.setAccessibilityDelegate(new AccessibilityDelegate() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    info.addAction(
                            new AccessibilityNodeInfo.AccessibilityAction(
                                    AccessibilityNodeInfo.ACTION_CLICK,
                                    getContext().getString(R.string.accessibility_share_listing)));
                }

            });
            // Captures the context local from initViews, which is the same object as getContext().
            shareImageButton.setOnClickListener(v -> onShareClicked(context, v));
        }

        // Tour views and hero images start hidden until a bind decides which ones apply.
        setTourViewVisibility(threeDTourView, View.GONE);
        setTourViewVisibility(virtualTourView, View.GONE);

        setImageVisibility(threeDTourHeroImage, View.GONE);
        setImageVisibility(videoTourHeroImage, View.GONE);
        setImageVisibility(virtualTourHeroImage, View.GONE);

        if (contactedImage != null) {
            // Removes the contacted state through the saved adapter when the marker is tapped.
            contactedImage.setOnClickListener(v -> onContactedRemoveClicked(v));
        }


        if (favoriteImageView != null) {
            favoriteImageView.setOnTouchListener((v, event) -> handleTouchParentIntercept(v, event));

            // Without an explicit entity and with refresh off, the listener toggles whatever model
            // is bound at click time.
            favoriteImageView.setOnClickListener(createFavoriteClickListener());

        }

        if (hideImageView != null) {
            hideImageView.setOnTouchListener((v, event) -> handleTouchParentIntercept(v, event));
            hideImageView.setOnClickListener(v -> toggleHiddenFromHideButton(v));
            // Runs before any model is bound, so this call only hides the button.
            updateHideButton();
        }

        if (hiddenButton != null) {
            hiddenButton.setOnTouchListener((v, event) -> handleTouchParentIntercept(v, event));
            hiddenButton.setOnClickListener(v -> toggleHiddenFromHiddenButton(v));
            updateHiddenButton();
        }

        if (selectionCheckBox != null) {
            // Fires on user taps and on programmatic changes from setChecked and toggleCheckBox.
            selectionCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onSelectionChanged(buttonView, isChecked));
        }
    }

    /**
     * Entry point for IModelView users; the binding itself happens synchronously inside
     * bindEntity.
     */
    @Override
    public void setModel(RealtyEntity entity) {
        bindEntity(entity);
        setRebindEnabled(true);
    }

    @SuppressWarnings("checkstyle:JavadocMethod")
    public RecentlyViewedListingAdapter getRecentlyViewedListingAdapter() {
        return this.recentlyViewedAdapter;
    }

    @SuppressWarnings("checkstyle:JavadocMethod")
    public SavedListingAdapter getSavedListingAdapter() {
        return this.savedAdapter;
    }

    /**
     * Overwritten by updateRecentlyViewed on the next bind whenever the marker view and an adapter
     * both exist.
     */
    public void isRecentlyViewed(boolean isRecentlyViewed) {
        this.isRecentlyViewed = isRecentlyViewed;
    }

    public RealtyEntity getModel() {
        return model;
    }

    public RealEstateListingView setRebindEnabled(boolean rebindEnabled) {
        return this;
    }

    /**
     * Stores the entity and, when the saved adapter has a saved copy, replaces the entity's
     * cobuyerProperty with the saved one so the avatar and save state match local saves. This
     * changes the caller's object. invalidate then runs the whole of bindModel synchronously.
     */
    public RealEstateListingView bindEntity(RealtyEntity entity) {
        model = entity;
        if (savedAdapter != null) {
            RealtyEntity realmEntity = savedAdapter.getSavedProperty(entity);
            if (realmEntity != null) {
                model.cobuyerProperty = realmEntity.cobuyerProperty;
            }
        }
        invalidate();
        return this;
    }

    /**
     * Takes effect on the next bind; it does not refresh the buttons by itself.
     */
    public RealEstateListingView setHiddenListingAdapter(HiddenListingAdapter adapter) {
        hiddenAdapter = adapter;
        return this;
    }

    public RealEstateListingView setLeadButtonAdapter(SrpLeadButtonAdapter adapter) {
        this.leadButtonAdapter = adapter;
        return this;
    }

    /**
     * CompoundButton calls its listener only when the state actually changes, so setting the
     * current value posts no message.
     */
    public RealEstateListingView setChecked(boolean checked) {
        if (selectionCheckBox != null) {
            selectionCheckBox.setChecked(checked);
        }
        return this;
    }

    public void setPropertyIndexes(List<PropertyIndex> indexes, int position) {
        this.propertyIndexes = indexes;
    }

    /**
     * Read by initViews when inflating. The branching elsewhere reads the layoutId field directly.
     */
    protected int getLayoutId() {
        return layoutId;
    }

    /**
     * Every call to invalidate rebinds the views from the model before the redraw is scheduled.
     * Checks such as the photo-tag match in updateListingImage keep repeated calls from restarting
     * work.
     */
    @Override
    public void invalidate() {
        bindModel();
        super.invalidate();
    }

    /**
     * Does nothing without a model. An invalid model blanks the card but still refreshes the
     * contacted and heart state; a valid one runs the update steps in order. That order matters:
     * the bed, bath and lot steps must write their text before updateBadgeAndLabels strips the
     * units; updateStatusBadge and updateBadgeAndLabels must set their flags before
     * updateNewConstructionBadge reads them; and updateTourViews comes last because its margins
     * depend on those flags.
     */
    private void bindModel() {
        if (model != null) {
            if (!model.isValid()) {
                hideAllViews();
                updateSavedContacted();
                updateFavoriteButton();
            } else {
                setCardAddressDescription();
                setDetailAddressDescription();
                hideBlankIndicator();
                updateAddressViews();
                updateBedsText();
                updateBathsAndSquareFootDescription();
                updateBathsText();
                updateLotSize();
                updateSquareFoot();
                updateSavedContacted();
                updateFavoriteButton();
                updateCobuyerAvatar();
                updateRecentlyViewed();
                updatePriceReduced();
                updateListingImage();
                updateNameText();
                updatePetPolicy();
                updateStatusText();
                updateListingDetailsText();
                updateNotificationTime();
                updatePriceText();
                updateStatusBadge();
                updateThreeSecondBadge();
                updatePhotoCount();
                updateBrokeredByText();
                updateAgentText();
                // The v2 path adds comparison views once per instance. The legacy path fills two
                // text views on each bind.
                if (settings.isSimilarHomesV2Enabled()) {
                    updateSimilarHomesCards();
                } else {
                    updateSimilarHomesLegacy();
                }
                if (isSrpLayout()) {
                    updateBadgeAndLabels();
                }
                updateNewConstructionBadge();
                updateOpportunityFlag();
                updateTourViews();
            }
            // These button and my-listings steps run for valid and invalid models alike.
            updateLeadButton();
            updateHideButton();
            updateShareButton();
            updateHiddenButton();
            setupMyListingsPopup();
            setupNoteIcon();

            // The control layout fixes the card height on each bind, using the taller three-second
            // dimension when that mode is on. This also overrides the height that hideAllViews
            // sets.
            if (layoutId == R.layout.real_estate_listing_view_control) {
                final int height = isThreeSecondView ? getResources().getDimensionPixelOffset(R.dimen.srp_uplift_card_height_three_second_view)
                        : getResources().getDimensionPixelOffset(R.dimen.srp_uplift_card_height);

                ViewGroup.LayoutParams params = getLayoutParams();

                // Reuses the existing params so fields specific to the parent survive; only when
                // none are set yet does it create MATCH_PARENT params.
                if (params != null) {
                    params.height = height;
                } else {
                    params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                }

                setLayoutParams(params);
            }
        }
    }

    public void cancelPhotoLoad() {
        RxImageLoader.cancel(listingImageView);
    }

    /**
     * Picks the large or medium URL and returns early when the image's photo tag already holds
     * that URL. Otherwise it starts an asynchronous load whose callbacks either recolour card text
     * or fall back to the placeholder. The tag is written right after the request starts, so a
     * rebind with the same URL during loading does not restart it.
     */
    private void updateListingImage() {
        // Layouts without a hero image only hide the coming-soon text.
        if (listingImageView == null) {
            if (photoComingSoonTextView != null) {
                photoComingSoonTextView.setVisibility(View.GONE);
            }
            return;
        }

        final ListingImageInfo imageInfo = new ListingImageInfo(model.getPhotoUrl());
        final String photoUrl = useLargeImage ? imageInfo.getLargeUrl() : imageInfo.getMediumUrl();

        // A cached hit returns before updateOverlays as well, so overlays keep the state from the
        // bind that started this URL.
        if (listingImageView.getTag(R.id.photo_tag) != null && listingImageView.getTag(R.id.photo_tag).equals(photoUrl)) {
            return;
        }

        // The null check is on the raw model URL; a non-null raw URL can still yield a derived
        // URL, which then becomes the tag.
        if (model.getPhotoUrl() != null) {
            listingImageView.setVisibility(View.VISIBLE);
            final String photoTag = model.getPhotoTag();
            listingImageView.setFocusable(true);
            listingImageView.setContentDescription(photoTag);

            if (isSrpLayout()) {
                // Static map images stretch to fill with FIT_XY and use the map callbacks; other
                // SRP photos centre-crop. Both request a subsample scale of 0.1.
                if (photoUrl != null && !photoUrl.isEmpty() && photoUrl.contains("maps.googleapis.com")) {
                    RxImageLoader.load(photoUrl).subSampleScale(0.1F).with(getContext())
                            .setScaleType(ImageView.ScaleType.FIT_XY)
                            .onFailure(e -> onMapImageFailed(e))
                            .onSuccess(bitmap -> handleMapImageLoaded(bitmap))
                            .into(listingImageView, false);
                    // The scale type is also set on the view directly, so the view uses it while
                    // the request is still in flight.
                    listingImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                } else {
                    RxImageLoader.load(photoUrl).subSampleScale(0.1F).with(getContext())
                            .setScaleType(ImageView.ScaleType.CENTER_CROP)
                            .onFailure(e -> onSrpImageFailed(e))
                            .onSuccess(bitmap -> handleSrpImageLoaded(bitmap))
                            .into(listingImageView, false);
                    listingImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
            } else {
                // Non-SRP cards use the card callbacks, which switch text to white for the card
                // layouts.
                RxImageLoader.load(photoUrl).subSampleScale(0.1F).with(getContext())
                        .setScaleType(ImageView.ScaleType.CENTER_CROP)
                        .onFailure(e -> onCardImageFailed(e))
                        .onSuccess(bitmap -> handleCardImageLoaded(bitmap))
                        .into(listingImageView);
            }

            if (photoComingSoonTextView != null) {
                photoComingSoonTextView.setVisibility(View.GONE);
            }
            // Records the requested URL so the next bind with an unchanged photo skips the load.
            listingImageView.setTag(R.id.photo_tag, photoUrl);
        } else {
            // No photo URL at all goes straight to the placeholder without starting a load.
            showPhotoPlaceholder();
        }
        updateOverlays();
    }

    /**
     * Each of the three failure handlers ignores the error detail and shows the placeholder.
     */
    private void onMapImageFailed(Throwable e) {
        showPhotoPlaceholder();
    }

    private void onSrpImageFailed(Throwable e) {
        showPhotoPlaceholder();
    }

    private void onCardImageFailed(Throwable e) {
        showPhotoPlaceholder();
    }

    /**
     * Cancels any pending load for this image view before drawing the placeholder. It then clears
     * the photo tag, so the next bind passes the cache check and retries the URL. Card layouts
     * also switch their text to white, as they do after a successful load.
     */
    private void showPhotoPlaceholder() {
        cancelPhotoLoad();
        if (isSrpLayout()) {
            listingImageView.setImageResource(R.drawable.srp_uplift_image_background);
            listingImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            listingImageView.setImageResource(R.drawable.photo_coming_soon_wide);
        }
        if (photoComingSoonTextView != null) {
            photoComingSoonTextView.setVisibility(View.GONE);
        }
        listingImageView.setTag(R.id.photo_tag, null);
        if (layoutId == R.layout.real_estate_listing_view_card || layoutId == R.layout.real_estate_listing_view_card_instant_app) {
            applyCardTextColors();
        }
    }

    /**
     * Blank-record state for an entity whose isValid() is false. It shows the indicator, hides
     * content views, and clears the has* flags it controls so later spacing uses the no-badge
     * margin. The notification time becomes INVISIBLE rather than GONE, so it keeps its space.
     */
    private void hideAllViews() {
        if (blankRecordIndicator != null) {
            blankRecordIndicator.setVisibility(View.VISIBLE);
        }

        setTourViewVisibility(threeDTourView, View.GONE);
        setTourViewVisibility(virtualTourView, View.GONE);

        setImageVisibility(threeDTourHeroImage, View.GONE);
        setImageVisibility(videoTourHeroImage, View.GONE);
        setImageVisibility(virtualTourHeroImage, View.GONE);

        if (addressTextView != null) {
            addressTextView.setVisibility(View.GONE);
        }

        if (cityStateTextView != null) {
            cityStateTextView.setVisibility(View.GONE);
        }

        if (photoCountTextView != null) {
            photoCountTextView.setVisibility(View.GONE);
        }

        if (statusBadge != null) {
            statusBadge.setVisibility(View.GONE);
            hasStatusBadge = false;
        }

        if (statusBadgeThreeSecondLayout != null) {
            statusBadgeThreeSecondLayout.setVisibility(View.GONE);
        }
        if (priceTextView != null) {
            priceTextView.setVisibility(View.GONE);
        }

        if (dollarSignTextView != null) {
            dollarSignTextView.setVisibility(View.GONE);
        }

        if (rentalPriceSuffixBadge != null) {
            rentalPriceSuffixBadge.setVisibility(View.GONE);
        }

        if (propStatusTextView != null) {
            propStatusTextView.setVisibility(View.GONE);
        }

        if (listingDetailsTextView != null) {
            listingDetailsTextView.setVisibility(View.GONE);
            hasNewPlanLabel = false;
        }

        if (notificationTimeTextView != null) {
            notificationTimeTextView.setVisibility(View.INVISIBLE);
        }

        if (petPolicyTextView != null) {
            petPolicyTextView.setVisibility(View.GONE);
        }

        if (nameTextView != null) {
            nameTextView.setVisibility(View.GONE);
        }
        if (priceDownBadge != null) {
            priceDownBadge.setVisibility(View.GONE);
        }

        if (bedroomCountTextView != null) {
            bedroomCountTextView.setVisibility(View.GONE);
        }
        if (bedroomLabelTextView != null) {
            bedroomLabelTextView.setVisibility(View.GONE);
        }

        if (bathCountTextView != null) {
            bathCountTextView.setVisibility(View.GONE);
        }

        if (bathLabelTextView != null) {
            bathLabelTextView.setVisibility(View.GONE);
        }

        if (lotSizeTextView != null) {
            lotSizeTextView.setVisibility(View.GONE);
        }

        if (lotSizeLabelTextView != null) {
            lotSizeLabelTextView.setVisibility(View.GONE);
        }

        if (squareFootTextView != null) {
            squareFootTextView.setVisibility(View.GONE);
        }

        if (squareFootLabelTextView != null) {
            squareFootLabelTextView.setVisibility(View.GONE);
        }

        if (recentlyViewedImage != null) {
            recentlyViewedImage.setVisibility(View.GONE);
        }

        if (photoComingSoonTextView != null) {
            photoComingSoonTextView.setVisibility(View.GONE);
        }
        if (brokeredByTextView != null) {
            brokeredByTextView.setVisibility(View.GONE);
        }

        if (dotSeparatorTextView != null) {
            dotSeparatorTextView.setVisibility(View.GONE);
        }

        if (agentTextView != null) {
            agentTextView.setVisibility(View.GONE);
        }

        if (selectionCheckBox != null) {
            selectionCheckBox.setVisibility(View.GONE);
        }

        if (primaryComparisonTextView != null) {
            primaryComparisonTextView.setVisibility(View.GONE);
        }

        if (secondaryComparisonTextView != null) {
            secondaryComparisonTextView.setVisibility(View.GONE);
        }

        if (shareImageButton != null) {
            shareImageButton.setVisibility(View.GONE);
        }

        if (newConstructionBadge != null) {
            newConstructionBadge.setVisibility(View.GONE);
            hasNewConstructionBadge = false;
        }

        if (opportunityFlagTextView != null) {
            opportunityFlagTextView.setVisibility(View.GONE);
            hasOpportunityFlag = false;
        }

        // SRP cards outside My Listings get new FrameLayout params at the standard uplift height.
        // For the control layout, bindModel replaces that height again afterwards.
        if (isSrpLayout()) {
            if (!isMyListings) {
                final FrameLayout.LayoutParams uplift_swipe_params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                uplift_swipe_params.height = getResources().getDimensionPixelOffset(R.dimen.srp_uplift_card_height);
                setLayoutParams(uplift_swipe_params);
            }

            if (openHouseTextView != null) {
                openHouseTextView.setVisibility(View.GONE);
                hasOpenHouseText = false;

            }
        }


        // Clears the tag, the bitmap and sets a grey background, so the next valid bind finds no
        // tag match and loads the photo again.
        if (listingImageView != null) {
            listingImageView.setTag(R.id.photo_tag, null);
            listingImageView.setImageBitmap(null);
            listingImageView.setBackgroundResource(R.color.grey_500);

        }
    }

    /**
     * The control layout splits the address into a street line and a city, state and zip line.
     * Other layouts show the full address in one view. The spoken description is always the full
     * address.
     */
    private void updateAddressViews() {
        if (addressTextView != null) {
            addressTextView.setVisibility(View.VISIBLE);

            if (isControlLayout()) {
                addressTextView.setText(AddressUtilKt.getAddressLine(model));
                addressTextView.setContentDescription(AddressUtilKt.getFullAddressOrDefault(model));
                addressTextView.setFocusable(true);
                if (cityStateTextView != null) {
                    cityStateTextView.setVisibility(View.VISIBLE);
                    cityStateTextView.setText(AddressUtilKt.getCityStateZip(model));
                }
            } else {
                addressTextView.setText(AddressUtilKt.getFullAddressOrDefault(model));
                addressTextView.setContentDescription(AddressUtilKt.getFullAddressOrDefault(model));
                addressTextView.setFocusable(true);
            }
        }
    }

    /**
     * Prefixes "Property: " to the full address for screen readers. When the helper returns null
     * it falls back to a fixed missing-address phrase.
     */
    private void setCardAddressDescription() {
        if (srpCardLayout != null) {
            if (AddressUtilKt.getFullAddressOrDefault(model) != null) {
                final String content_description = "Property: " + AddressUtilKt.getFullAddressOrDefault(model);
                this.srpCardLayout.setContentDescription(content_description);
            } else {
                srpCardLayout.setContentDescription("Property: Address is missing");
            }
            srpCardLayout.setFocusable(true);
        }

    }

    /**
     * Same description as setCardAddressDescription, but set on the outer parent layout.
     */
    private void setDetailAddressDescription() {
        if (parentLayout != null) {
            if (AddressUtilKt.getFullAddressOrDefault(model) != null) {
                final String content_description = "Property: " + AddressUtilKt.getFullAddressOrDefault(model);
                parentLayout.setContentDescription(content_description);
            } else {
                parentLayout.setContentDescription("Property: Address is missing");
            }
            parentLayout.setFocusable(true);
        }
    }

    /**
     * SRP-only finishing pass. It uppercases the badge text, updates the open-house label, moves
     * unit words from the bed and bath counts into their labels, and rewrites the brokered-by
     * line. It must run after the bed, bath and lot steps, whose text it rewrites.
     */
    private void updateBadgeAndLabels() {
        if (statusBadge != null) {
            statusBadge.setText(statusBadge.getText().toString().toUpperCase());
        }
        updateOpenHouseText();
        normalizeBedBathLabels();
        updateBrokeredBy();
        if (agentDivider != null && agentTextView.getVisibility() == View.GONE
                && brokeredByTextView.getVisibility() == View.GONE) {
            agentDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Called only after a new image request or after a placeholder, not on a cache hit.
     */
    private void updateOverlays() {
        if (isSrpLayout()) {
            if (imageOverlayTop != null) {
                imageOverlayTop.setVisibility(View.GONE);
            }
            if (imageOverlay != null) {
                imageOverlay.setVisibility(View.GONE);
            }
        } else {
            if (imageOverlayTop != null) {
                imageOverlayTop.setVisibility(View.VISIBLE);
            }

            if (imageOverlay != null) {
                imageOverlay.setVisibility(View.VISIBLE);
            }
        }

        if (fullGreyOverlay != null) {
            fullGreyOverlay.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the bath count when a global formatter exists or when the raw text passes
     * isBathsValue. For example, "2.5 ba" strips to "2.5", parses and is shown, while "call" fails
     * every test and hides both the count and the label.
     */
    private void updateBathsText() {

        if (bathCountTextView != null) {
            if (globalBathsFormatter != null || (model.getBaths() != null && !model.getBaths().isEmpty() && (isBathsValue(model.getBaths())))) {
                bathCountTextView.setVisibility(View.VISIBLE);

                if (globalBathsFormatter != null) {
                    String baths = globalBathsFormatter.formatBaths(model.baths, model.baths_full, model.baths_half);
                    if (baths != null) {
                        bathCountTextView.setText(baths);
                    }
                } else {
                    bathCountTextView.setText(model.getBaths());
                }

                // In SRP layouts the bath label is used without a null check, so those layouts
                // must contain it.
                if (isSrpLayout()) {
                    bathLabelTextView.setVisibility(View.VISIBLE);
                }
            } else {
                bathCountTextView.setVisibility(View.GONE);
                if (isSrpLayout()) {
                    bathLabelTextView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Expands "ba" for the spoken description. A plain numeric raw value picks singular or plural
     * at 2: raw "1.5" turns "1.5 ba" into "1.5 bath", and raw "3" gives "3 baths". A raw range
     * containing "-" is plural. Raw text containing "call" has that word replaced by quickFix and
     * gets a singular unit. Anything else becomes the fallback string. Input without "ba" comes
     * back as bathValue, which callers pass equal to baths.
     */
    private String formatBathsText(String baths, String bathValue, String quickFix, String string) {
        if (baths.contains("ba")) {
            if (model.baths != null && !model.baths.contains("-") && isBathsValue(model.baths) && isNumeric(model.baths)) {
                double bath_value = Double.parseDouble(model.baths);
                if (bath_value >= 2) {
                    bathValue = baths.replace("ba", "baths");
                }
                if (bath_value < 2) {
                    bathValue = baths.replace("ba", "bath");
                }
            } else if (model.baths != null && model.baths.contains("-")) {
                bathValue = baths.replace("ba", "baths");
            } else {
                if (model.baths != null && model.baths.contains("call")) {
                    baths = baths.replace("call", quickFix);
                    bathValue = baths.replace("ba", "bath");
                } else {
                    bathValue = string;
                }
            }

        }

        return bathValue;
    }

    /**
     * Builds the spoken details for the details layout from beds, baths, size and lot. Only the
     * content description is set; the visible views are filled by the separate update steps.
     */
    private void updateBathsAndSquareFootDescription() {
        if (listingDetailsLinearLayout != null) {
            String bedsValue = "";
            String beds = model.getBeds();
            if ((beds != null && !model.getBeds().isEmpty())) {
                beds = model.getBeds();

                // The order prevents a double replacement: "1 bd" becomes "1 bed", and "3 bds"
                // skips the first rule and becomes "3 beds".
                if (beds.contains("bd") && !beds.contains("bds")) {
                    beds = beds.replace("bd", "bed");
                }

                if (beds.contains("bds")) {
                    beds = beds.replace("bds", "beds");
                }
                bedsValue += beds;
            }


            // The formatter path uses "not available" wording for unknown values, while the raw
            // path uses "--".
            if (globalBathsFormatter != null || (model.getBaths() != null && !model.getBaths().isEmpty())) {
                if (globalBathsFormatter != null) {
                    String baths = globalBathsFormatter.formatBaths(model.baths, model.baths_full, model.baths_half);
                    if (baths != null) {
                        bedsValue += formatBathsText(baths, baths, "not available", "not available bath");
                    }
                } else {
                    String baths = model.getBaths();
                    bedsValue += formatBathsText(baths, baths, "--", "-- bath");
                }
            }

            // For land, getDisplaySize returns the lot size. It is blanked when the square-footage
            // text contains N/A, so the lot size is then read only in the lot step below.
            String displaySize = getDisplaySize();
            if (model.prop_type == PropertyType.land) {
                if (model.getSqft() != null) {
                    if (model.getSqft().contains("N/A")) {
                        displaySize = "";
                    }
                }
            }
            if (displaySize != null && !displaySize.isEmpty()) {
                if (isSrpLayout()) {
                    String square_feet_value = "";

                    try {
                        // Keeps the text before the first space, so "1,850 sqft" gives "1,850".
                        // With no space, substring(0, -1) throws, the exception is caught, and
                        // only " square feet" is appended.
                        square_feet_value = displaySize.substring(0, displaySize.indexOf(' '));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    bedsValue += square_feet_value;
                    bedsValue += " square feet";

                } else {
                    bedsValue += displaySize;
                    bedsValue += " square feet";
                }
            }

            String lotSize = model.getLotSize();

            if (lotSize != null && !lotSize.isEmpty() && !lotSize.contains("N/A")) {
                if (isSrpLayout()) {
                    try {
                        // "5,000 sqft lot" splits into "5,000" and "sqft lot", and the suffix
                        // becomes "square feet lot". With no space, the value substring throws
                        // after the suffix is computed, and nothing is appended.
                        String lotSizeSuffix = lotSize.substring(lotSize.indexOf(' ') + 1);
                        String lotSizeValue = lotSize.substring(0, lotSize.indexOf(' '));
                        if (lotSizeSuffix.contains("sqft")) {
                            lotSizeSuffix = lotSizeSuffix.replace("sqft lot", "square feet lot");
                        }
                        bedsValue += lotSizeValue + " " + lotSizeSuffix;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    String lotSizeValue = lotSize;
                    if (String.valueOf(lotSizeValue).contains("sqft")) {
                        lotSizeValue = (String.valueOf(lotSizeValue)).replace("sqft lot", "square feet lot");
                    }
                    bedsValue += lotSizeValue;
                }

            }
            listingDetailsLinearLayout.setContentDescription(bedsValue);
            listingDetailsLinearLayout.setFocusable(true);
        }
    }


    /**
     * Shows the raw beds text. In SRP layouts the label is hidden for a studio, and the count
     * takes the larger end gap instead. The gap is applied as a margin under LinearLayout params,
     * or as right padding inside a ConstraintLayout.
     */
    private void updateBedsText() {
        if (bedroomCountTextView != null) {
            String beds = model.getBeds();
            if ((beds != null && !model.getBeds().isEmpty())) {
                bedroomCountTextView.setVisibility(View.VISIBLE);
                bedroomCountTextView.setText(model.getBeds());

                // Compares the displayed text against the localized studio string, so only an
                // exact match counts as a studio.
                boolean shouldShowBedLabel = isSrpLayout() && !bedroomCountTextView.getText().toString().equals(getContext().getString(R.string.studio));
                if (bedroomLabelTextView != null) {
                    final Resources res = getContext().getResources();
                    bedroomLabelTextView.setVisibility(shouldShowBedLabel ? View.VISIBLE : View.GONE);

                    if (bedroomCountTextView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bedroomCountTextView.getLayoutParams();
                        layoutParams.setMarginEnd((int) res.getDimension(shouldShowBedLabel ? R.dimen.srp_bed_label_default_end_margin : R.dimen.srp_bed_label_large_end_margin));
                        bedroomCountTextView.setLayoutParams(layoutParams);
                    } else if (bedroomCountTextView.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                        int rightInPx = (int) res.getDimension(shouldShowBedLabel ? R.dimen.srp_bed_label_default_end_margin : R.dimen.srp_bed_label_large_end_margin);
                        bedroomCountTextView.setPadding(0, 0, rightInPx, 0);
                    }
                }
            } else {
                bedroomCountTextView.setVisibility(View.GONE);
                if (isSrpLayout()) {
                    // In SRP layouts the bed label is used without a null check here, so those
                    // layouts must contain it.
                    bedroomLabelTextView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Strips a unit before testing: the last four characters go when "bath" appears, otherwise the
     * last two when "ba" appears. It accepts numbers, ranges with "-" and open values with "+";
     * for example "2+ ba" becomes "2+" and passes on the "+" test. Callers must pass non-null
     * text, because contains is called directly.
     */
    private static boolean isBathsValue(String bath) {
        if (bath.contains("bath")) {
            bath = bath.substring(0, bath.length() - 4).trim();
        } else if (bath.contains("ba")) {
            bath = bath.substring(0, bath.length() - 2).trim();
        }
        return isNumeric(bath) || bath.contains("-") || bath.contains("+");
    }

    /**
     * Only NumberFormatException is caught, so callers must not pass null.
     */
    private static boolean isNumeric(String str) {
        try {
            Double.parseDouble(str);
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }

    /**
     * Moves unit words out of the count views into the label views. "3 bds" becomes "3" with the
     * plural label, and "1 bd" becomes "1" with the singular label. For baths, " ba" is removed
     * and the singular label is used for "Studio" or any text ending in "1", so "1 ba" is singular
     * and "2.5 ba" is plural. Lot text containing N/A hides the lot value and its label.
     */
    private void normalizeBedBathLabels() {
        final Resources res = getContext().getResources();

        if (bedroomCountTextView != null) {
            final boolean hasPluralBeds = bedroomCountTextView.getText().toString().contains(" bds");
            final String bedroomCount = bedroomCountTextView.getText().toString().replace(hasPluralBeds ? " bds" : " bd", "");
            bedroomCountTextView.setText(bedroomCount);

            if (bedroomLabelTextView != null) {
                bedroomLabelTextView.setText(res.getQuantityText(R.plurals.srp_bed_pluralization, hasPluralBeds ? 2 : 1));
            }
        }

        if (bathCountTextView != null) {
            final String bathCount = bathCountTextView.getText().toString().replace(" ba", "");
            bathCountTextView.setText(bathCount);

            if (bathLabelTextView != null) {
                final boolean shouldUseSingularLabel = bathCount.equalsIgnoreCase("Studio") || bathCount.endsWith("1");
                bathLabelTextView.setText(res.getQuantityText(R.plurals.srp_bath_pluralization, shouldUseSingularLabel ? 1 : 2));
            }
        }

        if (lotSizeTextView != null) {
            final String lotSizeValue = lotSizeTextView.getText().toString();
            if (lotSizeValue.contains("N/A")) {
                lotSizeTextView.setVisibility(View.GONE);
                // The lot label is used without a null check, so layouts with a lot value must
                // also contain the label.
                lotSizeLabelTextView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Makes the view visible first, then hides it for missing, empty or N/A values. SRP layouts
     * split "0.25 acres" into the value "0.25" and the label "acres". When the text has no space,
     * the value substring throws before any text is set, and the exception is caught.
     */
    private void updateLotSize() {
        if (lotSizeTextView != null) {
            lotSizeTextView.setVisibility(View.VISIBLE);
            String lotSize = model.getLotSize();
            if (lotSize != null && !lotSize.isEmpty() && !lotSize.contains("N/A")) {
                if (isSrpLayout()) {
                    String lot_size_suffix = "";
                    String lot_size_value = "";
                    try {
                        lot_size_suffix = lotSize.substring(lotSize.indexOf(' ') + 1);
                        lot_size_value = lotSize.substring(0, lotSize.indexOf(' '));
                        lotSizeTextView.setText(lot_size_value);
                        lotSizeLabelTextView.setVisibility(View.VISIBLE);
                        lotSizeLabelTextView.setText(lot_size_suffix);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    lotSizeTextView.setText(String.valueOf(lotSize));
                }
            } else {
                lotSizeTextView.setVisibility(View.GONE);
                if (isSrpLayout()) {
                    lotSizeLabelTextView.setVisibility(View.GONE);
                }
            }

        }
    }

    /**
     * Land uses the lot size and other types use square footage. It returns null when the text
     * contains the model's not-available abbreviation or the word "null". The chosen getter must
     * return non-null text, because contains is called on it directly.
     */
    private String getDisplaySize() {
        String size;
        if (model.prop_type == PropertyType.land) {
            size = model.getLotSize();
        } else {
            size = model.getSqft();
        }
        if (size.contains(model.getAbbreviationNotAvailable()) || size.contains("null")) {
            size = null;
        }
        return size;
    }

    /**
     * Hides the view for null, empty, or the literal "0.0 " text. In SRP layouts "1,850 sqft"
     * splits into the count "1,850" and the label "sqft". Without a space, the label gets the
     * whole text and the count is empty, because the caught exception leaves the value at "".
     */
    private void updateSquareFoot() {
        if (squareFootTextView != null) {
            String display_size = getDisplaySize();
            if (model.prop_type == PropertyType.land) {
                if (model.getSqft() != null) {
                    if (model.getSqft().contains("N/A")) {
                        display_size = "";
                    }
                }
            }

            if (display_size != null && !display_size.isEmpty() && !display_size.equals("0.0 ")) {
                squareFootTextView.setVisibility(View.VISIBLE);
                if (isSrpLayout()) {
                    String square_feet_value = "";
                    String square_feet_suffix = display_size.substring(display_size.indexOf(' ') + 1);

                    try {
                        square_feet_value = display_size.substring(0, display_size.indexOf(' '));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    squareFootTextView.setText(square_feet_value);
                    squareFootLabelTextView.setVisibility(View.VISIBLE);
                    squareFootLabelTextView.setText(square_feet_suffix);

                } else {
                    squareFootTextView.setText(display_size);
                }
            } else {
                squareFootTextView.setVisibility(View.GONE);
                if (isSrpLayout()) {
                    squareFootLabelTextView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Shows the contacted marker only when the saved adapter reports the listing as contacted.
     * Listings that cannot be saved and are not contacted take the early hide. isContacted keeps
     * the last result.
     */
    private void updateSavedContacted() {
        if (contactedImage == null) {
            return;
        }

        final boolean isSavable = model.isSavable();
        if (!isSavable && (getSavedListingAdapter() == null || !getSavedListingAdapter().isContacted(model))) {
            contactedImage.setVisibility(View.GONE);
        } else {
            Preconditions.checkNotNull(contactedImage);
            Preconditions.checkNotNull(model);
            isContacted = (getSavedListingAdapter() != null
                    && getSavedListingAdapter().isContacted(model));
            contactedImage.setVisibility(isContacted ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The heart becomes INVISIBLE, keeping its space, when there is no saved adapter, when the
     * listing cannot be saved and is not already saved, or whenever a hidden adapter is set.
     * Otherwise the icon, tag and description follow isFavorite: a saved listing shows the filled
     * heart and the unsave wording.
     */
    private void updateFavoriteButton() {
        if (favoriteImageView == null) {
            return;
        }
        if (getSavedListingAdapter() == null
                || (!model.isSavable() && !getSavedListingAdapter().isFavorite(model))
                || hiddenAdapter != null) {
            favoriteImageView.setVisibility(View.INVISIBLE);
            favoriteImageView.setTag(null);
        } else {
            final int resId = getSavedListingAdapter().isFavorite(model) ?
                    R.drawable.ic_heart_filled_uplift : R.drawable.ic_heart_empty_uplift;
            favoriteImageView.setVisibility(View.VISIBLE);
            favoriteImageView.setImageResource(resId);
            favoriteImageView.setTag(resId);

            if (!getSavedListingAdapter().isFavorite(model)) {
                favoriteImageView.setContentDescription(getResources().getString(R.string.save_listing));
            } else if (getSavedListingAdapter().isFavorite(model)) {
                favoriteImageView.setContentDescription(getResources().getString(R.string.unsave_listing));
            }
        }
    }

    /**
     * Decides the contact button in order. In the hidden-listings my-listings card it is hidden.
     * Post-connection users see "contact my agent" for for-sale or ready-to-build listings when
     * the lead adapter allows it. Listings whose lead form is optional or absent hide it.
     * Otherwise a label is chosen from rental, new-plan and transparency rules, and the button is
     * hidden again for sold, expired, recently removed or not-for-sale listings.
     */
    private void updateLeadButton() {
        if (leadButton == null) {
            return;
        }
        boolean showLeadButton = false;

        // hiddenAdapter can be set in this layout, so the button is forced hidden there.
        if (hiddenAdapter != null && model != null && layoutId == R.layout.real_estate_listing_view_my_listings) {
            setLeadButtonVisible(showLeadButton);
        } else {
            if (settings.isPostConnectionExperience(userStore) &&
                    (model.prop_status == PropertyStatus.for_sale || model.prop_status == PropertyStatus.ready_to_build)) {
                if (leadButtonAdapter != null && leadButtonAdapter.showLeadButton()) {
                    leadButton.setText(R.string.contact_my_agent);
                    leadButton.setOnClickListener(v -> onLeadButtonClicked(v));
                    setLeadButtonVisible(true);
                } else {
                    setLeadButtonVisible(false);
                    updateResizeImageContainer();
                }
            } else if (model.getLeadForm() != null && !model.getLeadForm().isLeadFormRequiredToDisplay() || !model.has_leadform) {
                setLeadButtonVisible(showLeadButton);
                updateResizeImageContainer();

            } else {
                // In landscape this block is skipped, so the button keeps the text and visibility
                // left by an earlier bind, unless the status check below hides it.
                if (model.hasLeadForm() && getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {

                    if (model.isBasicMlsRental() && model.isRentalFlipTheMarketEnabled() && settings.isRentalOpc()) {
                        leadButton.setText(R.string.email_agent);
                    } else if (model.prop_status == PropertyStatus.for_rent) {
                        leadButton.setText(R.string.check_availability);
                    } else if (model.isNewPlanOrSpecHome()) {
                        // New plans and spec homes outside BDX that are not builder-purchased get
                        // agent wording when go-direct is enabled. Other new homes point to the
                        // builder.
                        if (RemoteConfig.isNewHomeGoDirectEnabled(getContext()) && model.isNewPlanOrSpecHomeNonBDX() && model.isNotBuilderPurchasedProduct()) {
                            if (model.isFlipTheMarketEnabled()) {
                                leadButton.setText(R.string.contact_an_agent);
                            } else {
                                leadButton.setText(R.string.email_agent);
                            }
                        } else {
                            leadButton.setText(R.string.contact_builder);
                        }
                    } else {
                        if (settings.isTransparentLeadExperienceEnabled() && model.isFlipTheMarketEnabled()) {
                            leadButton.setText(R.string.contact_an_agent);
                        } else {
                            leadButton.setText(R.string.contact_agent);
                        }
                    }
                    setLeadButtonVisible(true);
                }

                // The click listener is attached whether or not the button ended up visible.
                leadButton.setOnClickListener(v -> onContactButtonClicked(v));

                // The status check runs after the label is set, so these listings end up hidden
                // whatever label was chosen.
                if (model.isSold() || model.is_expired || model.isJustTakenOffMarket() || model.isNotForSale()) {
                    setLeadButtonVisible(showLeadButton);
                }
            }
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden button takes no space in the layout.
     */
    private void setLeadButtonVisible(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        if (leadButton != null) {
            leadButton.setVisibility(visibility);
        }
    }

    private void updateStatusText() {
        if (propStatusTextView == null) {
            return;
        }
        propStatusTextView.setVisibility(View.VISIBLE);
        String status_string = EnumStringer.getString(model.prop_status, getContext());
        propStatusTextView.setText(status_string);
    }

    /**
     * Non-SRP layouts only. An open-house date takes priority, then a new plan, then a rental
     * description for apartments or homes. hasNewPlanLabel is true exactly while a line is shown,
     * which gives the tour buttons the larger top margin.
     */
    private void updateListingDetailsText() {
        if (listingDetailsTextView == null) {
            hasNewPlanLabel = false;
            return;
        }
        if (isSrpLayout()) {
            listingDetailsTextView.setVisibility(View.GONE);
            hasNewPlanLabel = false;
            return;
        }
        if (model.open_house_start_date != null) {
            listingDetailsTextView.setVisibility(View.VISIBLE);
            hasNewPlanLabel = true;
            // The start date is rendered as a month/day string in the local time zone and inserted
            // into the open_house format string.
            String openHouseDate = DateUtils.DateToString.getLocalTimeZoneMonthDaySlashStr(model.open_house_start_date);
            listingDetailsTextView.setText(String.format(getResources().getString(R.string.open_house), openHouseDate));
        } else if (model.isNewPlan()) {
            listingDetailsTextView.setVisibility(View.VISIBLE);
            hasNewPlanLabel = true;
            listingDetailsTextView.setText(R.string.new_home_plan);
        } else if (model.prop_status == PropertyStatus.for_rent) {
            listingDetailsTextView.setVisibility(View.VISIBLE);
            hasNewPlanLabel = true;
            listingDetailsTextView.setText(model.prop_type == PropertyType.apartment ? R.string.rental_desc_apartment
                    : R.string.rental_desc_home);
        } else {
            listingDetailsTextView.setVisibility(View.GONE);
            hasNewPlanLabel = false;
        }
    }

    /**
     * Hidden in three-second mode. Otherwise the first open house is formatted using the system
     * 12/24-hour setting. When listingDetailsTextView exists it is hidden, and both
     * hasNewPlanLabel and hasOpenHouseText are left false, so hasOpenHouseText is true only in
     * layouts without that view.
     */
    private void updateOpenHouseText() {
        if (isThreeSecondView) {
            hasOpenHouseText = false;
            if (openHouseTextView != null) {
                openHouseTextView.setVisibility(View.GONE);
            }
        } else {
            if (model.hasOpenHouse()) {
                // TIME_12_24 falls back to 12 when unset, so an unset setting and "12" both choose
                // 12-hour time, while "24" chooses 24-hour time.
                boolean is12HourFormat = Settings.System.getInt(getContext().getContentResolver(),
                        Settings.System.TIME_12_24, 12) == 12;
                // Only the first entry of the open-house list is shown; hasOpenHouse is checked
                // first, so the list is expected to have at least one entry.
                String open_house_string = ListingFormatters.getOpenHouseString(getContext(), model.getOpenHouseList().get(0), is12HourFormat, false, false);
                hasOpenHouseText = false;

                if (openHouseTextView != null) {
                    openHouseTextView.setText(open_house_string);
                    openHouseTextView.setVisibility(View.VISIBLE);
                    hasOpenHouseText = true;
                }

                if (listingDetailsTextView != null) {
                    listingDetailsTextView.setVisibility(View.GONE);
                    hasNewPlanLabel = false;
                    hasOpenHouseText = false;
                }


            } else {
                if (openHouseTextView != null) {
                    openHouseTextView.setVisibility(View.GONE);
                    hasOpenHouseText = false;
                }
            }
        }
    }


    /**
     * Hidden in three-second mode and whenever both the status badge and the open-house text are
     * showing. Otherwise it follows isNewConstruction, and the flag records the result for tour
     * button spacing.
     */
    private void updateNewConstructionBadge() {
        if (newConstructionBadge == null) {
            hasNewConstructionBadge = false;
            return;
        } else if (isThreeSecondView) {
            newConstructionBadge.setVisibility(View.GONE);
            hasNewConstructionBadge = false;
        } else {
            if (hasStatusBadge && hasOpenHouseText) {
                newConstructionBadge.setVisibility(View.GONE);
                hasNewConstructionBadge = false;
            } else {
                newConstructionBadge.setVisibility(model.isNewConstruction() ? View.VISIBLE : View.GONE);
                hasNewConstructionBadge = model.isNewConstruction();
            }
        }
    }

    /**
     * Three-second mode only, and hidden for sold, off-market, recently removed or not-for-sale
     * listings. Otherwise one flag is picked in priority order: a new listing, shown as the
     * uppercased new-badge text joined to its elapsed listing time with " - "; then the first open
     * house; then new construction. An empty result hides the view.
     */
    private void updateOpportunityFlag() {
        if (opportunityFlagTextView != null && model != null && isThreeSecondView) {
            if (model.isSold() || model.isOffMarket() || model.isJustTakenOffMarket() || model.isNotForSale()) {
                hasOpportunityFlag = false;
                if (opportunityFlagTextView != null) {
                    opportunityFlagTextView.setVisibility(View.GONE);
                }

            } else {
                String opportunityString = "";

                if (model.isNewListing()) {
                    opportunityString = resources.getString(R.string.badge_string_new).toUpperCase();
                    if (model.list_date != null) {
                        String listDate = DateUtils.TimeCalc.getElapsedTimeStr(model.list_date, DateUtils.UnitSize.LONG);
                        if (listDate != null && !listDate.isEmpty()) {
                            // The elapsed part is added only when the date exists and formats to
                            // non-empty text; otherwise the bare new-badge text is shown.
                            opportunityString = opportunityString + " - " + listDate;
                        }
                    }
                } else if (model.hasOpenHouse()) {
                    boolean is12HourFormat = Settings.System.getInt(getContext().getContentResolver(),
                            Settings.System.TIME_12_24, 12) == 12;
                    String open_house_string = ListingFormatters.getOpenHouseString(getContext(), model.getOpenHouseList().get(0), is12HourFormat, false, true);
                    opportunityString = open_house_string;
                } else if (model.isNewConstruction()) {
                    opportunityString = resources.getString(R.string.new_construction).toUpperCase();
                }

                if (!opportunityString.isEmpty()) {
                    opportunityFlagTextView.setText(opportunityString);
                    opportunityFlagTextView.setVisibility(View.VISIBLE);
                } else {
                    hasOpportunityFlag = false;
                    opportunityFlagTextView.setVisibility(View.GONE);
                }

            }

        } else {
            hasOpportunityFlag = false;
            if (opportunityFlagTextView != null) {
                opportunityFlagTextView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hands the entity to the badge, which resolves its own state. A null or UNKNOWN state hides
     * the badge and, outside My Listings, removes its padding. A real state shows it with 8dp
     * horizontal and 3dp vertical padding. My Listings keeps the padding the layout defines.
     */
    private void updateStatusBadge() {
        if (statusBadge == null) {
            hasStatusBadge = false;
            return;
        }
        if (isThreeSecondView) {
            statusBadge.setVisibility(View.GONE);
            hasStatusBadge = false;
        } else {
            statusBadge.setVisibility(View.VISIBLE);

            statusBadge.setRealtyEntity(getModel());
            if (statusBadge.getPropertyStatus() != null)
                hasStatusBadge = !statusBadge.getPropertyStatus().equals(PropertyStatusBadge.PropertyStatusBadgeState.UNKNOWN);
            else
                hasStatusBadge = false;
            if (!hasStatusBadge) {
                statusBadge.setVisibility(View.GONE);
                if (!isMyListings)
                    statusBadge.setPadding(0, 0, 0, 0);
            } else {
                if (!isMyListings) {
                    final int horizontalPadding = DpPxConverterUtil.dpToPx(8, context);
                    final int verticalPadding = DpPxConverterUtil.dpToPx(3, context);
                    statusBadge.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                }
            }
        }
    }

    /**
     * Visible only in three-second mode. The BadgeModel supplies the text, the text colour and the
     * background colour; the background is applied as a SRC_IN tint on the colour box drawable, so
     * the drawable's shape is kept and only its colour changes. A null BadgeModel leaves the row
     * visible with its previous content.
     */
    private void updateThreeSecondBadge() {

        if (!isThreeSecondView || statusBadgeThreeSecondLayout == null) {
            hasOpportunityFlag = false;
            if (statusBadgeThreeSecondLayout != null) {
                statusBadgeThreeSecondLayout.setVisibility(View.GONE);
            }
        } else {
            statusBadgeThreeSecondLayout.setVisibility(View.VISIBLE);
            PropertyStatusBadge.BadgeModel
                    currentPropertyStatusBadge = PropertyStatusBadge.Companion.createBadgeModel(getModel(), getContext());

            if (currentPropertyStatusBadge != null) {
                statusBadgeTextThreeSecond.setText(currentPropertyStatusBadge.getText());
                statusBadgeTextThreeSecond.setTextColor(ContextCompat.getColor(getContext(), currentPropertyStatusBadge.getTextColor()));
                statusBadgeColorBox.getDrawable().setColorFilter(ContextCompat.getColor(getContext(), currentPropertyStatusBadge.getBackgroundColor()), PorterDuff.Mode.SRC_IN);
            }
        }
    }

    /**
     * Without an adapter the marker is hidden and isRecentlyViewed is left as it was.
     */
    private void updateRecentlyViewed() {
        if (recentlyViewedImage == null) {
            return;
        }
        final RecentlyViewedListingAdapter adapter = getRecentlyViewedListingAdapter();
        if (adapter == null) {
            recentlyViewedImage.setVisibility(View.GONE);
        } else {
            isRecentlyViewed = getRecentlyViewedListingAdapter().isRecentlyViewed(model);
            recentlyViewedImage.setVisibility(isRecentlyViewed ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Only models that are Notification instances with a received time show elapsed time. Every
     * other case uses INVISIBLE, so the slot keeps its space in the layout.
     */
    private void updateNotificationTime() {
        if (notificationTimeTextView == null) {
            return;
        }
        if (model instanceof Notification) {
            Notification notification = (Notification) model;
            if (notification.timeReceived != null) {
                notificationTimeTextView.setVisibility(View.VISIBLE);
                Date timeReceived = notification.timeReceived;
                if (timeReceived != null) {
                    String elapsedTime = DateUtils.TimeCalc.getElapsedTimeStr(timeReceived);

                    // When the elapsed text is null the view stays visible with its previous text.
                    if (elapsedTime != null) {
                        notificationTimeTextView.setText(elapsedTime);
                    }
                }
            } else {
                notificationTimeTextView.setVisibility(View.INVISIBLE);
            }
        } else {
            notificationTimeTextView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The GraphQL path shows the util's preformatted string and hides the dollar and suffix views.
     * Otherwise a price that contains "$", is not "$0/mo" and is not off-market gets split up:
     * "$2,400/mo" for a rental, with both helper views present, becomes "2,400" with the dollar
     * sign and the rental suffix shown. Anything else shows the contact-for-price text.
     */
    private void updatePriceText() {
        if (priceTextView != null) {
            priceTextView.setVisibility(View.VISIBLE);
            if (graphqlSearchEnabled) {
                if (dollarSignTextView != null) {
                    dollarSignTextView.setVisibility(View.GONE);
                }
                if (rentalPriceSuffixBadge != null) {
                    rentalPriceSuffixBadge.setVisibility(View.GONE);
                }
                priceTextView.setText(ListingViewUtil.getPriceString(model));
            } else {
                if (model.getPrice() != null &&
                        (model.getPrice().contains("$") && !model.getPrice().equals("$0/mo")) && !model.isOffMarket()) {
                    String listPrice = model.getPrice();
                    if (dollarSignTextView != null) {
                        // The "$" is removed only when the separate dollar view exists to show it.
                        listPrice = listPrice.replace("$", "");
                        dollarSignTextView.setVisibility(View.VISIBLE);
                    }
                    if (rentalPriceSuffixBadge != null && model.prop_status == PropertyStatus.for_rent) {
                        listPrice = listPrice.replace("/mo", "");
                        rentalPriceSuffixBadge.setVisibility(View.VISIBLE);
                    } else {
                        if (rentalPriceSuffixBadge != null) {
                            rentalPriceSuffixBadge.setVisibility(View.GONE);
                        }
                    }
                    priceTextView.setText(listPrice);
                } else {
                    priceTextView.setText(getResources().getString(R.string.contact_for_price));
                    if (dollarSignTextView != null) {
                        dollarSignTextView.setVisibility(View.GONE);
                    }
                    if (rentalPriceSuffixBadge != null) {
                        rentalPriceSuffixBadge.setVisibility(View.GONE);
                    }
                }
            }
        }

    }

    private void updatePetPolicy() {
        if (petPolicyTextView == null) {
            return;
        }
        petPolicyTextView.setVisibility(View.VISIBLE);
        // Falls back to the literal "No Policy" when the model has no policy.
        if (model.pet_policy != null) {
            petPolicyTextView.setText(model.pet_policy);
        } else {
            petPolicyTextView.setText("No Policy");
        }
    }

    private void updatePhotoCount() {
        if (photoCountTextView == null) {
            return;
        }
        photoCountTextView.setVisibility(View.VISIBLE);
        photoCountTextView.setText(String.valueOf(model.photo_count));

        // Tapping the photo count posts a RequestMoreInfoOnPropertyMessage, the same message the
        // selection checkbox sends.
        photoCountTextView.setOnClickListener(v -> onMoreInfoClicked(v));
    }

    /**
     * Shown only for for-sale listings flagged as price-reduced. When an amount exists and the
     * badge is a TextView, its leading compound drawable is tinted, its text uses the amount
     * truncated to an int, and its spoken description passes the original number to the formatter.
     */
    private void updatePriceReduced() {
        if (priceDownBadge == null) {
            return;
        }

        if (model.price_reduced && model.isForSale()) {
            priceDownBadge.setVisibility(View.VISIBLE);
            if (model.price_reduced_amount != null) {
                if (priceDownBadge instanceof TextView) {
                    Drawable drawables[] = ((TextView) priceDownBadge).getCompoundDrawables();
                    if (drawables[0] != null) {
                        Drawable wrapped = drawables[0];
                        wrapped.setColorFilter(ContextCompat.getColor(getContext(), R.color.price_reduced_uplift), PorterDuff.Mode.SRC_IN);

                    }

                    ((TextView) priceDownBadge).setText(ListingFormatters.formatPriceWithDecimal(model.price_reduced_amount.intValue()));
                    ((TextView) priceDownBadge).setFocusable(true);
                    ((TextView) priceDownBadge).setContentDescription("Reduced by" + ListingFormatters.formatPriceWithDecimal(model.price_reduced_amount));
                }
            }
        } else {
            priceDownBadge.setVisibility(View.GONE);
        }
    }

    /**
     * Appends ", " to the name so it reads as a prefix to the text that follows.
     */
    private void updateNameText() {
        if (nameTextView == null || TextUtils.isEmpty(model.name)) {
            if (nameTextView != null) {
                nameTextView.setVisibility(View.GONE);
            }
        } else {
            nameTextView.setVisibility(View.VISIBLE);
            nameTextView.setText(model.name + ", ");
        }
    }

    /**
     * SRP rewrite that builds a plain label plus a bold name. With a go-direct builder name, the
     * label is the built_by string formatted with an empty argument and trimmed, and the name is
     * the builder. Otherwise the label is brokered_by and the name is the office. Only the text is
     * set; visibility stays as updateBrokeredByText left it.
     */
    private void updateBrokeredBy() {
        if (Strings.isEmpty(model.office_name) && Strings.isEmpty(model.getGoDirectBuilderName())) {
            if (brokeredByTextView != null) {
                brokeredByTextView.setVisibility(View.GONE);
            }
        } else {
            String builderPreLabelBrokeredby = model.getGoDirectBuilderName().isEmpty() ?
                    getResources().getString(R.string.brokered_by)
                    : String.format(getResources().getString(R.string.built_by), "").trim();

            String builderName = model.getGoDirectBuilderName().isEmpty() ?
                    model.office_name
                    : model.getGoDirectBuilderName();

            SpannableStringBuilder promotionString = new SpannableStringBuilder();
            SpannableString promotionStr1 = new SpannableString(builderPreLabelBrokeredby);
            promotionString.append(promotionStr1);

            SpannableString promotionStr2 = new SpannableString(" " + builderName);
            // The bold span covers the leading space and the whole name, and flags of 0 make it
            // exclusive at both ends.
            promotionStr2.setSpan(new StyleSpan(Typeface.BOLD), 0, promotionStr2.length(), 0);
            promotionString.append(promotionStr2);

            if (brokeredByTextView != null) {
                brokeredByTextView.setText(promotionString, TextView.BufferType.SPANNABLE);
            }
        }
    }

    /**
     * Plain-text version that runs on every valid bind. The office name takes priority over the
     * builder name here, while the SRP rewrite in updateBrokeredBy prefers the builder name and
     * runs later.
     */
    private void updateBrokeredByText() {
        if (brokeredByTextView == null) {
            return;
        }

        if (Strings.isEmpty(model.office_name)) {
            if (Strings.isEmpty(model.getGoDirectBuilderName())) {
                brokeredByTextView.setVisibility(View.GONE);
            } else {
                brokeredByTextView.setVisibility(View.VISIBLE);
                brokeredByTextView.setText(String.format(getResources().getString(R.string.built_by), model.getGoDirectBuilderName()));
            }
        } else {
            brokeredByTextView.setVisibility(View.VISIBLE);
            brokeredByTextView.setText(getResources().getString(R.string.brokered_by)
                    + " " + model.office_name);
        }
    }

    /**
     * The dot separator is toggled together with the agent name, so a layout with an agent view
     * must also contain the separator.
     */
    private void updateAgentText() {
        if (agentTextView == null) {
            return;
        }
        if (!Strings.isEmpty(model.agent_name)) {
            dotSeparatorTextView.setVisibility(View.VISIBLE);
            agentTextView.setVisibility(View.VISIBLE);
            agentTextView.setText(model.agent_name);
        } else {
            dotSeparatorTextView.setVisibility(View.GONE);
            agentTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Visible only when a hidden adapter and a model are both present.
     */
    private void updateHiddenButton() {
        if (hiddenButton == null) {
            return;
        }
        if (hiddenAdapter != null && model != null) {
            hiddenButton.setVisibility(View.VISIBLE);
        } else {
            hiddenButton.setVisibility(View.GONE);
        }
    }

    /**
     * Hidden in three-second mode and in the hidden-listings my-listings card; shown otherwise.
     * When share is absent or gone, the hide/share group gets the hidden-button end margin, which
     * requires RelativeLayout params on that group.
     */
    private void updateShareButton() {
        if (shareImageButton != null) {
            if (isThreeSecondView) {
                shareImageButton.setVisibility(View.GONE);
            } else if (hiddenAdapter != null && model != null && layoutId == R.layout.real_estate_listing_view_my_listings) {
                shareImageButton.setVisibility(View.GONE);
            } else {
                shareImageButton.setVisibility(View.VISIBLE);
            }
        }
        // Looked up on each bind because this group is not cached as a field.
        LinearLayout shareButtonGroup = findViewById(R.id.hideShareButtonGroup);
        if (shareImageButton == null || shareImageButton.getVisibility() == View.GONE) {
            if (hideImageView != null && shareButtonGroup != null) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) shareButtonGroup.getLayoutParams();
                params.setMarginEnd(getResources().getDimensionPixelOffset(R.dimen.hidden_button_margin_right));
                shareButtonGroup.setLayoutParams(params);
            }
        }
    }

    private void updateHideButton() {
        if (hideImageView == null) {
            return;
        }

        if (hiddenAdapter != null && model != null) {
            hideImageView.setVisibility(View.VISIBLE);

            final boolean isHidden = hiddenAdapter.isHidden(model);
            // The link colour marks a hidden listing, and white marks a visible one.
            final int color = isHidden ? getResources().getColor(R.color.popup_message_link_text) : Color.WHITE;
            hideImageView.setColorFilter(color);
        } else {
            hideImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Flips the hidden state through the adapter. The tint is not updated here; it changes only
     * when the view is next bound.
     */
    private void toggleHiddenFromHideButton(View view) {
        if (model != null && hiddenAdapter != null) {
            try {
                if (hiddenAdapter.isHidden(model)) {
                    hiddenAdapter.unhideListing(model);
                } else {
                    hiddenAdapter.hideListing(model);
                }
            } catch (IndexOutOfBoundsException e) {
            }
        }
    }

    /**
     * Same toggle as the hide button, wired to the newer hidden button.
     */
    private void toggleHiddenFromHiddenButton(View view) {
        if (model != null && hiddenAdapter != null) {
            try {
                if (hiddenAdapter.isHidden(model)) {
                    hiddenAdapter.unhideListing(model);
                } else {
                    hiddenAdapter.hideListing(model);
                }
            } catch (IndexOutOfBoundsException e) {
            }
        }
    }

    /**
     * The three loaded handlers do the same work. Card layouts switch their text to white once an
     * image arrives, and the bitmap is returned unchanged to the loader.
     */
    private Bitmap onMapImageLoaded(Bitmap bmp) {
        if (layoutId == R.layout.real_estate_listing_view_card || layoutId == R.layout.real_estate_listing_view_card_instant_app) {
            applyCardTextColors();
        }
        return bmp;
    }

    /**
     * Public entry used as the loader's success callback for static map images.
     */
    public Bitmap handleMapImageLoaded(Bitmap bmp) {
        onMapImageLoaded(bmp);
        return bmp;
    }

    private Bitmap onSrpImageLoaded(Bitmap bmp) {
        if (layoutId == R.layout.real_estate_listing_view_card || layoutId == R.layout.real_estate_listing_view_card_instant_app) {
            applyCardTextColors();
        }
        return bmp;
    }

    public Bitmap handleSrpImageLoaded(Bitmap bmp) {
        onSrpImageLoaded(bmp);
        return bmp;
    }

    private Bitmap onCardImageLoaded(Bitmap bmp) {
        if (layoutId == R.layout.real_estate_listing_view_card || layoutId == R.layout.real_estate_listing_view_card_instant_app) {
            applyCardTextColors();
        }
        return bmp;
    }

    public Bitmap handleCardImageLoaded(Bitmap bmp) {
        onCardImageLoaded(bmp);
        return bmp;
    }

    /**
     * White text for the card layouts, where text sits over the photo or placeholder. setWhiteText
     * skips views the layout does not contain.
     */
    private void applyCardTextColors() {
        setWhiteText(addressTextView);
        setWhiteText(blankRecordIndicator);
        setWhiteText(dollarSignTextView);
        setWhiteText(rentalPriceSuffixBadge);
        setWhiteText(priceTextView);
        setWhiteText(squareFootTextView);
        setWhiteText(bedroomCountTextView);
        setWhiteText(bathCountTextView);
        setWhiteText(photoCountTextView);
        setWhiteText(nameTextView);
        setWhiteText(petPolicyTextView);
        setWhiteText(propStatusTextView);
        setWhiteText(listingDetailsTextView);
        setWhiteText(notificationTimeTextView);
        setWhiteText(dotSeparatorTextView);
        setWhiteText(agentTextView);
        setWhiteText(photoComingSoonTextView);
        setWhiteText(brokeredByTextView);
        setWhiteText(lotSizeTextView);
    }

    private void setWhiteText(TextView tv) {
        if (tv != null) {
            tv.setTextColor(Color.WHITE);
        }
    }

    /**
     * Null-safe visibility setter, because tour views are absent in some layouts.
     */
    private void setTourViewVisibility(TourView view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    private void setImageVisibility(ImageView view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Collects comparisons in the order price, square footage, lot size, then year built, and
     * shows the first two. For example, with only square footage and year present, the primary
     * view shows square footage and the secondary shows the year. Models of other types leave both
     * views untouched.
     */
    private void updateSimilarHomesLegacy() {
        if (model instanceof BrowseModuleRealtyEntity) {
            BrowseModuleRealtyEntity browseModuleRealtyEntity = (BrowseModuleRealtyEntity) model;
            BrowseModuleRealtyEntity.AdditionalInfo additionalInfo = browseModuleRealtyEntity.additional_info;

            ArrayList<String> comparisons = new ArrayList<>();
            if (additionalInfo.compared_price != null) {
                comparisons.add(additionalInfo.compared_price);
            }

            if (additionalInfo.compared_sqft != null) {
                comparisons.add(additionalInfo.compared_sqft);
            }

            if (additionalInfo.compared_lot_size != null) {
                comparisons.add(additionalInfo.compared_lot_size);
            }

            if (additionalInfo.compared_year_built != null) {
                comparisons.add(additionalInfo.compared_year_built);
            }

            if (primaryComparisonTextView != null) {
                if (!comparisons.isEmpty()) {
                    primaryComparisonTextView.setText(comparisons.get(0));
                    primaryComparisonTextView.setVisibility(VISIBLE);
                } else {
                    primaryComparisonTextView.setVisibility(GONE);
                }
            }

            if (secondaryComparisonTextView != null) {
                if (comparisons.size() >= 2) {
                    secondaryComparisonTextView.setText(comparisons.get(1));
                    secondaryComparisonTextView.setVisibility(View.VISIBLE);
                } else {
                    secondaryComparisonTextView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Runs once per view. It adds one SimilarHomesComparisonView per available comparison, stacked
     * top to bottom below the top guideline in the same order as the legacy path. The loaded flag
     * is set before the empty check, so an entity with no comparisons also prevents later
     * attempts.
     */
    private void updateSimilarHomesCards() {
        if (similarHomesLoaded) {
            return;
        }

        if (model instanceof BrowseModuleRealtyEntity) {
            similarHomesLoaded = true;
            BrowseModuleRealtyEntity browseModuleRealtyEntity = (BrowseModuleRealtyEntity) model;
            BrowseModuleRealtyEntity.AdditionalInfo additionalInfo = browseModuleRealtyEntity.additional_info;

            LinkedList<SimilarHomesComparisonModel> comparisons = new LinkedList<>();
            if (additionalInfo.compared_price != null) {
                comparisons.add(new SimilarHomesComparisonModel.Price(additionalInfo.compared_price));
            }

            if (additionalInfo.compared_sqft != null) {
                comparisons.add(new SimilarHomesComparisonModel.Sqft(additionalInfo.compared_sqft));
            }

            if (additionalInfo.compared_lot_size != null) {
                comparisons.add(new SimilarHomesComparisonModel.Lot(additionalInfo.compared_lot_size));
            }

            if (additionalInfo.compared_year_built != null) {
                comparisons.add(new SimilarHomesComparisonModel.Age(additionalInfo.compared_year_built));
            }

            if (comparisons.isEmpty()) {
                return;
            }

            ConstraintSet constraintSet = new ConstraintSet();
            ConstraintLayout constraintLayout = findViewById(R.id.similar_homes_card_constraint_layout);
            // The clone is taken before the new views are added. Constraints for the new ids are
            // set explicitly below, and applyTo then places them.
            constraintSet.clone(constraintLayout);

            int assignedViewId = -1;
            for (int i = 0; i < comparisons.size(); i++) {
                // Generated ids are unique within the process, so each new row can be referenced
                // as the anchor for the row that follows it.
                final int viewId = ViewCompat.generateViewId();

                SimilarHomesComparisonView view = new SimilarHomesComparisonView(getContext());

                view.setModel(comparisons.get(i));
                view.setId(viewId);

                constraintLayout.addView(view);

                // The height is WRAP_CONTENT and the width is MATCH_CONSTRAINT, and the start and
                // end edges are pinned to the parent on both sides.
                constraintSet.constrainHeight(viewId, ConstraintSet.WRAP_CONTENT);
                constraintSet.constrainWidth(viewId, ConstraintSet.MATCH_CONSTRAINT);
                constraintSet.connect(viewId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
                constraintSet.connect(viewId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);

                // The first row anchors to the guideline, so the starting value of -1 is never
                // used as a constraint target. Later rows anchor to the bottom of the previous
                // row: with price and lot, price sits under the guideline and lot under price.
                int topConstraint = assignedViewId;
                if (i == 0) {
                    topConstraint = R.id.comparison_top_guideline;
                }

                constraintSet.connect(viewId, ConstraintSet.TOP, topConstraint, ConstraintSet.BOTTOM);
                assignedViewId = viewId;
            }
            constraintSet.applyTo(constraintLayout);
        }
    }

    /**
     * Acts only when the co-buyer saves flag is on and the avatar exists; with the flag off the
     * avatar is left untouched. A COBUYER role, compared case-insensitively, shows initials when
     * there are any and the fallback avatar views otherwise. Other roles make it INVISIBLE.
     */
    public void updateCobuyerAvatar() {
        if (RemoteConfig.isCobuyerSavesEnabled(getContext()) && cobuyerAvatar != null) {
            if (model.cobuyerProperty != null && CollaboratorRoleType.COBUYER.rawValue().equalsIgnoreCase(model.cobuyerProperty.getRole())) {
                cobuyerAvatar.setVisibility(View.VISIBLE);
                String initials = CobuyerUtils.Companion.getInitials(model.cobuyerProperty);
                if (!initials.isEmpty()) {
                    cobuyerAvatar.setInitials(initials);
                } else {
                    cobuyerAvatar.showAvatarViews();
                }
            } else {
                cobuyerAvatar.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Requires a saved adapter; callers check for it before calling.
     */
    private boolean isFavorite() {
        return getSavedListingAdapter().isFavorite(model);
    }

    private void onShareCanceled() {
        if (shareButtonAdapter != null) {
            shareButtonAdapter.sendShareCanceledEvent();
        }
    }

    /**
     * For signed-in users with collaborative share on, an unsaved listing is saved first by
     * clicking the heart. The method then builds extra in-app targets, including the
     * post-connection target when the entity, flag, repository and repository check all allow it,
     * and opens the share sheet only from a FragmentActivity. The adapter hears about the share
     * click before the sheet is shown, even when it cannot be shown.
     */
    private void onShareClicked(Context context,
                                View view) {

        if (!userStore.isGuestUser() && RemoteConfig.isCollabShareEnabled(context) && getSavedListingAdapter() != null && !isFavorite()) {
            // performClick runs the heart's listener, which is toggleFavorite, so this path needs
            // the heart button to exist.
            favoriteImageView.performClick();
        }

        final List<ShareSelectorBottomSheet.InAppTarget> extraTargets = ShareSelectorBottomSheetShareTargetsKt.inAppTargetsForEntity(
                context,
                userStore,
                settings,
                getModel(),
                getModel().isPostConnectionExperienceEligible() && isPostConnectionEnabled && postConnectionRepository != null && postConnectionRepository.shouldShowShareTarget());

        final ShareSelectorBottomSheet instance = new ShareListingInfo().shareRealtyEntity(context,
                userStore, model, settings.getLastSelectedShareApp(), new ShareSelectorBottomSheet.InteractionListener() {
            @Override
            public void onInAppTargetSelected(ShareSelectorBottomSheet.InAppTarget target) {
                // Only the post-connection target is forwarded; other in-app targets are handled
                // by the share sheet.
                if (target.isTargetKey(ShareSelectorBottomSheetConfig.TargetKey.PCX_SHARE) && shareButtonAdapter != null) {
                    shareButtonAdapter.onPcxShareSelected(model);
                }
            }

            @Override
            public void onSystemTargetSelected(ComponentName componentName, String appLabel, String packageName) {
                if (shareButtonAdapter != null) {
                    shareButtonAdapter.onShareAppSelectedEvent(model, componentName);
                }
                // The flattened ComponentName is stored and passed back as the preselected app the
                // next time the sheet opens.
                settings.setLastSelectedShareApp(componentName.flattenToString());
            }
        }, extraTargets.toArray(new ShareSelectorBottomSheet.InAppTarget[0]));

        if (shareButtonAdapter != null) {
            shareButtonAdapter.onShareButtonClickEvent(model);
        }

        if (instance != null && context instanceof FragmentActivity) {
            instance.setOnCancelListener(() -> onShareCanceled());
            instance.show(((FragmentActivity) (context)).getSupportFragmentManager(), "sharebottomsheet");
        }

    }

    // Lets the parent intercept the gesture only when the touch leaves the view's bounds.
    private static boolean handleTouchParentIntercept(View v, MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        float h = v.getHeight();
        float w = v.getWidth();
        int location[] = new int[2];
        v.getLocationOnScreen(location);
        int absX = location[0];
        int absY = location[1];
        // shouldIntercept is true when x or y falls on or beyond the rectangle that starts at the
        // view's screen location and has the view's width and height.
        boolean shouldIntercept = (x <= absX) || (x >= absX + w) || (y <= absY) || (y >= absY + h);
        ViewParent parent = v.getParent();
        // Allows the parent to intercept only when shouldIntercept is true. The parent must exist,
        // because it is used without a null check.
        parent.requestDisallowInterceptTouchEvent(!shouldIntercept);
        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs.
        return false;
    }

    /**
     * Notifies the share adapter, then posts a LaunchPropertyNotes event to My Listings observers.
     * The event carries the ids, status, address and price captured at bind time, plus the
     * thumbnail URL, or an empty string when there is no photo.
     */
    private void onNoteClicked(RealtyEntity entity,
                               String availableId,
                               String listingId,
                               String propertyStatus,
                               String address,
                               String price,
                               View view) {
        if (shareButtonAdapter != null) {
            shareButtonAdapter.onNoteSelected();
        }

        if (eventRepository == null) {
            return;
        }

        String photoUrl = (entity.getPhotoUrl() != null)
                ? new ListingImageInfo(entity.getPhotoUrl()).getThumbUrl()
                : "";
        photoUrl = (photoUrl == null) ? "" : photoUrl;

        eventRepository.postEvent(new Event(
                new LaunchPropertyNotes(
                        availableId,
                        listingId,
                        propertyStatus,
                        address,
                        price,
                        photoUrl),
                ObservationLocation.MY_LISTINGS));
    }

    /**
     * My Listings only, and it needs the note layout, a property index and an available id. The
     * icon with a dot and its own padding marks an existing note. The click handler captures the
     * values computed during this bind, so a tap uses the listing data as of the last bind.
     */
    private void setupNoteIcon() {
        if (!isMyListings) {
            return;
        }
        if (layoutId != R.layout.real_estate_listing_view_my_listings) {
            return;
        }
        if (noteLayout == null) {
            return;
        }

        RealtyEntity entity = getModel();
        if (entity == null) {
            return;
        }
        if (entity.getPropertyIndex() == null) {
            return;
        }

        String availableId = entity.getPropertyIndex().getAvailableId();
        if (availableId == null) {
            return;
        }

        // A missing listing id becomes an empty string, so the notes event never carries null for
        // it.
        String listingId = (entity.listing_id == null)
                ? ""
                : entity.listing_id;
        String propertyStatus =
                PropertyStatus.getPropertyStatusForTracking(entity.prop_status);
        String address = AddressUtilKt.getAddressLine(entity);
        String price = ListingFormatters.cleanseRealtyEntityPrice(entity, getResources());

        ImageView noteIcon = noteLayout.findViewById(R.id.note_icon);
        if (propertyNotesRepository != null && propertyNotesRepository.hasNote(availableId)) {
            noteIcon.setImageResource(R.drawable.ic_icon_note_dot);
            noteIcon.setPadding(Display.convertDpToPx(getContext(), 2.0F), 0, 0, 0);
        } else {
            noteIcon.setImageResource(R.drawable.ic_icon_note);
            noteIcon.setPadding(0, Display.convertDpToPx(getContext(), 3.0F), Display.convertDpToPx(getContext(), 1.5F),
                    Display.convertDpToPx(getContext(), 1.5F));
        }

        noteLayout.setAccessibilityDelegate(new AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.addAction(
                        new AccessibilityNodeInfo.AccessibilityAction(
                                AccessibilityNodeInfo.ACTION_CLICK,
                                getContext().getString(R.string.accessibility_view_comments)));
            }

        });

        noteLayout.setOnClickListener(v -> onNoteClicked(
                entity,
                availableId,
                listingId,
                propertyStatus,
                address,
                price,
                v));
    }

    /**
     * Resolves the my-listings views. When isMyListings is true the layout must contain the popup
     * button, because its visibility is set without a null check.
     */
    private void setupMyListingsViews() {
        if (!isMyListings) {
            popupMenuButton = null;
            noteLayout = null;
        } else {
            TextView savedDateTextView = findViewById(R.id.saved_date_text_view);

            popupMenuButton = findViewById(R.id.popup_menu_button);
            noteLayout = findViewById(R.id.note_layout);
            popupMenuButton.setVisibility(showMoreButton ? VISIBLE : GONE);
        }
    }

    /**
     * Re-attaches the menu listener on each bind, which restores it after an unsave has removed
     * it.
     */
    private void setupMyListingsPopup() {
        if (!isMyListings) {
            return;
        }
        if (layoutId != R.layout.real_estate_listing_view_my_listings) {
            return;
        }
        if (popupMenuButton == null) {
            return;
        }

        final ImageView anchor = popupMenuButton;
        anchor.setOnClickListener(v -> showMyListingsMenu(anchor, v));
    }

    /**
     * The unsave item triggers the heart's listener through callOnClick, which runs
     * toggleFavorite. The anchor's listener is then removed so the menu cannot be opened again
     * until the next bind re-attaches it.
     */
    private boolean onMyListingsMenuItemClicked(ImageView anchor, MenuItem item) {
        if (item.getItemId() == R.id.unsave) {
            if (favoriteImageView != null) {
                favoriteImageView.callOnClick();
                anchor.setOnClickListener(null);
            }
            return true;
        }

        return false;
    }

    /**
     * The menu opens only while the listing is still saved, and it requires a saved adapter.
     */
    private void showMyListingsMenu(ImageView anchor, View view) {
        final RealtyEntity entity = getModel();
        if (savedAdapter.isFavorite(entity)) {
            PopupMenu popup = new PopupMenu(getContext(), view);
            popup.inflate(R.menu.menu_my_listings_relv);
            popup.setOnMenuItemClickListener(item -> onMyListingsMenuItemClicked(anchor, item));
            popup.show();
        }
    }

    /**
     * Normal mode hides the hero images and lays out the tour buttons. Three-second mode hides the
     * buttons and shows hero images instead: the 3D image for Matterport tours, the video image
     * for virtual tours whose link matches a video host string, and the virtual image for other
     * virtual tours. The 3D image can appear alongside either of the others.
     */
    private void updateTourViews() {
        if (!isThreeSecond) {
            setImageVisibility(threeDTourHeroImage, View.GONE);
            setImageVisibility(videoTourHeroImage, View.GONE);
            setImageVisibility(virtualTourHeroImage, View.GONE);

            updateThreeDTour();
            updateTourButtons();
        } else {
            setTourViewVisibility(threeDTourView, View.GONE);
            setTourViewVisibility(virtualTourView, View.GONE);

            setImageVisibility(threeDTourHeroImage, model.has_matterport ? View.VISIBLE : View.GONE);
            setImageVisibility(videoTourHeroImage, hasVirtualTour() && hasVideoTour() ? View.VISIBLE : View.GONE);
            setImageVisibility(virtualTourHeroImage, hasVirtualTour() && !hasVideoTour() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Outside My Listings the button gets spacing from getRelativeLayoutParams; in My Listings it
     * keeps the params from the layout.
     */
    private void updateThreeDTour() {
        if (threeDTourView == null) {
            return;
        }

        if (model.has_matterport) {
            threeDTourView.setVisibility(View.VISIBLE);

            if (!isMyListings) {
                final RelativeLayout.LayoutParams params = getRelativeLayoutParams();
                threeDTourView.setLayoutParams(params);
            }
            threeDTourView.setContent(
                    resources.getDrawable(R.drawable.ic_3d_tour),
                    resources.getString(R.string.threeD),
                    resources.getString(R.string.tour));
        } else {
            threeDTourView.setVisibility(View.GONE);
        }
    }

    /**
     * Outside My Listings the virtual tour button sits to the right of the 3D button with no left
     * margin when both exist. Otherwise it aligns to the parent's start with a 16dp left margin.
     */
    private void updateTourButtons() {
        if (virtualTourView == null) {
            return;
        }

        if (hasVirtualTour()) {
            virtualTourView.setVisibility(View.VISIBLE);

            if (!isMyListings) {
                final RelativeLayout.LayoutParams params = getRelativeLayoutParams();
                if (model.has_matterport) {
                    params.addRule(RelativeLayout.RIGHT_OF, R.id.three_d_tour_view);
                    params.leftMargin = DpPxConverterUtil.dpToPx(0, context);

                } else {
                    params.addRule(RelativeLayout.ALIGN_PARENT_START);
                    params.leftMargin = DpPxConverterUtil.dpToPx(16, context);
                }
                virtualTourView.setLayoutParams(params);
            }

            virtualTourView.setContent(
                    resources.getDrawable(R.drawable.ic_play_button),
                    resources.getString(R.string.virtual),
                    resources.getString(R.string.tour));

        } else {
            virtualTourView.setVisibility(View.GONE);
        }
    }

    /**
     * Requires a non-empty tour link and a for-sale listing.
     */
    private boolean hasVirtualTour() {

        return (model.virtualTour != null && model.virtualTour.getHref() != null && !model.virtualTour.getHref().isEmpty())
                && (model.isForSale());
    }

    /**
     * Checks whether the link contains the YouTube or Vimeo strings from resources. It has no
     * for-sale check, so callers combine it with hasVirtualTour.
     */
    private boolean hasVideoTour() {
        return model.virtualTour != null
                && (model.virtualTour.getHref() != null
                && (model.virtualTour.getHref()
                .contains(resources.getString(R.string.youtube)) || model.virtualTour.getHref().contains(resources.getString(R.string.vimeo))));
    }

    /**
     * The post-connection lead click and the standard contact click forward the same arguments to
     * the lead adapter.
     */
    private void onLeadButtonClicked(View view) {
        if (leadButtonAdapter != null) {
            leadButtonAdapter.handleLeadButtonClick(model, model.getPropertyIndex(), pageName, getContext());
        }
    }

    private void onContactButtonClicked(View view) {
        if (leadButtonAdapter != null) {
            leadButtonAdapter.handleLeadButtonClick(model, model.getPropertyIndex(), pageName, getContext());
        }
    }

    /**
     * Outside My Listings, sets the outer layout to full width at the normal SRP image height. Its
     * params must be FrameLayout.LayoutParams for the cast to succeed.
     */
    private void updateResizeImageContainer() {
        if (parentLayout != null && !isMyListings) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) parentLayout.getLayoutParams();
            params.height = getResources().getDimensionPixelSize(R.dimen.srp_image_normal_height);
            params.width = FrameLayout.LayoutParams.MATCH_PARENT;
            parentLayout.setLayoutParams(params);
        }
    }


    private void onMoreInfoClicked(View v) {
        // Posts to the process-wide default EventBus with the model bound at click time.
        EventBus.getDefault().post(new RequestMoreInfoOnPropertyMessage(this.model));
    }

    /**
     * Hides the marker right after asking the adapter to unsave, without waiting for a result.
     * This requires a saved adapter.
     */
    private void onContactedRemoveClicked(View v) {
        getSavedListingAdapter().unsaveContacted(model);
        contactedImage.setVisibility(View.GONE);
    }


    private View.OnClickListener createFavoriteClickListener() {
        return createSaveClickListener(false, null);
    }

    /**
     * When entity is null, toggleFavorite falls back to the model bound at click time, so one
     * listener keeps working across rebinds.
     */
    private View.OnClickListener createSaveClickListener(boolean shouldRefreshListOnSuccessfulSave, RealtyEntity entity) {
        return view -> toggleFavorite(entity, shouldRefreshListOnSuccessfulSave, view);
    }

    /**
     * Toggles the saved state. A gated user, meaning the flag is on and the user is inactive,
     * saving a listing takes a short path: the heart is disabled, a SELF cobuyerProperty is
     * ensured, the save is sent, and the heart is re-enabled on either callback with its icon
     * unchanged. Otherwise the favorite flag is updated, the request is sent, and the icon flips
     * at once and stays disabled until the listener fires.
     */
    private void toggleFavorite(RealtyEntity entity, boolean shouldRefreshListOnSuccessfulSave, View view) {
        final RealtyEntity favoritedEntity = (entity == null) ? model : entity;
        if (favoritedEntity == null) {
            return;
        }

        isSrpLayout();

        final SavedListingAdapter adapter = getSavedListingAdapter();
        final Boolean wasFavorite = adapter.isFavorite(favoritedEntity);
        // The undo path reaches the heart only through this weak reference; if the button has been
        // collected, the icon update is skipped.
        final WeakReference<View> anchorWeakRef = new WeakReference<>(favoriteImageView);

        final int savedIcon = R.drawable.ic_heart_filled_uplift;
        final int removedIcon = R.drawable.ic_heart_empty_uplift;

        final boolean isSavedHomesGated = RemoteConfig.isGateSavedHomes(context) && !userStore.isActiveUser();
        if (!wasFavorite && isSavedHomesGated) {
            setFavoriteIconEnabled(false);
            // A gated save creates a SELF cobuyerProperty whose favorite value is null, unlike the
            // true or false set on the normal path.
            if (favoritedEntity.cobuyerProperty == null) {
                CobuyerProperty cobuyerProperty = new CobuyerProperty(
                        "",
                        "",
                        CollaboratorRoleType.SELF.rawValue(),
                        null,
                        ""
                );
                favoritedEntity.cobuyerProperty = cobuyerProperty;
            }
            adapter.trackSaveListingClick();
            adapter.saveFavorite(favoritedEntity, new ISavedActionListener() {
                @Override
                public void onSuccess() {
                    RealEstateListingView.this.setFavoriteIconEnabled(true);
                }

                @Override
                public void onFailure(FavoriteListingResponse.FavoriteListingErrorType response) {
                    RealEstateListingView.this.setFavoriteIconEnabled(true);
                }
            });
            if (layoutId == R.layout.real_estate_listing_similar_homes_view_card_v2) {
                adapter.trackSimilarHomesFavoriteClick(favoritedEntity);
            }
        } else {

            final RealtyEntity listing = favoritedEntity;
            ISavedActionListener listener = new ISavedActionListener() {
                // Re-runs the favorite toggle after the delete toast reports back, then restores the filled heart.
                private Unit onDeleteToastResult(RealtyEntity entity, WeakReference<View> reference, int icon, Boolean refresh) {
                    // The Boolean from the toast becomes shouldRefreshListOnSuccessfulSave for
                    // this new toggle, and toggleFavorite ignores its view argument, so null is
                    // accepted here.
                    createSaveClickListener(refresh, entity).onClick(null);
                    final View anchor = reference.get();
                    if (anchor instanceof ImageView) {
                        ImageView imageView = (ImageView) anchor;
                        imageView.setImageResource(icon);
                        imageView.setTag(icon);
                    }
                    return null;
                }

                @Override
                public void onSuccess() {
                    final ImageButton button = favoriteImageView;
                    if (button != null) {
                        final String contentDescription = wasFavorite
                                ? getContext().getString(R.string.save_listing)
                                : getContext().getString(R.string.unsave_listing);
                        button.setContentDescription(contentDescription);
                    }
                    setFavoriteIconEnabled(true);

                    IEventRepository notifier = eventRepository;
                    IFirebaseSettingsRepository firebaseSettingsRepository1 = firebaseSettingsRepository;

                    if (notifier != null && Strings.isNonEmpty(userStore.getAccessToken())) {
                        if (!wasFavorite) {
                            notifier.postEvent(new Event(
                                    new ShowSavedListingsToast(listing, null),
                                    ObservationLocation.SRP,
                                    ObservationLocation.USER_UPDATES_SRP,
                                    ObservationLocation.LDP,
                                    ObservationLocation.PHOTO_GALLERY,
                                    ObservationLocation.MY_LISTINGS));

                            if (shouldRefreshListOnSuccessfulSave) {
                                notifier.postEvent(new Event(
                                        new RefreshSavedListingsWithPayload(listing),
                                        ObservationLocation.SRP,
                                        ObservationLocation.MY_LISTINGS));
                            }
                        } else {
                            // The toast holds the callback through a WeakReference; the view's
                            // field keeps it reachable while the card lives.
                            undoCallback = undoClicked ->
                                    onDeleteToastResult(listing, anchorWeakRef, savedIcon, undoClicked);
                            WeakReference<Function1<Boolean, Unit>> updateNewIconCallback =
                                    new WeakReference<>(undoCallback);
                            notifier.postEvent(new Event(
                                    new ShowDeletedListingsToast(listing, updateNewIconCallback),
                                    ObservationLocation.SRP,
                                    ObservationLocation.USER_UPDATES_SRP,
                                    ObservationLocation.LDP,
                                    ObservationLocation.PHOTO_GALLERY));
                        }
                    }
                }

                @Override
                public void onFailure(FavoriteListingResponse.FavoriteListingErrorType response) {
                    final ImageButton button = favoriteImageView;
                    if (button != null) {
                        button.setTag(wasFavorite ? savedIcon : removedIcon);
                        button.setImageResource(wasFavorite ? savedIcon : removedIcon);
                        final String contentDescription = wasFavorite
                                ? getContext().getString(R.string.unsave_listing)
                                : getContext().getString(R.string.save_listing);
                        button.setContentDescription(contentDescription);
                    }
                    setFavoriteIconEnabled(true);
                    IEventRepository notifier = eventRepository;
                    IFirebaseSettingsRepository firebaseSettingsRepository1 = firebaseSettingsRepository;

                    // Both resource ids are derived from the error type, so different failures can
                    // show different dialog text.
                    final int messageId = ListingResponseCodeConverterKt.getErrorTitle(response);
                    final int dialogId = ListingResponseCodeConverterKt.getErrorDescription(response);

                    if (notifier != null && Strings.isNonEmpty(userStore.getAccessToken())) {
                        notifier.postEvent(new Event(
                                new ShowErrorSomethingWentWrongDialog(messageId, dialogId),
                                ObservationLocation.SRP,
                                ObservationLocation.USER_UPDATES_SRP,
                                ObservationLocation.LDP,
                                ObservationLocation.PHOTO_GALLERY));
                    }
                }
            };

            // Starts as the empty heart for an unsave; the save branch replaces it with the filled
            // heart.
            int newIcon = removedIcon;
            if (wasFavorite) {
                // The favorite flag on cobuyerProperty is set to the new state before the request
                // is sent, creating a SELF entry when none exists.
                if (favoritedEntity.cobuyerProperty == null) {
                    CobuyerProperty cobuyerProperty = new CobuyerProperty(
                            "",
                            "",
                            CollaboratorRoleType.SELF.rawValue(),
                            false,
                            ""
                    );
                    favoritedEntity.cobuyerProperty = cobuyerProperty;
                } else {
                    favoritedEntity.cobuyerProperty.setFavorite(false);
                }
                adapter.unsaveFavorite(favoritedEntity, listener);
            } else {
                if (favoritedEntity.cobuyerProperty == null) {
                    CobuyerProperty cobuyerProperty = new CobuyerProperty(
                            "",
                            "",
                            CollaboratorRoleType.SELF.rawValue(),
                            true,
                            ""
                    );
                    favoritedEntity.cobuyerProperty = cobuyerProperty;
                } else {
                    favoritedEntity.cobuyerProperty.setFavorite(true);
                }
                adapter.trackSaveListingClick();

                adapter.saveFavorite(favoritedEntity, listener);

                if (layoutId == R.layout.real_estate_listing_similar_homes_view_card_v2) {
                    adapter.trackSimilarHomesFavoriteClick(favoritedEntity);
                }

                newIcon = savedIcon;
            }

            // The icon flips as soon as the request is sent, and the button stays disabled until a
            // listener callback re-enables it.
            favoriteImageView.setImageResource(newIcon);
            favoriteImageView.setTag(newIcon);
            this.setFavoriteIconEnabled(false);
        }
    }

    /**
     * Shows the filled heart with the unsave description, which is the saved-state look, without
     * calling the adapter.
     */
    public void showUnsavedHeart() {
        final int savedIcon = R.drawable.ic_heart_filled_uplift;
        final AppCompatImageButton button = favoriteImageView;
        if (button != null) {
            button.setImageResource(savedIcon);
            button.setTag(savedIcon);
            final String contentDescription = getContext().getString(R.string.unsave_listing);
            button.setContentDescription(contentDescription);
        }
    }

    private void setFavoriteIconEnabled(boolean enabled) {
        final ImageButton buttonView = favoriteImageView;
        if (buttonView != null) {
            buttonView.setEnabled(enabled);
        }
    }


    /**
     * Static, so it affects every instance on its next bind; passing null restores the raw bath
     * text.
     */
    public static void setGlobalBathFormatter(BathsFormatter bathsFormatter) {
        globalBathsFormatter = bathsFormatter;
    }

    /**
     * Toggling fires the checkbox listener, which posts the more-info message.
     */
    public void toggleCheckBox() {
        if (selectionCheckBox != null) {
            selectionCheckBox.toggle();
        }
    }


    /**
     * The message is posted whatever the new checked state is.
     */
    private void onSelectionChanged(CompoundButton buttonView, boolean isChecked) {
        EventBus.getDefault().post(new RequestMoreInfoOnPropertyMessage(this.model));
    }

    private void hideBlankIndicator() {
        if (blankRecordIndicator != null) {
            blankRecordIndicator.setVisibility(View.GONE);
        }
    }

    public void setPageName(PageName clickedPageName) {
        this.pageName = clickedPageName;
    }

    /**
     * Resolves the my-listings views immediately, so call this after construction and before
     * binding so the popup and note setup can find them.
     */
    public void setMyListings(boolean myListings) {
        isMyListings = myListings;

        setupMyListingsViews();
    }

    /**
     * Re-runs the my-listings setup; the button's visibility changes only while isMyListings is
     * true.
     */
    public void setShowMoreButton(boolean showMoreButton) {
        this.showMoreButton = showMoreButton;
        setupMyListingsViews();
    }

    /**
     * Takes effect on the next bind, when updateTourViews reads it.
     */
    public void setThreeSecondView(boolean isThreeSecond) {
        this.isThreeSecond = isThreeSecond;
    }

    /**
     * The plain card layout never enters three-second mode. For example, true on the control
     * layout gives true, while true on the card layout gives false.
     */
    public void setThreeSecondEnabled(boolean enabled) {
        isThreeSecondView = enabled && layoutId != R.layout.real_estate_listing_view_card;
    }
}
