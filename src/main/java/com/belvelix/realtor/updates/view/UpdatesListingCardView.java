/*
 * Renders one property listing as a card in an updates feed and lets the user save or unsave it
 * from the card's favorite button. A caller binds a Property, optionally with a SectionType,
 * through setModel. That stores it and calls invalidate, whose override runs updateViews to fill
 * every sub-view from the stored property before the favorite click listener is attached.
 * Sub-views are looked up once by id, and each populate step skips any that findViewById could not
 * find in the given layout. Save and unsave requests go through the SavedListingAdapter: the icon
 * changes before the result arrives, and the optional UpdatesActionCallbacks hears each outcome,
 * including an undo for unsaves.
 */
package com.belvelix.realtor.updates.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvelix.androidlib.search.views.RealEstateListingView;
import com.belvelix.androidlib.util.ListingFormatters;
import com.belvelix.androidlib.view.IModelView;
import com.belvelix.androidlib.view.PropertyStatusBadge;
import com.belvelix.realtor.account.ISavedActionListener;
import com.belvelix.realtor.updates.R;
import com.belvelix.realtor.updates.UpdatesActionCallbacks;
import com.belvelix.realtor.updates.enums.SectionType;
import com.belvelix.realtor_core.javalib.model.ListingImageInfo;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.property.OpenHouse;
import com.belvelix.realtor_core.javalib.model.domain.updates.get.Property;
import com.belvelix.realtor_core.javalib.model.responses.FavoriteListingResponse;
import com.belvelix.realtor_core.utils.DateUtils;
import com.belvelix.realtor_core.utils.Strings;
import com.belvelix.rximageloader.RxImageLoader;
import com.belvelix.rximageloader.util.ImageUtils;

import java.text.NumberFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.Unit;

/**
 * Class that displays the listing information.
 * Contains logic on how to display the data to the user.
 */
@SuppressLint("ViewConstructor")
public class UpdatesListingCardView extends UpdatesBaseCardView implements IModelView<Property>
{
    /**
     * Answers whether a property is saved and performs save and unsave requests; when null, the
     * favorite button is hidden and gets no click listener.
     */
    private RealEstateListingView.SavedListingAdapter mSavedListingAdapter;
    /**
     * The listing currently bound to the card; every populate step reads it, and updateViews does
     * nothing while it is null.
     */
    private Property mProperty;
    /**
     * Chooses the card title; it is only set by the two-argument setModel and is dereferenced
     * whenever a title view exists.
     */
    private SectionType mSectionType;
    /**
     * Set from the tablet check at construction; selects the large rather than the medium photo
     * URL.
     */
    private boolean mIsLargeScreen;
    /**
     * When true, the elapsed-time label counts from the list date instead of the last update date,
     * if a list date exists.
     */
    private boolean mShowListTime;
    /**
     * Switches the elapsed-time label to black text on a white background instead of white text on
     * a transparent background.
     */
    private boolean mIsNewListing;
    /**
     * Only read when the status badge is shown; when true the badge is centered horizontally, and
     * when false its gravity is left unchanged.
     */
    private boolean centerStatusBadge;
    /**
     * When true, updateViews fills the open-house day and month circle and skips loading the
     * listing photo.
     */
    private boolean showSrpOpenHouse;
    private ImageView listingImageView;
    private View photoComingSoonTextView;
    private TextView timeAgoTextView;
    private TextView dollarSignTextView;
    private TextView priceTextView;
    private TextView priceReducedTextView;
    private TextView priceReducedLabelTextView;
    private TextView priceReducedCutoffTextView;
    private TextView squareFootTextView;
    private TextView bedroomCountTextView;
    private TextView bathroomCountTextView;
    private TextView addressTextView;
    private ImageView favoriteImageView;
    private PropertyStatusBadge statusBadge;
    private TextView openHouseDateTextView;
    private ImageView openHouseImageView;
    private TextView openHouseTimeTextView;
    private View openHouseSrpCircleView;
    private TextView openHouseSrpMonthNameTextView;
    private TextView openHouseSrpDayNumberTextView;
    private UpdatesActionCallbacks mUpdatesActionCallbacks;
    private View rentalPriceSuffix;
    private static final String TAG = UpdatesListingCardView.class.getSimpleName();

    /**
     * Appended to a lot size that cannot be parsed as an integer, unless the text already ends
     * with it.
     */
    private static final String LOT_SIZE_ABBREVIATION = " sq ft lot";

    /**
     * Passes null callbacks, so save and unsave outcomes only update the icon and are not reported
     * further.
     */
    public UpdatesListingCardView(Context context, int layout, RealEstateListingView.SavedListingAdapter savedListingAdapter)
    {
        this(context, layout, savedListingAdapter, null);
    }

    /**
     * inflate runs right after the base constructor so that every view field is resolved before
     * any setModel call binds data.
     */
    public UpdatesListingCardView(Context context, int layout, RealEstateListingView.SavedListingAdapter savedListingAdapter, UpdatesActionCallbacks actionCallbacks)
    {
        super(context, layout);
        this.mSavedListingAdapter = savedListingAdapter;
        inflate();
        mIsLargeScreen = ImageUtils.isTablet(context);
        mUpdatesActionCallbacks = actionCallbacks;
    }

    /**
     * The error itself is not inspected; any load failure falls back to the placeholder image.
     */
    private void onPhotoLoadFailed(Throwable throwable)
    {
        applyPhotoComingSoonImage();
    }

    /**
     * Cancels any pending load first so a late result cannot overwrite the placeholder. It then
     * clears the cached URL tag so the next bind tries the photo again.
     */
    private void applyPhotoComingSoonImage()
    {
        RxImageLoader.cancel(listingImageView);

        listingImageView.setImageResource(R.drawable.photo_coming_soon_wide);

        if (photoComingSoonTextView != null)
        {
            photoComingSoonTextView.setVisibility(View.VISIBLE);
        }

        listingImageView.setTag(R.id.photo_tag, null);
    }

    /**
     * Returns the last bound property, or null before the first bind; the status badge reads it
     * through here.
     */
    public Property getModel()
    {
        return mProperty;
    }

    @Override
    public void setModel(Property property)
    {
        setListing(property);
    }

    /**
     * The section type is stored before binding because binding immediately renders the title,
     * which reads it.
     */
    public void setModel(SectionType sectionType, Property property)
    {
        mSectionType = sectionType;
        setModel(property);
    }

    /**
     * Resolves every optional sub-view once; any lookup can return null, which the populate
     * methods check for.
     */
    @Override
    protected void inflate()
    {
        super.inflate();

        timeAgoTextView = (TextView) findViewById(R.id.timeAgoTextView);
        favoriteImageView = (ImageView) findViewById(R.id.favoriteImageView);
        dollarSignTextView = (TextView) findViewById(R.id.dollarSignTextView);
        priceTextView = (TextView) findViewById(R.id.priceTextView);
        priceReducedTextView = (TextView) findViewById(R.id.priceReducedTextView);
        priceReducedLabelTextView = (TextView) findViewById(R.id.priceReducedLabelTextView);
        priceReducedCutoffTextView = (TextView) findViewById(R.id.priceReducedCutoffTextView);
        squareFootTextView = (TextView) findViewById(R.id.squareFootTextView);
        statusBadge = (PropertyStatusBadge) findViewById(R.id.statusBadge);
        addressTextView = (TextView) findViewById(R.id.address_text_view);
        bedroomCountTextView = (TextView) findViewById(R.id.bedroomCountTextView);
        bathroomCountTextView = (TextView) findViewById(R.id.bathroomCountTextView);
        photoComingSoonTextView = findViewById(R.id.photoComingSoonTextView);
        listingImageView = (ImageView) findViewById(R.id.listingImageView);
        rentalPriceSuffix = findViewById(R.id.rentalPriceSuffixBadge);
        openHouseImageView = (ImageView) findViewById(R.id.openHouseImageView);
        openHouseDateTextView = (TextView) findViewById(R.id.openHouseDateTextView);
        openHouseTimeTextView = (TextView) findViewById(R.id.openHouseTimeTextView);
        openHouseSrpCircleView = findViewById(R.id.openHouseSrpCircleView);
        openHouseSrpDayNumberTextView = (TextView) findViewById(R.id.openHouseSrpDayNumberTextView);
        openHouseSrpMonthNameTextView = (TextView) findViewById(R.id.openHouseSrpMonthNameTextView);
    }

    /**
     * Every redraw request refills the views from mProperty before the base invalidation. This
     * includes the request made by setListing.
     */
    @Override
    public void invalidate()
    {
        updateViews();
        super.invalidate();
    }

    /**
     * Updates the icon optimistically and disables the button until the adapter reports back. The
     * result callbacks then re-enable it and either confirm the new icon or restore the old one on
     * failure.
     */
    private void toggleFavorite(


            final View favoriteView)
    {
        if (mProperty == null)
        {
            return;
        }

        // currentIcon is the icon for the state after the toggle: it starts as filled (the save
        // case) and becomes unfilled when the listing is already saved.
        int filledIcon = com.obdato.android.lib.R.drawable.ic_favorite_with_shadow_filled;
        int unfilledIcon = com.obdato.android.lib.R.drawable.ic_favorite_with_shadow_outline;
        int currentIcon = filledIcon;
        // Captured so that callbacks report the listing that was clicked even if the card is
        // rebound to another property before the request completes.
        final Property property = mProperty;

        if (mSavedListingAdapter.isFavorite(property))
        {
            currentIcon = unfilledIcon;
            mSavedListingAdapter.unsaveFavorite(property, new ISavedActionListener()
            {
                @Override
                public void onSuccess()
                {
                    if (mUpdatesActionCallbacks != null)
                    {
                        // The undo action saves the clicked listing again. While the card still
                        // shows it, this is done by clicking the button again.
                        mUpdatesActionCallbacks.onListingUnsaved(property, () -> undoUnsave(property));
                    }
                    if (favoriteImageView != null)
                    {
                        favoriteImageView.setImageResource(unfilledIcon);
                        favoriteImageView.setTag(unfilledIcon);
                        favoriteImageView.setEnabled(true);
                    }
                }

                @Override
                public void onFailure(FavoriteListingResponse.FavoriteListingErrorType error)
                {
                    if (mUpdatesActionCallbacks != null)
                    {
                        mUpdatesActionCallbacks.onListingUnsaveFailed(error);
                    }
                    // On failure the icon is reverted to filled because the listing is still
                    // saved.
                    if (favoriteImageView != null)
                    {
                        favoriteImageView.setImageResource(filledIcon);
                        favoriteImageView.setTag(filledIcon);
                        favoriteImageView.setEnabled(true);
                    }
                }
            });
        }
        else
        {
            mSavedListingAdapter.saveFavorite(property, new ISavedActionListener()
            {
                @Override
                public void onSuccess()
                {
                    if (mUpdatesActionCallbacks != null)
                    {
                        mUpdatesActionCallbacks.onListingSaved(property);
                    }
                    if (favoriteImageView != null)
                    {
                        favoriteImageView.setImageResource(filledIcon);
                        favoriteImageView.setTag(filledIcon);
                        favoriteImageView.setEnabled(true);
                    }
                }

                @Override
                public void onFailure(FavoriteListingResponse.FavoriteListingErrorType error)
                {
                    if (mUpdatesActionCallbacks != null)
                    {
                        mUpdatesActionCallbacks.onListingSaveFailed(error);
                    }
                    // On failure the icon is reverted to the outline because the listing remains
                    // unsaved.
                    if (favoriteImageView != null)
                    {
                        favoriteImageView.setImageResource(unfilledIcon);
                        favoriteImageView.setTag(unfilledIcon);
                        favoriteImageView.setEnabled(true);
                    }
                }
            });
        }

        // Show the expected state and disable the button until the request completes
        favoriteImageView.setImageResource(currentIcon);
        favoriteImageView.setTag(currentIcon);
        favoriteImageView.setEnabled(false);
    }

    /**
     * Simulates a tap on the favorite button, which runs the listener attached by
     * setSavePropertyListener. The null return serves as the Unit result of the undo lambda.
     */
    private Unit retryFavoriteClick()
    {
        favoriteImageView.callOnClick();
        return null;
    }

    /**
     * When the card still shows the same property instance, the click path re-saves it and updates
     * the icon. Otherwise it saves directly without touching this card's icon, because the card
     * now shows another listing.
     */
    private Unit undoUnsave(final Property property)
    {
        if (property == mProperty)
        {
            return retryFavoriteClick();
        }
        mSavedListingAdapter.saveFavorite(property, new ISavedActionListener()
        {
            @Override
            public void onSuccess()
            {
                if (mUpdatesActionCallbacks != null)
                {
                    mUpdatesActionCallbacks.onListingSaved(property);
                }
            }

            @Override
            public void onFailure(FavoriteListingResponse.FavoriteListingErrorType error)
            {
                if (mUpdatesActionCallbacks != null)
                {
                    mUpdatesActionCallbacks.onListingSaveFailed(error);
                }
            }
        });
        return null;
    }

    /**
     * Order matters: the property must be stored before invalidate fills the views, and the click
     * listener is attached afterwards, replacing any previous one.
     */
    private void setListing(Property property)
    {
        mProperty = property;
        invalidate();
        setSavePropertyListener();
    }

    private void setSavePropertyListener()
    {
        if (favoriteImageView == null || mSavedListingAdapter == null)
        {
            return;
        }
        favoriteImageView.setOnClickListener(clickedFavorUnfavorView -> toggleFavorite(clickedFavorUnfavorView));
    }

    /**
     * Prefers the licensed square footage unless it contains the property's not-available
     * abbreviation. Otherwise it falls back to the lot size, and returns null when neither yields
     * a value.
     */
    private String getDisplaySize()
    {
        String licensedSqft = mProperty.getSqft();
        String displaySqft;

        if(Strings.isNonEmpty(licensedSqft) && !licensedSqft.contains(mProperty.getAbbreviationNotAvailable()))
        {
            displaySqft = mProperty.getSqft();
        }
        else if(Strings.isNonEmpty(mProperty.getLotSize()))
        {
            // A plain integer lot size is formatted by ListingFormatters. Text such as "12,000"
            // fails to parse, so it becomes "12,000 sq ft lot".
            try
            {
                displaySqft = ListingFormatters.formatLotSquareFeet(getContext(), Integer.parseInt(mProperty.getLotSize()), true);
            } catch(NumberFormatException nfe)
            {
                String lotSize = mProperty.getLotSize();
                displaySqft = lotSize + (lotSize.endsWith(LOT_SIZE_ABBREVIATION) ? "" : LOT_SIZE_ABBREVIATION);
            }
        }
        else
        {
            displaySqft = null;
        }

        // A final check drops results that carry the not-available abbreviation or are the literal
        // text "null", so the square-foot view is hidden for them.
        if (displaySqft != null)
        {
            if (displaySqft.contains(mProperty.getAbbreviationNotAvailable()))
            {
                displaySqft = null;
            }
            else if (displaySqft.equals("null"))
            {
                displaySqft = null;
            }
        }

        return displaySqft;
    }

    private void populateAddress()
    {
        if (addressTextView != null)
        {
            addressTextView.setVisibility(View.VISIBLE);
            // Uses the getter's address when non-empty and otherwise falls back to the public
            // address field; when both are empty, a double dash is shown.
            String address = Strings.isNonEmpty(mProperty.getAddress()) ? mProperty.getAddress() : mProperty.address;
            if (address == null || address.isEmpty())
            {
                address = getResources().getString(R.string.double_dash);
            }

            addressTextView.setText(address);
        }
    }

    private void populateBathroomSection()
    {
        if (bathroomCountTextView == null)
        {
            return;
        }

        // An empty or null bath count hides the view rather than showing blank text; the bedroom
        // section below follows the same rule.
        String bathCount = mProperty.getBaths();

        if (!TextUtils.isEmpty(bathCount))
        {
            bathroomCountTextView.setVisibility(View.VISIBLE);
            bathroomCountTextView.setText(bathCount);
        }
        else
        {
            bathroomCountTextView.setVisibility(View.GONE);
        }
    }

    private void populateBedroomSection()
    {
        if (bedroomCountTextView == null)
        {
            return;
        }

        String bedCount = mProperty.getBeds();

        if (!TextUtils.isEmpty(bedCount))
        {
            bedroomCountTextView.setVisibility(View.VISIBLE);
            bedroomCountTextView.setText(bedCount);
        }
        else
        {
            bedroomCountTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets a title chosen by priority. The open-houses section wins first, then price reduced,
     * contingent, pending and sold, in that order; anything else uses the generic updates title.
     */
    private void populateCardTitle()
    {
        if (cardTitleTextView != null)
        {
            String titleText = getResources().getString(R.string.updates_for_you);

            if(mSectionType.equals(SectionType.OPEN_HOUSES))
            {
                titleText = getResources().getString(R.string.upcoming_open_houses);
            }
            else if (mProperty.isPriceReduced()) {
                titleText = getResources().getString(R.string.the_price_dropped_on_this_home);
            }
            else if (mProperty.isContingent())
            {
                titleText = getResources().getString(R.string.this_home_is_now_contingent);
            }
            else if (mProperty.isPending())
            {
                titleText = getResources().getString(R.string.this_home_is_now_pending);
            }
            else if (mProperty.isSold())
            {
                titleText = getResources().getString(R.string.this_home_just_sold);
            }
            cardTitleTextView.setText(titleText);
            cardTitleTextView.setVisibility(VISIBLE);
        }
    }

    private void populateFavoriteImageView()
    {
        if (favoriteImageView == null)
        {
            return;
        }

        // Hidden when there is no adapter, or when the property is neither savable nor already
        // saved; a saved listing stays visible so it can still be unsaved.
        if (mSavedListingAdapter == null || !mProperty.isSavable() && !mSavedListingAdapter.isFavorite(mProperty))
        {
            favoriteImageView.setVisibility(View.GONE);
            favoriteImageView.setTag(null);
            return;
        }

        // Starts with the outline icon and switches to the filled one for saved listings; the
        // drawable id is also stored as the tag, as toggleFavorite does.
        int imageDrawableId = com.obdato.android.lib.R.drawable.ic_favorite_with_shadow_outline;

        if (mSavedListingAdapter.isFavorite(mProperty))
        {
            imageDrawableId = com.obdato.android.lib.R.drawable.ic_favorite_with_shadow_filled;
        }

        String desc = mSavedListingAdapter.isFavorite(mProperty) ? getResources().getString(com.obdato.android.lib.R.string.save_listing) : getResources().getString(com.obdato.android.lib.R.string.unsave_listing);

        favoriteImageView.setVisibility(View.VISIBLE);
        favoriteImageView.setImageDrawable(getResources().getDrawable(imageDrawableId));
        favoriteImageView.setContentDescription(desc);
        favoriteImageView.setTag(imageDrawableId);
    }

    /**
     * Without an image view the placeholder text is hidden and nothing loads. Otherwise the photo
     * loads only when its URL differs from the one cached in the photo tag, which avoids reloading
     * the same image on every invalidate.
     */
    private void populateListingImage()
    {
        if (listingImageView == null)
        {
            if (photoComingSoonTextView != null)
            {
                photoComingSoonTextView.setVisibility(View.GONE);
            }
            return;
        }

        // The tablet flag picks which size variant of the property's photo URL to load.
        ListingImageInfo imageInfo = new ListingImageInfo(mProperty.getPhotoUrl());
        String mediaUrl;
        if (mIsLargeScreen)
        {
            mediaUrl = imageInfo.getLargeUrl();
        }
        else
        {
            mediaUrl = imageInfo.getMediumUrl();
        }

        if (listingImageView.getTag(R.id.photo_tag) == null || !listingImageView.getTag(R.id.photo_tag).equals(mediaUrl))
        {
            if (mProperty.getPhotoUrl() != null)
            {
                listingImageView.setVisibility(View.VISIBLE);

                String url = mediaUrl;
                // A URL that does not contain "https" has every "http" replaced with "https"
                // before loading; that rewritten URL is what gets cached in the tag.
                if (!mediaUrl.contains("https"))
                {
                    url = mediaUrl.replace("http", "https");
                }

                RxImageLoader.load(url).with(getContext())
                        .subSampleScale(0.1f)
                        .setScaleType(ImageView.ScaleType.FIT_XY)
                        .onFailure(throwable -> onPhotoLoadFailed(throwable))
                        .into(listingImageView);

                if (photoComingSoonTextView != null)
                {
                    photoComingSoonTextView.setVisibility(View.GONE);
                }

                listingImageView.setTag(R.id.photo_tag, url);
            }
            else
            {
                // No photo URL at all shows the wide placeholder image and clears the tag.
                applyPhotoComingSoonImage();
            }
        }
    }

    /**
     * Hides the date, time and icon first so that a card rebound to a listing without a complete
     * open house does not keep the previous listing's text.
     */
    private void populateOpenHouseDate()
    {
        if (openHouseDateTextView == null || openHouseTimeTextView == null || openHouseImageView == null)
        {
            return;
        }

        openHouseDateTextView.setVisibility(View.GONE);
        openHouseTimeTextView.setVisibility(View.GONE);
        openHouseImageView.setVisibility(View.GONE);

        OpenHouse openHouse = mProperty.getOpenHouse();
        if (openHouse == null)
        {
            return;
        }

        TimeZone timeZone = openHouse.getTimeZone();
        Date startDate = openHouse.getStartDate();
        Date endDate = openHouse.getEndDate();

        // Both start and end are needed, because the time line shows an opening and a closing
        // time.
        if (startDate == null || endDate == null)
        {
            return;
        }

        String day = DateUtils.DateToString.getCustomTimeZoneDaynameStr(startDate, timeZone);
        String monthDaySuffix = DateUtils.DateToString.getMonthWithDaySuffix(startDate, timeZone);
        String str = getContext().getString(R.string.updates_open_house_date, day, monthDaySuffix);
        openHouseDateTextView.setText(str);
        openHouseDateTextView.setVisibility(View.VISIBLE);
        openHouseImageView.setVisibility(View.VISIBLE);

        // Reads the system 12/24-hour setting, treating a missing setting as 12-hour; a stored
        // value of 24 gives 24-hour times.
        boolean is12HourFormat = Settings.System.getInt(getContext().getContentResolver(),
                Settings.System.TIME_12_24, 12) == 12;
        String openTime = DateUtils.DateToString.getCustomTimeZoneTimeStr(startDate, timeZone, is12HourFormat);
        String closeTime = DateUtils.DateToString.getCustomTimeZoneTimeStr(endDate, timeZone, is12HourFormat);
        str = getContext().getString(R.string.updates_open_house_time, openTime, closeTime);
        openHouseTimeTextView.setText(str);
        openHouseTimeTextView.setVisibility(View.VISIBLE);
        openHouseImageView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the reduction amount and the struck-through former price when the reported change is
     * negative. For example, a list price of 450000 with a change of -25000 shows "$25,000" and a
     * crossed-out "$475,000".
     */
    private void populatePriceReducedImageView()
    {
        
        long listPrice = 0;
        long priceChange = 0;
        try
        {
            listPrice = mProperty.getListPrice();
            // The change amount is only read for properties marked as price reduced; others count
            // as a change of 0 and hide all three views.
            priceChange = mProperty.isPriceReduced() ? mProperty.getLastPriceChangeAmount() : 0;
        }
        catch (NumberFormatException e)
        {
            // a malformed price change is treated as no change
        }

        if (priceChange < 0)
        {
            // a reduction comes as a negative change; show its magnitude
            priceChange = Math.abs(priceChange);

            if (priceReducedLabelTextView != null)
            {
                priceReducedLabelTextView.setVisibility(View.VISIBLE);
            }

            if (priceReducedTextView != null)
            {
                priceReducedTextView.setText(String.valueOf("$" + NumberFormat.getNumberInstance(Locale.US).format(priceChange)));
                priceReducedTextView.setVisibility(View.VISIBLE);
            }

            if (priceReducedCutoffTextView != null)
            {
                // The former price is rebuilt as the current list price plus the reduction
                // magnitude, formatted with US grouping separators.
                priceReducedCutoffTextView.setText(String.valueOf("$" + NumberFormat.getNumberInstance(Locale.US).format(priceChange + listPrice)));
                priceReducedCutoffTextView.setPaintFlags(priceReducedCutoffTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                priceReducedCutoffTextView.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            if (priceReducedLabelTextView != null)
            {
                priceReducedLabelTextView.setVisibility(View.GONE);
            }

            if (priceReducedTextView != null)
            {
                priceReducedTextView.setVisibility(View.GONE);
            }

            if (priceReducedCutoffTextView != null)
            {
                priceReducedCutoffTextView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Formats the list price through ListingFormatters. A result that is empty or starts with "$0"
     * counts as no price and shows "$ --" with the separate dollar sign and rental suffix hidden.
     */
    private void populatePriceSection()
    {
        if (priceTextView == null)
        {
            return;
        }

        String priceText = ListingFormatters.formatPrice(mProperty.getListPrice());
        priceTextView.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(priceText) && !priceText.startsWith("$0"))
        {
            if (dollarSignTextView != null)
            {
                // strip out dollar sign
                priceText = priceText.replace("$", "");
                dollarSignTextView.setVisibility(View.VISIBLE);
            }

            // For rentals the "/mo" text moves into the suffix view; for every other status the
            // suffix is hidden.
            if (rentalPriceSuffix != null && mProperty.prop_status == PropertyStatus.for_rent)
            {
                // strip out /mo
                priceText = priceText.replace("/mo", "");
                rentalPriceSuffix.setVisibility(View.VISIBLE);
            }
            else if (rentalPriceSuffix != null)
            {
                rentalPriceSuffix.setVisibility(View.GONE);
            }

            priceTextView.setText(priceText);
        }
        else
        {
            priceText = "$ " + getResources().getString(com.obdato.android.lib.R.string.double_dash);
            priceTextView.setText(priceText);

            if (dollarSignTextView != null)
            {
                dollarSignTextView.setVisibility(View.GONE);
            }

            if (rentalPriceSuffix != null)
            {
                rentalPriceSuffix.setVisibility(View.GONE);
            }
        }
    }

    private void populateSqft()
    {
        if (squareFootTextView == null)
        {
            return;
        }

        // getDisplaySize has already turned unusable values into null, so only null or empty text
        // hides the view.
        String sqft = getDisplaySize();

        if (sqft == null || sqft.isEmpty())
        {
            squareFootTextView.setVisibility(View.GONE);
        }
        else
        {
            squareFootTextView.setVisibility(View.VISIBLE);
            squareFootTextView.setText(sqft);
        }
    }

    /**
     * Hides the circle, day and month first so a rebound card shows nothing when the listing has
     * no open house or no start date.
     */
    private void populateSrpOpenHouseDate()
    {
        if (openHouseSrpCircleView == null ||
                openHouseSrpDayNumberTextView == null ||
                openHouseSrpMonthNameTextView == null)
        {
            return;
        }

        openHouseSrpCircleView.setVisibility(View.GONE);
        openHouseSrpDayNumberTextView.setVisibility(View.GONE);
        openHouseSrpMonthNameTextView.setVisibility(View.GONE);

        OpenHouse openHouse = mProperty.getOpenHouse();
        if (openHouse == null)
        {
            return;
        }

        TimeZone timeZone = openHouse.getTimeZone();
        Date startDate = openHouse.getStartDate();
        Date currentDate = DateUtils.CreateDate.getNow();

        if (startDate == null)
        {
            return;
        }

        // A start date already in the past is replaced by the current time. An open house that
        // began yesterday therefore shows today's day number and month.
        if (startDate.before(currentDate))
        {
            startDate = currentDate;
        }

        String day = DateUtils.DateToString.getCustomTimeZoneDayNumberStr(startDate, timeZone);
        String month = DateUtils.DateToString.getCustomTimeZoneMonthNameFullStr(startDate, timeZone);
        openHouseSrpDayNumberTextView.setText(day);
        openHouseSrpMonthNameTextView.setText(month);
        openHouseSrpCircleView.setVisibility(View.VISIBLE);
        openHouseSrpDayNumberTextView.setVisibility(View.VISIBLE);
        openHouseSrpMonthNameTextView.setVisibility(View.VISIBLE);
    }

    private void populateStatusBadge()
    {
        if (statusBadge == null)
        {
            return;
        }

        // Price-reduced listings hide the badge; their state is shown by the price-reduced label
        // and amounts instead.
        if (mProperty.isPriceReduced())
        {
            statusBadge.setVisibility(View.GONE);
        }
        else
        {
            if (centerStatusBadge)
            {
                statusBadge.setGravity(Gravity.CENTER_HORIZONTAL);
            }
            statusBadge.setVisibility(View.VISIBLE);
            statusBadge.setRealtyEntity(getModel());
        }
    }

    private void populateTimeAgoTextView()
    {
        if (timeAgoTextView == null)
        {
            return;
        }

        // Falls back to the last update date when the list time is not requested or the list date
        // is missing.
        Date lastPropertyDate = mShowListTime && mProperty.getListDate() != null ?
                mProperty.getListDate() : mProperty.getLastUpdateDate();

        timeAgoTextView.setTextColor(getResources().getColor(mIsNewListing ? R.color.black : R.color.white));
        timeAgoTextView.setBackgroundColor(getResources().getColor(mIsNewListing ? R.color.white : android.R.color.transparent));
        String timeStr = DateUtils.TimeCalc.getElapsedTimeStr(lastPropertyDate);
        timeAgoTextView.setText(timeStr);
    }

    /**
     * Takes effect on the next updateViews, so it should be set before setModel or followed by
     * invalidate; the other flag setters below behave the same way.
     */
    public void setCenterStatusBadge(boolean centerStatusBadge)
    {
        this.centerStatusBadge = centerStatusBadge;
    }

    public void setIsNewListing(boolean isNewListing)
    {
        mIsNewListing = isNewListing;
    }

    public void setShowListTime(boolean showListTime)
    {
        mShowListTime = showListTime;
    }

    public void setShowSrpOpenHouse(boolean showSrpOpenHouse)
    {
        this.showSrpOpenHouse = showSrpOpenHouse;
    }

    @Override
    protected void updateViews()
    {
        // Nothing is drawn until a property is bound, so invalidate calls made during construction
        // are harmless.
        if (mProperty == null)
        {
            return;
        }

        populateCardTitle();
        populateTimeAgoTextView();
        populateFavoriteImageView();

        populateAddress();
        populateBedroomSection();
        populateBathroomSection();

        // Only one of the two runs. With the open-house circle, the listing photo is not loaded or
        // updated.
        if (showSrpOpenHouse)
        {
            populateSrpOpenHouseDate();
        }
        else
        {
            populateListingImage();
        }

        populateSqft();
        populatePriceReducedImageView();
        populatePriceSection();

        populateStatusBadge();
        populateOpenHouseDate();
    }
}
