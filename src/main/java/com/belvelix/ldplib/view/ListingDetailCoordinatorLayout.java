/*
 * Builds the listing detail header: a collapsing app bar holding a photo gallery, price and
 * address text, badges, favorite, hide and share buttons, and tour entry points. bindListing reads
 * a ListingDetail and sets every view's text and visibility. User actions go to a host callback
 * held through a weak reference, and the host's answers (favorite, hidden, contacted, recently
 * viewed) decide button and badge state. An inner offset listener scales, fades and re-pads the
 * header as the app bar collapses, and a page listener hides and re-fades the overlays as photos
 * change. setCallbackInterface and setAdData must come before bindListing, and setUserStore and
 * setSettings must come before a share tap, because those paths read the stored values directly.
 */
package com.belvelix.ldplib.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.belvelix.androidlib.share.ShareListingInfo;
import com.belvelix.androidlib.util.DpPxConverterUtil;
import com.belvelix.androidlib.util.ListingFormatters;
import com.belvelix.androidlib.util.PhotoGalleryUtil;
import com.belvelix.androidlib.util.PopupMessage;
import com.belvelix.androidlib.view.PropertyStatusBadge;
import com.belvelix.androidlib.view.ShareSelectorBottomSheet;
import com.belvelix.androidlib.view.ShareSelectorBottomSheetConfig;
import com.belvelix.androidlib.view.ShareSelectorBottomSheetShareTargetsKt;
import com.belvelix.googleads.IGoogleAds;
import com.belvelix.ldplib.LdpContract;
import com.belvelix.ldplib.R;
import com.belvelix.ldplib.card.photobranding.PhotoBrandingCard;
import com.belvelix.ldplib.gallery.ListingDetailGalleryViewPager;
import com.belvelix.ldplib.gallery.PhotoIndexIndicatorView;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.domain.SearchFilterAdKeyValues;
import com.belvelix.realtor_core.javalib.model.domain.agent.AgentBrokerBranding;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyType;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.realtor_core.settings.RemoteConfig;
import com.belvelix.realtor_core.utils.DateUtils;
import com.belvelix.realtor_core.utils.Strings;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ListingDetailCoordinatorLayout extends CoordinatorLayout implements LifecycleObserver {
    /**
     * Bottom padding the address takes when fully collapsed. The offset listener scales it by the
     * collapse fraction, and bindListing applies it whole to buildings.
     */
    private final int addressBottomPadding;
    /**
     * Fallback left padding for the collapsed toolbar when the host reports no usable navigation
     * button width.
     */
    private final int toolbarNavPadding;
    private AppBarLayout appBar;
    /**
     * Written by AddressWidthPreDrawListener and reapplied to the address layout params on every
     * scaling pass. It stays 0 until that listener has run.
     */
    int addressWidth;
    /**
     * Package-visible, like addressText, favoriteButton and shareButton, because
     * AddressWidthPreDrawListener reads their positions.
     */
    ImageButton hideButton;
    private ListingDetailGalleryViewPager galleryPager;
    private PhotoIndexIndicatorView photoIndexIndicator;
    private TextView openHouseText;
    private View recentlyViewedBadge;
    private View contactedBadge;
    private View mlsBadgeView;
    /**
     * Set in bindListing from the listing's open house list. It gates the open house text in
     * updatePriceViews and after each page change.
     */
    private boolean hasOpenHouses;
    private Toolbar toolbar;
    private ImageButton saveFabButton;
    /**
     * Reported to the gallery through TopGalleryCallback.showAd. bindListing forces it to false
     * for buildings.
     */
    private boolean adVisible = true;
    private ConstraintLayout behindStatusBarLayout;
    private ConstraintLayout threeDTourLayout;
    private ConstraintLayout virtualTourLayout;
    private MediaRouteButton castButton;

    /**
     * Cached in bindListing, with isContacted, so the page listener can restore these badges
     * without asking the host again.
     */
    private boolean isRecentlyViewed = false;
    private boolean isContacted = false;
    private SearchFilterAdKeyValues adKeyValues;
    ListingDetail listingDetail;
    /**
     * Weak, so this view does not hold the host alive. get() can return null once the host is
     * gone, which hasCallbackInterface checks.
     */
    private WeakReference<LdpContract.ViewChildren> callbackRef;
    private ISettings settings;
    private IUserStore userStore;
    private AppCompatTextView estimatedCostText;
    private PopupMessage popupMessage;
    private PropertyStatusBadge statusBadge;
    TextView addressText;
    private TextView planLabel;
    private TextView priceText;
    /**
     * Field initializers run after the super constructor, so getResources already has a context
     * here. With priceShrunkHeight it sets the price scale range.
     */
    private float priceFullHeight = getResources().getDimension(R.dimen.ldp_price_text_full_height);
    /**
     * Chosen in bindListing: one dimension for listings with a positive price, another for
     * listings without one.
     */
    private float priceShrunkHeight;
    private View heroSpacerView;
    /**
     * Width of the spacer as inflated from the layout, captured once. resetSpacerWidth always
     * derives from this stored value, so repeated calls do not shrink it further.
     */
    private int spacerWidth;
    /**
     * Starts at the default expanded toolbar height; updateToolbarHeight raises it for new plans.
     * It is the upper end of the toolbar height interpolation while scrolling.
     */
    private float toolbarExpandedHeight;
    private ImageView heroImageView;
    private AppCompatTextView priceReducedText;
    private AppCompatTextView priceReducedLabel;
    private PropertyStatusBadge listingStatusBadge;
    private TextView soldDateText;
    ImageButton favoriteButton;
    AppCompatImageView shareButton;
    private PhotoBrandingCard mPhotoBrandingCard;
    /**
     * Last state applied by showOverflowMenu, so menu items are walked only when the state flips.
     */
    private boolean overflowMenuVisible = true;
    /**
     * Used both as the status bar guideline offset and as the app bar top padding reached when the
     * header is collapsed.
     */
    private int statusBarHeight;

    private RecyclerView mHeroImageRecycler;
    /**
     * Set by disableSaveMenuItem. It stops showMenuItems from showing the save item and is one of
     * the three conditions for the post-connection share mode.
     */
    private boolean postConnectionExperience = false;

    /**
     * Original paddings, captured in initViews before any scrolling changes them; the offset
     * listener interpolates from these values.
     */
    private int priceBottomPadding;
    private int favoriteButtonTopPadding;
    private int addressTopPadding;
    private Button tourButton;
    private View shadowView;
    private View buildingIndicator;
    /**
     * Appended after the price of non-rental not-for-sale listings in updatePriceText.
     */
    private String notForSaleText;

    public ListingDetailCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The two paddings are final and are only read later by the offset listener, so their
        // place relative to initViews does not matter.
        addressBottomPadding =
            (int) getResources()
                .getDimension(com.obdato.android.lib.R.dimen.toolbar_collapsed_address_padding_bottom);
        toolbarNavPadding = (int) getResources().getDimension(R.dimen.ldp_toolbar_nav_padding);
        // Inflates the layout into this view, looks up children and wires listeners. No listing is
        // bound yet, so badges start hidden.
        initViews();
    }

    /**
     * Toggle favorite state of listing.
     */
    private void onSaveButtonClick(View view) {
        toggleFavorite();
    }

    /**
     * Serves as the popup's link action, the undo after a hide. The button goes to the unhidden
     * look before the host is asked, whatever the host answers.
     */
    private void onUnhideClicked(View view) {
        updateHideButton(false);
        if (this.listingDetail != null && this.hasCallbackInterface()) {
            this.callbackRef.get().unhideListing(this.listingDetail.getPropertyIndex());
        }

        this.showHideMessage(false);
    }

    private void onShareCancelled() {
        this.callbackRef.get().onShareSheetCancelled();
    }

    private void onEstimatedCostClick(View view) {
        this.callbackRef.get().onMonthlyCostClick();
    }

    /**
     * Created lazily on first use, so onDestroy only releases it when a message has been shown.
     */
    private PopupMessage getPopupMessage() {
        if (this.popupMessage == null) {
            this.popupMessage = (new PopupMessage(this.getContext())).setClickListener(view -> this.onUnhideClicked(view));
        }

        return this.popupMessage;
    }

    /**
     * Makes the gallery square in portrait when the square photo setting is on. The hero image
     * gets the same size.
     */
    private void setupSquareGallery() {
        this.galleryPager.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            public boolean onPreDraw() {
                // The listener stays attached, so it tries again until the pager has a real width.
                if (ListingDetailCoordinatorLayout.this.galleryPager.getMeasuredWidth() <= 0) {
                    return true;
                } else {
                    ListingDetailCoordinatorLayout.this.galleryPager.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY));
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)ListingDetailCoordinatorLayout.this.galleryPager.getLayoutParams();
                    // Example: a pager 1080 pixels wide becomes 1080 by 1080.
                    layoutParams.width = layoutParams.height = ListingDetailCoordinatorLayout.this.galleryPager.getWidth();
                    ListingDetailCoordinatorLayout.this.galleryPager.setLayoutParams(layoutParams);
                    // The same LayoutParams object is given to the hero image, so both views share
                    // one size.
                    ListingDetailCoordinatorLayout.this.heroImageView.setLayoutParams(layoutParams);
                    // Removed after one successful pass so the size is set only once.
                    ListingDetailCoordinatorLayout.this.galleryPager.getViewTreeObserver().removeOnPreDrawListener(this);
                    ListingDetailCoordinatorLayout.this.requestLayout();
                    return true;
                }
            }
        });
    }

    /**
     * Toggles hide/unhide state of listing.
     */
    private void toggleHidden() {
        boolean isListingHidden = this.isListingHidden();
        boolean actionSuccessful = false;
        if (this.hasCallbackInterface()) {
            if (isListingHidden) {
                actionSuccessful = this.callbackRef.get().unhideListing(this.listingDetail.getPropertyIndex());
                if (actionSuccessful) {
                    this.showHideMessage(false);
                }
            } else {
                actionSuccessful = this.callbackRef.get().hideListing(this.listingDetail.getPropertyIndex());
                if (actionSuccessful) {
                    this.showHideMessage(true);
                }
            }
        }

        if (actionSuccessful) {
            this.updateHideButton(!isListingHidden);
        }

    }

    /**
     * A ViewStub can be inflated only once and is then replaced in the hierarchy, so the inflated
     * card is kept and later calls reuse it.
     */
    private void inflateBrandingCard() {
        if (this.mPhotoBrandingCard == null) {
            ViewStub stub = (ViewStub)this.findViewById(R.id.ldp_photo_branding_card_view_stub);
            this.mPhotoBrandingCard = (PhotoBrandingCard)stub.inflate();
        }
    }

    /**
     * For a signed-in user with collaborative sharing on, sharing first saves an unsaved listing.
     * Then the bottom sheet is built with in-app and system targets and shown through the host's
     * fragment manager.
     */
    private void showShareSheet() {
        Context context = this.getContext();
        if (!this.userStore.isGuestUser() && RemoteConfig.isCollabShareEnabled(context) && this.hasCallbackInterface() && !this.isListingFavorite()) {
            this.toggleFavorite();
        }

        // Post-connection mode needs the settings flag for this user, an eligible listing and a
        // prior disableSaveMenuItem call; its negation is passed when building the in-app targets.
        boolean isPCXEnabled = this.settings.isPostConnectionExperience(this.userStore) && this.listingDetail.isPostConnectionExperienceEligible() && this.postConnectionExperience;
        List targets = ShareSelectorBottomSheetShareTargetsKt.inAppTargetsForDetail(context, this.userStore, this.settings, this.listingDetail, !isPCXEnabled);
        ShareSelectorBottomSheet sheet = (new ShareListingInfo()).shareListing(context, this.userStore, this.listingDetail, this.settings.getLastSelectedShareApp(), new ShareSelectorBottomSheet.InteractionListener() {
            public void onInAppTargetSelected(ShareSelectorBottomSheet.InAppTarget target) {
                if (ListingDetailCoordinatorLayout.this.hasCallbackInterface()) {
                   if (target.isTargetKey(ShareSelectorBottomSheetConfig.TargetKey.APP_INVITE)) {
                        ListingDetailCoordinatorLayout.this.callbackRef.get().onAppInviteClick();
                    } else if(target.isTargetKey(ShareSelectorBottomSheetConfig.TargetKey.PCX_SHARE)) {
                       ListingDetailCoordinatorLayout.this.callbackRef.get().onPcxShareClick();
                   }
                }
            }

            public void onSystemTargetSelected(ComponentName component, String label, String key) {
                if (ListingDetailCoordinatorLayout.this.hasCallbackInterface()) {
                    // The chosen component goes to the host, and its flattened name is saved so
                    // the next sheet receives it through getLastSelectedShareApp.
                    ListingDetailCoordinatorLayout.this.callbackRef.get().onCastDeviceConnected(component);
                    ListingDetailCoordinatorLayout.this.settings.setLastSelectedShareApp(component.flattenToString());
                }
            }
        }, (ShareSelectorBottomSheet.InAppTarget[])targets.toArray(new ShareSelectorBottomSheet.InAppTarget[0]));
        // With no host or no sheet returned, nothing is shown and onPageEntered is not reported.
        if (this.hasCallbackInterface() && sheet != null) {
            this.callbackRef.get().onPageEntered();
            sheet.setOnCancelListener(() -> {
                this.onShareCancelled();
            });
            sheet.show(this.callbackRef.get().getFragmentManager(), "sharebottomsheet");
        }
    }

    /**
     * Fills the header rows under the price: reduced price, first open house, status badge. Then
     * it reapplies the gallery aspect ratio.
     */
    private void updatePriceViews() {
        if (this.listingDetail != null && this.listingDetail.isPriceReduced() && this.listingDetail.getLatestPriceReduced() != null) {
            this.priceReducedLabel.setVisibility(View.VISIBLE);
            this.tintDrawables(this.priceReducedLabel);
            // Shows the latest reduced price itself, formatted with decimals, with its left
            // drawable tinted green.
            this.priceReducedLabel.setText(ListingFormatters.formatPriceWithDecimal(this.listingDetail.getLatestPriceReduced().price));
        } else {
            this.priceReducedLabel.setVisibility(View.GONE);
        }

        if (this.listingDetail != null && this.hasOpenHouses) {
            // The system 12/24 setting defaults to 12 when unset, so only an explicit 24 selects
            // the 24-hour open house format.
            boolean is12HourFormat = Settings.System.getInt(this.getContext().getContentResolver(), Settings.System.TIME_12_24, 12) == 12;
            // Only the first open house is shown.
            this.openHouseText.setText(ListingFormatters.getOpenHouseString(this.getContext(), this.listingDetail.getOpenHouses().get(0), is12HourFormat, true, false));
            this.openHouseText.setVisibility(View.VISIBLE);
        } else {
            this.openHouseText.setVisibility(View.GONE);
        }

        this.listingStatusBadge.setListingDetail(this.listingDetail);
        PropertyStatusBadge badge = this.listingStatusBadge;
        // Uppercases whatever text setListingDetail gave the badge.
        badge.setText(badge.getText().toString().toUpperCase());
        this.statusBadge.setVisibility(GONE);
        // bindListing calls this method after setting priceReducedText, so for any bound listing
        // this hide decides the final state.
        this.priceReducedText.setVisibility(GONE);
        this.setGalleryAspectRatio();
    }

    private void applyConstraints() {
        ConstraintSet constraintSet = new ConstraintSet();
        // Cloning first keeps every constraint from the inflated layout; only the header top
        // connection below is replaced.
        constraintSet.clone(this.behindStatusBarLayout);
        // The header's top is pinned to the status bar guideline, whose offset comes from
        // setStatusBarHeight.
        constraintSet.connect(R.id.ldp_header_top_content, ConstraintSet.TOP, R.id.ldp_status_bar_guideline, ConstraintSet.TOP);
        constraintSet.applyTo(this.behindStatusBarLayout);
    }

    private void setGalleryAspectRatio() {
        // Other orientations keep the layout's own sizes.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)this.galleryPager.getLayoutParams();
            // A height of 0 with a "4:3" ratio makes ConstraintLayout take the height from the
            // width, so 1080 pixels wide gives 810 tall.
            layoutParams.height = 0;
            layoutParams.dimensionRatio = "4:3";
            this.galleryPager.setLayoutParams(layoutParams);
            ConstraintLayout.LayoutParams imageLayoutParams = (ConstraintLayout.LayoutParams)this.heroImageView.getLayoutParams();
            imageLayoutParams.height = 0;
            imageLayoutParams.dimensionRatio = "4:3";
            this.heroImageView.setLayoutParams(imageLayoutParams);
        }

    }

    /**
     * Shows the category image row as a horizontal list. Item prefetch is turned off on its layout
     * manager.
     */
    private void setupHeroImages() {
        HeroImageSectionGalleryAdapter imageSectionGalleryAdapter = new HeroImageSectionGalleryAdapter(this.listingDetail, this.getContext(), this.callbackRef);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false);
        mLayoutManager.setItemPrefetchEnabled(false);
        this.mHeroImageRecycler.setVisibility(VISIBLE);
        this.mHeroImageRecycler.setLayoutManager(mLayoutManager);
        this.mHeroImageRecycler.setAdapter(imageSectionGalleryAdapter);
    }

    private void resetSpacerWidth() {
        // Integer math on the original width: 200 becomes 200 * 19 / 40 = 95.
        int width = this.spacerWidth * 19 / 40;
        this.setSpacerWidth(width);
    }

    private void setSpacerWidth(int width) {
        ViewGroup.LayoutParams layoutParams = this.heroSpacerView.getLayoutParams();
        layoutParams.width = width;
        this.heroSpacerView.setLayoutParams(layoutParams);
    }

    /**
     * Leaves everything unchanged when no listing is bound. A favorite listing keeps its save
     * controls even when isSavable is false.
     */
    private void updateFavoriteButton(boolean isListingFavorite) {
        if (this.listingDetail == null) {
            return;
        }

        if (this.listingDetail.isSavable() || isListingFavorite) {
            // Only the glass save button is made visible here. The header favorite button's
            // visibility is set by the scroll listener, and this method only swaps its icon.
            this.saveFabButton.setVisibility(VISIBLE);
            if (isListingFavorite) {
                this.favoriteButton.setImageDrawable(this.getResources().getDrawable(R.drawable.ldp_button_favorite_selected));
                this.favoriteButton.setContentDescription(this.getResources().getString(R.string.saved));
                this.saveFabButton.setImageDrawable(this.getResources().getDrawable(R.drawable.ic_favorite_selected));
                this.saveFabButton.setContentDescription(getResources().getString(R.string.saved));
            } else {
                this.favoriteButton.setImageDrawable(getResources().getDrawable(R.drawable.save_ldp));
                this.favoriteButton.setContentDescription(this.getResources().getString(R.string.save));
                this.saveFabButton.setImageDrawable(this.getResources().getDrawable(R.drawable.ic_favorite_border));
                this.saveFabButton.setContentDescription(getResources().getString(R.string.save));
            }
        } else {
            // Listings that are neither savable nor favorite lose both save controls.
            this.favoriteButton.setVisibility(GONE);
            this.saveFabButton.setVisibility(GONE);
        }

    }

    /**
     * Compound drawables come as left, top, right, bottom, and only the left one is tinted.
     */
    private void tintDrawables(AppCompatTextView textView) {
        Drawable[] drawables = textView.getCompoundDrawables();

        if (drawables.length < 4) {
            return;
        }

        if (drawables[0] != null) {
            drawables[0].setColorFilter(ContextCompat.getColor(this.getContext(), R.color.ldp_header_green), PorterDuff.Mode.SRC_IN);
        }


    }

    /**
     * Returns the app-usable size, which leaves out system bars such as a bottom navigation bar.
     */
    private Point getDisplaySize(Context context) {
        WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point outPoint = new Point();
        display.getSize(outPoint);
        return outPoint;
    }

    private void updateHideButton(boolean isListingHidden) {
        if (this.listingDetail != null && ((this.listingDetail.supportHiding()) || isListingHidden) && this.listingDetail.isGeneralMlsListing()) {
            this.hideButton.setVisibility(VISIBLE);
            if (isListingHidden) {
                this.hideButton.setColorFilter(this.getResources().getColor(R.color.ldp_header_red));
            } else {
                this.hideButton.setColorFilter(this.getResources().getColor(R.color.ldp_hide_button_default));
            }
        } else {
            this.hideButton.setVisibility(GONE);
        }

    }

    private Point getNavigationBarSize(Context context) {
        Point appUsableSize = this.getDisplaySize(context);
        Point realScreenSize = this.getRealDisplaySize(context);
        // Example: a real height of 2400 and a usable height of 2274 give a bar height of 126.
        // Equal heights, or a real size of (0, 0), give (0, 0).
        return appUsableSize.y < realScreenSize.y ? new Point(appUsableSize.x, realScreenSize.y - appUsableSize.y) : new Point();
    }

    private Point getRealDisplaySize(Context context) {
        WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();

        // API 17 and up read the full physical size. On API 15 and 16 a reflective lookup is
        // tried, and any exception leaves the size at (0, 0), as it also is below API 15.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealSize(size);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            try {
                Method mGetRawW = com.belvelix.androidlib.util.Display.class.getMethod("getRawWidth");
                Method mGetRawH = com.belvelix.androidlib.util.Display.class.getMethod("getRawHeight");
                size.x = (Integer) mGetRawW.invoke(display);
                size.y = (Integer) mGetRawH.invoke(display);
            } catch (Exception e) {

            }
        }

        return size;
    }

    /**
     * Fills the large header text: the building name or address for buildings, the formatted price
     * for everything else. It hides the view when no listing is bound.
     */
    private void updatePriceText() {
        if (this.listingDetail != null) {
            if (this.listingDetail.isBuilding()) {
                if (this.listingDetail.getBuildingName() != null) {
                    this.priceText.setText(this.listingDetail.getBuildingName());
                } else {
                    this.priceText.setText(this.listingDetail.getAddressLine());
                }
            } else {
                String priceString = this.listingDetail.getPriceLong();
                // The long price string is preferred, and the formatted numeric price is the
                // fallback when it is empty.
                if (Strings.isEmpty(priceString)) {
                    priceString = ListingFormatters.formatListingPrice(this.getContext(), this.listingDetail.getPrice());
                }

                // Example: a non-rental listing that is not for sale, priced above 0, shows its
                // price followed by a space and the lowercase not-for-sale text.
                if (this.listingDetail.isNotForSale() && !this.listingDetail.isRental() && this.listingDetail.getPrice() > 0) {
                    priceString = priceString + " " + notForSaleText;
                }

                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)this.priceText.getLayoutParams();
                int margin = this.getResources().getDimensionPixelSize(R.dimen.ldp_price_text_top_margin);
                if (this.listingDetail.isNewPlan()) {
                    // New plans keep only the second space-separated word and show the plan label,
                    // so "A B C" shows "B". A single word is kept whole, and the label stays
                    // hidden from hideAllBadges.
                    String[] priceParts = priceString.split(" ");
                    if (priceParts.length > 1) {
                        priceString = priceParts[1];
                        this.planLabel.setVisibility(VISIBLE);
                    }

                    // New plans always get the larger top margin, even when the price has no
                    // second word.
                    margin = this.getResources().getDimensionPixelSize(R.dimen.ldp_price_text_top_margin_with_plan);
                }

                layoutParams.setMargins(0, margin, 0, 0);
                this.priceText.setLayoutParams(layoutParams);
                this.priceText.setIncludeFontPadding(true);
                this.priceText.setText(priceString);
                // This replaces the pixel size set in bindListing for non-building listings.
                this.priceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24.0F);
                this.priceText.setTypeface(null, Typeface.BOLD);
            }

            this.priceText.setVisibility(View.VISIBLE);
        } else {
            this.priceText.setVisibility(View.GONE);
        }

    }

    /**
     * Only ever hides the branding card, when there is no branding model or it has no photo
     * branding. Showing the card is left to its callers.
     */
    private void updatePhotoBranding() {
        if (this.mPhotoBrandingCard != null) {
            AgentBrokerBranding model = null;
            if (this.listingDetail != null) {
                model = this.listingDetail.getAgentBrokerBranding();
            }

            if (model != null) {
                if (!model.hasPhotoBranding()) {
                    this.mPhotoBrandingCard.setVisibility(GONE);
                }
            } else {
                this.mPhotoBrandingCard.setVisibility(GONE);
            }
        }

    }

    /**
     * Applies toolbarExpandedHeight to the toolbar after raising it for new plans. The stored
     * value then also caps the scroll interpolation.
     */
    public void updateToolbarHeight() {
        if (this.listingDetail != null && this.listingDetail.isNewPlan()) {
            this.toolbarExpandedHeight = (float)this.getResources().getDimensionPixelSize(R.dimen.ldp_header_height_with_status_label);
        }

        ViewGroup.LayoutParams layoutParams = this.toolbar.getLayoutParams();
        layoutParams.height = (int)this.toolbarExpandedHeight;
        this.toolbar.setLayoutParams(layoutParams);
    }

    private void hideHeroImages() {
        this.mHeroImageRecycler.setVisibility(GONE);
    }

    /**
     * Used by bindListing when no listing is given, so the rows below the price are cleared.
     */
    private void hideHeaderViews() {
        this.openHouseText.setVisibility(GONE);
        this.estimatedCostText.setVisibility(GONE);
        this.priceReducedLabel.setVisibility(GONE);
        this.listingStatusBadge.setVisibility(GONE);
        this.saveFabButton.setVisibility(GONE);
    }

    private void initViews() {
        // Passing this view as the root attaches the inflated children directly to it.
        LayoutInflater.from(this.getContext()).inflate(R.layout.ldp_content, this);
        this.appBar = (AppBarLayout)this.findViewById(R.id.app_bar);
        this.toolbar = (Toolbar)this.findViewById(R.id.toolbar);
        this.galleryPager = (ListingDetailGalleryViewPager)this.findViewById(R.id.photo_gallery_viewpager);
        this.photoIndexIndicator = (PhotoIndexIndicatorView)this.findViewById(R.id.toolbar_instructions);
        this.statusBadge = (PropertyStatusBadge)this.findViewById(R.id.status_badge);
        this.recentlyViewedBadge = this.findViewById(R.id.top_gallery_recently_viewed_badge);
        this.contactedBadge = this.findViewById(R.id.top_gallery_contacted_badge);
        this.tourButton = (Button)this.findViewById(R.id.gallery_button);
        this.threeDTourLayout = (ConstraintLayout)findViewById(R.id.ldp_three_d_tour_layout);
        this.virtualTourLayout = (ConstraintLayout)findViewById(R.id.ldp_virtual_tour_layout);
        this.soldDateText = (TextView)this.findViewById(R.id.sold_date);
        this.shadowView = this.findViewById(R.id.ldp_price_address_shadow_view);
        this.behindStatusBarLayout = (ConstraintLayout)this.findViewById(R.id.ldp_header_behind_status_bar_layout);
        this.heroImageView = (ImageView)this.findViewById(R.id.ldp_hero_image);
        this.mlsBadgeView = this.findViewById(R.id.top_gallery_mls_badge);
        this.buildingIndicator = this.findViewById(R.id.new_building_indicator);
        this.planLabel = (TextView)this.findViewById(R.id.ldp_new_plan_price_label);
        this.priceText = (TextView)this.findViewById(R.id.price_text);
        // A left pivot keeps the price anchored at its left edge while the scroll listener scales
        // it.
        this.priceText.setPivotX(0.0F);
        this.priceBottomPadding = this.priceText.getPaddingBottom();
        this.priceReducedText = (AppCompatTextView)this.findViewById(R.id.price_reduced_text);
        this.tintDrawables(this.priceReducedText);
        this.favoriteButton = (ImageButton)this.findViewById(R.id.favorite_button);
        this.favoriteButton.setOnClickListener(view -> this.onFavoriteButtonClick(view));
        this.hideButton = (ImageButton)this.findViewById(R.id.hide_button);
        this.hideButton.setOnClickListener(view -> this.onHideButtonClick(view));
        this.heroSpacerView = this.findViewById(R.id.ldp_header_hero_spacer);
        // Read before any resize, so spacerWidth holds the width from the layout file.
        this.spacerWidth = this.heroSpacerView.getLayoutParams().width;
        this.shareButton = (AppCompatImageView)this.findViewById(R.id.share_button);
        this.shareButton.setOnClickListener(view -> this.onShareButtonClick(view));
        this.favoriteButtonTopPadding = this.favoriteButton.getPaddingTop();
        this.addressText = (TextView)this.findViewById(R.id.address_text);
        this.addressText.setPivotX(0.0F);
        this.addressText.setPivotY(0.0F);
        this.addressTopPadding = this.addressText.getPaddingTop();
        this.notForSaleText = this.getResources().getString(R.string.ldp_not_for_sale_text_lowercase);
        // The listener reads its text and toolbar dimensions in its constructor, once.
        this.appBar.addOnOffsetChangedListener(new ListingDetailAppBarOffsetChangedListener());
        this.galleryPager.setCallbackInterface(new TopGalleryCallback());
        this.galleryPager.addOnPageChangeListener(new PhotoIndexIndicatorPageChangeListener());
        this.toolbarExpandedHeight = this.getResources().getDimension(com.obdato.android.lib.R.dimen.toolbar_expanded_height);
        this.tourButton.setOnClickListener(view -> this.onTourButtonClick(view));
        this.threeDTourLayout.setOnClickListener((view) -> this.on3dTourClick(view));
        this.virtualTourLayout.setOnClickListener((view) -> this.onVirtualTourClick(view));
        this.appBar.setExpanded(true);
        // The constraint change and all scroll-driven status bar handling are limited to API 21
        // and up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.applyConstraints();
        }

        if (com.belvelix.realtor_core.settings.Settings.isGallerySquarePhoto(this.getContext()) && this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.setupSquareGallery();
        }

        // Every view hideAllBadges touches is looked up above this call; the views found below are
        // not used by it.
        this.hideAllBadges();
        this.priceReducedLabel = (AppCompatTextView)this.findViewById(R.id.new_price_reduced_to);
        this.estimatedCostText = (AppCompatTextView)this.findViewById(R.id.ldp_listing_estimated_monthly_cost);
        this.openHouseText = (TextView)this.findViewById(R.id.open_house_text);
        this.listingStatusBadge = (PropertyStatusBadge)this.findViewById(R.id.listing_status_badge);
        this.saveFabButton = (ImageButton)this.findViewById(R.id.ldp_glass_save_button);
        this.saveFabButton.setOnClickListener(view -> this.onSaveButtonClick(view));
        this.castButton = (MediaRouteButton)findViewById(R.id.media_route_button);
        this.mHeroImageRecycler = (RecyclerView)findViewById(R.id.ldp_hero_image_recycler_view);
    }

    /**
     * False with no host or listing, or when the listing does not support hiding, even if the host
     * has it stored as hidden.
     */
    private boolean isListingHidden() {
        if (this.hasCallbackInterface() && this.listingDetail != null) {
            return this.listingDetail.supportHiding() && this.callbackRef.get().isHiddenListing(this.listingDetail.getPropertyIndex());
        }

        return false;
    }

    /**
     * Reads the host without checking it, so callers must test hasCallbackInterface first. Each
     * caller in this class does.
     */
    private boolean isListingFavorite() {
        if (this.listingDetail != null) {
            return this.callbackRef.get().isFavoriteListing(this.listingDetail.getPropertyIndex());
        } else {
            return false;
        }
    }

    private boolean hasCallbackInterface() {
        return this.callbackRef != null && this.callbackRef.get() != null;
    }

    /**
     * Only the save item is handled; returning false lets other items go to any other handler.
     */
    private boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.item_save) {
            this.toggleFavorite();

            return true;
        } else {
            return false;
        }
    }

    private void onFavoriteButtonClick(View view) {
        this.toggleFavorite();
    }

    private void onHideButtonClick(View view) {
        this.toggleHidden();
    }

    private void onShareButtonClick(View view) {
        this.showShareSheet();
    }

    /**
     * The legacy tour button leads to the same 3D tour callback as the 3D tour layout.
     */
    private void onTourButtonClick(View view) {
        if (this.hasCallbackInterface()) {
            this.callbackRef.get().on3DTourClick();
        }

    }

    private void on3dTourClick(View view) {
        if (this.hasCallbackInterface()) {
            this.callbackRef.get().on3DTourClick();
        }

    }

    private void onVirtualTourClick(View view) {
        if (this.hasCallbackInterface()) {
            this.callbackRef.get().onVirtualTourClick();
        }

    }

    /**
     * Sets the photo index indicator and the branding card together. The card is inflated only
     * when it first has to become visible, and updatePhotoBranding may then hide it again when
     * there is no branding.
     */
    private void setAgentBrandingOverlayVisibility(boolean isVisible) {
        this.photoIndexIndicator.setVisibility(isVisible ? VISIBLE : GONE);
        if (this.mPhotoBrandingCard != null) {
            this.mPhotoBrandingCard.setVisibility(isVisible ? VISIBLE : GONE);
            this.updatePhotoBranding();
        } else if (isVisible) {
            this.inflateBrandingCard();
            this.mPhotoBrandingCard.setVisibility(VISIBLE);
            this.updatePhotoBranding();
        }
    }

    /**
     * Disables both save controls to block repeat taps while the host saves or unsaves. On failure
     * they are re-enabled and redrawn in the old state; on success they stay disabled until
     * setFavoriteIconEnabled(true).
     */
    public void toggleFavorite() {
        if (this.listingDetail != null && this.hasCallbackInterface()) {
            this.setFavoriteIconEnabled(false);
            boolean isListingFavorite = this.isListingFavorite();
            boolean actionSuccessful;
            if (isListingFavorite) {
                actionSuccessful = this.callbackRef.get().unsaveListing(this.listingDetail);
            } else {
                actionSuccessful = this.callbackRef.get().saveListing(this.listingDetail);
            }

            if (!actionSuccessful) {
                this.setFavoriteIconEnabled(true);
                this.updateFavoriteButton(isListingFavorite);
            }
        }

    }

    public void disableSaveMenuItem() {
        // The flag is set even when the menu is not inflated yet, so a later showMenuItems call
        // still leaves the save item out.
        this.postConnectionExperience = true;
        Menu menu = this.toolbar.getMenu();
        if (menu.size() == 0) {
            return;
        }

        menu.findItem(R.id.item_save).setVisible(false);
    }

    public void setAppBarExpanded(boolean isExpanded, boolean animate) {
        appBar.setExpanded(isExpanded, animate);
    }

    public void setFavoriteSaved() {
        this.updateFavoriteButton(true);
    }

    public void bindListing(ListingDetail listingDetail, IUserStore userStore, ISettings settings) {
        // Clears badges and buttons left from any listing bound before.
        this.hideAllBadges();
        this.listingDetail = listingDetail;
        // The ad values from setAdData reach the pager only here, so they must be set before
        // binding.
        this.galleryPager.setAdData(this.adKeyValues);
        this.galleryPager.setListingDetail(this.listingDetail, userStore, settings);
        this.statusBadge.setListingDetail(this.listingDetail);
        // Null or empty photo lists count as no photos, and the hero image is shown instead of the
        // gallery overlays.
        boolean hasPhotos = this.listingDetail != null && this.listingDetail.getPhotos() != null && !this.listingDetail.getPhotos().isEmpty();
        AgentBrokerBranding model = null;
        if (this.listingDetail != null) {
            model = this.listingDetail.getAgentBrokerBranding();
        }

        // The branding card is inflated only for listings with photos and a branding model. An
        // already inflated card gets the new model even when that model is null.
        if (hasPhotos) {
            if (model != null) {
                this.inflateBrandingCard();
            }

            if (this.mPhotoBrandingCard != null) {
                this.mPhotoBrandingCard.setModel(model);
            }
        }

        // Buildings turn ads off and fix the address padding here, because the scroll listener
        // skips address padding for buildings.
        if (this.listingDetail != null && this.listingDetail.isBuilding()) {
            this.adVisible = false;
            this.buildingIndicator.setVisibility(VISIBLE);
            this.addressText.setPadding( 0, addressTopPadding, 0, addressBottomPadding);
        } else {
            this.buildingIndicator.setVisibility(GONE);
        }

        // Badges are read from the host only when one is attached. The recently viewed badge is
        // only ever shown here; its hidden state comes from hideAllBadges.
        if (this.hasCallbackInterface()) {
            this.isRecentlyViewed = this.listingDetail != null && this.listingDetail.supportRecentlyViewed() && this.callbackRef.get().isRecentlyViewed(this.listingDetail.getPropertyIndex());
            if (this.isRecentlyViewed) {
                this.recentlyViewedBadge.setVisibility(VISIBLE);
            }

            this.isContacted = this.listingDetail != null && this.callbackRef.get().isContacted(this.listingDetail.getPropertyIndex());
            this.contactedBadge.setVisibility(this.isContacted ? VISIBLE : GONE);
        }

        boolean isShowcase = this.listingDetail != null && this.listingDetail.isShowcase();
        this.photoIndexIndicator.setEnabledState(isShowcase);
        // The count is read after setListingDetail has given the pager its pages. The index starts
        // at 1 because the indicator counts from one.
        this.photoIndexIndicator.setTotalCount(this.galleryPager.getPageCount());
        this.photoIndexIndicator.setCurrentIndex(1);
        if (this.listingDetail == null) {
            this.photoIndexIndicator.setVisibility(GONE);
            this.heroImageView.setVisibility(GONE);
        } else {
            this.photoIndexIndicator.setVisibility(hasPhotos ? VISIBLE : GONE);
            this.heroImageView.setVisibility(hasPhotos ? GONE : VISIBLE);
            this.setAgentBrandingOverlayVisibility(hasPhotos);
        }

        // A sold listing whose date formats to an empty string leaves the sold text hidden, as
        // hideAllBadges set it.
        if (this.listingDetail != null && this.listingDetail.isSold()) {
            String soldDate = DateUtils.DateToString.getLocalTimeZoneMonthDayYearVerboseDateStr(this.listingDetail.getSoldDate());
            if (Strings.isNonEmpty(soldDate)) {
                String sold = this.getResources().getString(R.string.sold_date, soldDate);
                this.soldDateText.setText(sold);
                this.soldDateText.setVisibility(VISIBLE);
            }
        } else {
            this.soldDateText.setVisibility(GONE);
        }

        if (this.listingDetail != null && !this.listingDetail.isBuilding()) {
            this.shareButton.setVisibility(VISIBLE);
        } else {
            this.shareButton.setVisibility(GONE);
        }

        this.updateFavoriteButton(this.hasCallbackInterface() ? this.isListingFavorite() : false);
        this.updateHideButton(this.isListingHidden());
        // A positive price uses the price text sizes; a zero or missing price uses the smaller
        // contact sizes for both the full and shrunk heights.
        if (this.listingDetail != null && this.listingDetail.getPrice() > 0) {
            this.priceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(com.obdato.android.lib.R.dimen.listing_detail_price_height_full));
            this.priceShrunkHeight = this.getResources().getDimension(R.dimen.ldp_shrunk_new_plan_price_height);
        } else {
            this.priceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(com.obdato.android.lib.R.dimen.listing_detail_contact_price_full));
            this.priceShrunkHeight = this.getResources().getDimension(com.obdato.android.lib.R.dimen.listing_detail_contact_price_shrunk);
        }

        // Must run after the sizing above, because it replaces the text size for non-building
        // listings.
        this.updatePriceText();
        this.updateToolbarHeight();
        if (this.listingDetail != null && this.listingDetail.isPriceReduced()) {
            this.priceReducedText.setVisibility(View.VISIBLE);
        } else {
            this.priceReducedText.setVisibility(View.GONE);
        }

        this.addressText.setText(this.getAddressLineLong());
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            this.shadowView.setVisibility(GONE);
        }

        // Cached for showMenuItems and the scroll listener, which check it on every call.
        this.isBuilding = this.listingDetail != null && this.listingDetail.isBuilding();
        if (this.listingDetail != null) {
            this.hasOpenHouses = this.listingDetail.getOpenHouses() != null && !this.listingDetail.getOpenHouses().isEmpty();
            this.updatePriceViews();
        } else {
            this.hideHeaderViews();
        }

        // isLand is true when no listing is bound, so the next line returns false before touching
        // the null listing.
        boolean isLand = this.listingDetail == null || this.listingDetail.getPropertyType() != null && this.listingDetail.getPropertyType().equals(PropertyType.land.toString());
        // The category image row needs a non-land, non-building listing with photos in at least 3
        // categories.
        boolean isSufficientHeroImages = !isLand && !this.listingDetail.isBuilding() && hasPhotos && PhotoGalleryUtil.getCategoryCount(this.listingDetail.getPhotos()) >= 3;
        if (isSufficientHeroImages) {
            this.setupHeroImages();
        } else {
            this.hideHeroImages();
        }

        this.tourButton.setVisibility(GONE);
        // The tour entry points appear only when the category row is hidden. The virtual tour also
        // requires a for-sale listing.
        this.threeDTourLayout.setVisibility(this.listingDetail != null && this.listingDetail.get3dTourUrl() != null && !isSufficientHeroImages ? VISIBLE : GONE);
        this.virtualTourLayout.setVisibility(this.listingDetail != null && this.listingDetail.getVirtualTourUrl() != null && !isSufficientHeroImages && this.listingDetail.isForSale() ? VISIBLE : GONE);
    }

    /**
     * Redraws the save controls from the host's current favorite state; it does nothing with no
     * listing or no host.
     */
    public void refreshFavoriteButton() {
        if (this.listingDetail == null) {
            return;
        }

        if (this.hasCallbackInterface()) {
            boolean isFavorite = this.isListingFavorite();
            this.updateFavoriteButton(isFavorite);
        }

    }

    public void refreshHideButton() {
        if (this.listingDetail == null) {
            return;
        }

        if (this.hasCallbackInterface()) {
            this.updateHideButton(this.isListingHidden());
        }

    }

    /**
     * Positions the popup above the bottom bars. The offset is the theme's action bar size plus
     * the navigation bar height, for example 168 + 126 = 294 pixels.
     */
    public void showHideMessage(boolean isHidden) {
        TypedArray typedArray = this.getContext().getTheme().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        int actionBarSize = (int)typedArray.getDimension(0, 0.0F);
        // Styled attribute arrays must be recycled once read.
        typedArray.recycle();
        Point navigationBarSize = this.getNavigationBarSize(this.getContext());
        actionBarSize += navigationBarSize.y;
        if (isHidden) {
            // Hiding offers an undo link, which onUnhideClicked handles; unhiding clears the link.
            this.getPopupMessage().setMessageText(R.string.listing_hide_confirmation).setLinkText(R.string.undo);
        } else {
            this.getPopupMessage().setMessageText(R.string.listing_unhide_confirmation).setLinkText(null);
        }

        this.getPopupMessage().setYLocation(actionBarSize).showMessage();
    }

    /**
     * Does nothing until showMenuItems has inflated the menu.
     */
    public void hideMenuSaveItem() {
        Menu menu = toolbar.getMenu();
        if (menu.size() == 0) {
            return;
        }

        menu.findItem(R.id.item_save).setVisible(false);
    }

    /**
     * Hides buttons as well as badges. The branding card is hidden only if it has been inflated.
     */
    public void hideAllBadges() {
        this.photoIndexIndicator.setVisibility(GONE);
        this.statusBadge.setVisibility(GONE);
        this.recentlyViewedBadge.setVisibility(GONE);
        this.contactedBadge.setVisibility(GONE);
        if (this.mPhotoBrandingCard != null) {
            this.mPhotoBrandingCard.setVisibility(GONE);
        }

        this.soldDateText.setVisibility(GONE);
        this.mlsBadgeView.setVisibility(GONE);
        this.priceReducedText.setVisibility(GONE);
        this.favoriteButton.setVisibility(GONE);
        this.hideButton.setVisibility(GONE);
        this.shareButton.setVisibility(GONE);
        this.buildingIndicator.setVisibility(GONE);
        this.planLabel.setVisibility(GONE);
    }

    /**
     * Rentals use the host-formatted long address. New plans and spec homes wrap the formatted
     * street in the builder-name string. With no listing it returns null, which leaves the address
     * text empty.
     */
    public String getAddressLineLong() {
        if (this.listingDetail != null) {
            if (this.listingDetail.isRental()) {
                return this.listingDetail.getClientDisplayText().getAddressLong();
            }

            String formattedStreet = ListingFormatters.formatListingDisplayAddressLine(this.getContext(), this.listingDetail.getAddressLine(), this.listingDetail.getCity(), this.listingDetail.getStateCode(), this.listingDetail.getPostalCode(), this.listingDetail.getNeighborhood());
            if (this.listingDetail.isNewPlan() || this.listingDetail.isNewPlanSpecHome()) {
                formattedStreet = this.getContext().getString(R.string.ldp_new_plan_builder_name, formattedStreet);
            }

            return formattedStreet;
        } else {
            return null;
        }
    }

    public AppBarLayout getAppBar() {
        return this.appBar;
    }

    public int getCurrentPhotoPosition() {
        return this.galleryPager.getCurrentPhoto();
    }

    public int getGalleryPosition() {
        return this.galleryPager.getCurrentItem();
    }

    public ListingDetailGalleryViewPager getGalleryView() {
        return this.galleryPager;
    }

    /**
     * Returns 0 before layout or when no toolbar was found.
     */
    public int getToolbarHeight() {
        return this.toolbar != null ? this.toolbar.getHeight() : 0;
    }

    /**
     * The first call inflates the menu and wires its click handler; later calls only re-show the
     * save item. Buildings and post-connection mode get no change.
     */
    public void showMenuItems() {
        if (this.isBuilding) {
            return;
        }

        if (postConnectionExperience) {
            return;
        }

        Menu menu = toolbar.getMenu();
        if (menu.size() > 0) {
            menu.findItem(R.id.item_save).setVisible(true);
        } else {
            toolbar.inflateMenu(R.menu.menu_listing_detail);
            toolbar.setOnMenuItemClickListener(menuItem -> this.onMenuItemClick(menuItem));
        }
    }

    private boolean isBuilding;

    public boolean isAppBarScrolling() {
        // Non-zero whenever the app bar's bottom differs from its height, which happens once it
        // has been moved off its start position.
        return appBar.getHeight() - getAppBar().getBottom() != 0;
    }

    /**
     * These lifecycle methods run only when a caller registers this view as a lifecycle observer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (this.galleryPager != null) {
            this.galleryPager.onDestroy();
        }

        if (this.popupMessage != null) {
            this.popupMessage.onDestroy();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // Re-reads the contacted state on resume, so a contact made elsewhere shows up on return.
        this.isContacted = this.listingDetail != null && this.callbackRef.get().isContacted(this.listingDetail.getPropertyIndex());
        this.contactedBadge.setVisibility(this.isContacted ? VISIBLE : GONE);
    }

    public void setAdData(SearchFilterAdKeyValues adKeyValues) {
        this.adKeyValues = adKeyValues;
    }

    /**
     * A null argument is ignored and keeps any earlier host.
     */
    public void setCallbackInterface(LdpContract.ViewChildren listingDetailActivity) {
        if (listingDetailActivity != null) {
            this.callbackRef = new WeakReference<>(listingDetailActivity);
        }

    }

    /**
     * Only the badge changes; the isContacted flag the page listener uses keeps its value from
     * binding.
     */
    public void setContacted(boolean isContacted) {
        if (isContacted) {
            this.contactedBadge.setVisibility(VISIBLE);
        } else {
            this.contactedBadge.setVisibility(GONE);
        }

    }

    /**
     * Builds a two-color line: the heading in gray, then the formatted monthly cost with the month
     * suffix in the action color. The view's visibility is not changed here.
     */
    public void setEstimatedMonthlyCostInToolbar(long estimatedMonthlyCost) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString heading = new SpannableString(this.getResources().getString(R.string.ldp_estimated_monthly_cost_heading));
        heading.setSpan(new ForegroundColorSpan(Color.GRAY), 0, heading.length(), 0);
        builder.append(heading);
        SpannableString value = new SpannableString(ListingFormatters.formatPrice(estimatedMonthlyCost) + this.getResources().getString(R.string.month));
        value.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.default_action_color)), 0, value.length(), 0);
        builder.append(value);
        this.estimatedCostText.setText(builder, TextView.BufferType.SPANNABLE);
        // Each call sets a fresh click listener, replacing the one before.
        this.estimatedCostText.setOnClickListener(view -> this.onEstimatedCostClick(view));
    }

    /**
     * Does nothing with no host attached.
     */
    public void setFavoriteIconEnabled(boolean isEnabled) {
        if (this.hasCallbackInterface()) {
            this.favoriteButton.setEnabled(isEnabled);
            this.saveFabButton.setEnabled(isEnabled);
        }

    }

    public void setSettings(ISettings settings) {
        this.settings = settings;
    }

    /**
     * bindListing sets this to false for buildings, so call it after binding to override that.
     */
    public void setShowAd(boolean showAd) {
        this.adVisible = showAd;
    }

    /**
     * Moves the guideline that applyConstraints pins the header top to. The same height becomes
     * the app bar top padding when collapsed.
     */
    public void setStatusBarHeight(int statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
        Guideline statusBarGuideline = (Guideline)this.findViewById(R.id.ldp_status_bar_guideline);
        statusBarGuideline.setGuidelineBegin(this.statusBarHeight);
    }

    public void setUserStore(IUserStore store) {
        this.userStore = store;
    }

    /**
     * Forwards gallery events to the host. The ad flag comes from this layout's adVisible.
     */
    private class TopGalleryCallback implements ListingDetailGalleryViewPager.ITopGalleryCallback {
        private TopGalleryCallback() {
        }

        public IGoogleAds getGoogleAds() {
            return callbackRef.get().getGoogleAds();
        }

        public void onEmailLeadButtonClick() {
            if (ListingDetailCoordinatorLayout.this.hasCallbackInterface()) {
                ListingDetailCoordinatorLayout.this.callbackRef.get().onPhotoCarouselEmailClick();
            }

        }

        public void onFirstImageLoaded() {
            if (ListingDetailCoordinatorLayout.this.hasCallbackInterface()) {
                ListingDetailCoordinatorLayout.this.callbackRef.get().onFirstImageLoaded();
            }

        }

        public void onGalleryClick() {
            if (ListingDetailCoordinatorLayout.this.hasCallbackInterface()) {
                ListingDetailCoordinatorLayout.this.callbackRef.get().onGalleryClick();
            }

        }

        public void onPhoneLeadButtonClick() {
            if (ListingDetailCoordinatorLayout.this.hasCallbackInterface()) {
                ListingDetailCoordinatorLayout.this.callbackRef.get().onPhoneCarouselClick();
            }

        }

        public boolean showAd() {
            return ListingDetailCoordinatorLayout.this.adVisible;
        }
    }

    private class PhotoIndexIndicatorPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Overlay timing: fade out over 75 ms, wait 2000 ms, fade back in over 150 ms.
         */
        private static final int FADE_IN_DURATION_MILLISECONDS = 150;
        private static final int FADE_IN_OFFSET_MILLISECONDS = 2000;
        private static final int FADE_OUT_DURATION_MILLISECONDS = 75;
        private boolean mFirstPageLoaded = false;
        private AnimatorSet fadeInAnimatorSet;
        private AnimatorSet fadeOutAnimatorSet;

        private boolean isGalleryLeadButtonShown() {
            return ListingDetailCoordinatorLayout.this.listingDetail != null && (ListingDetailCoordinatorLayout.this.listingDetail.isEmailLeadButtonVisible() || ListingDetailCoordinatorLayout.this.listingDetail.isPhoneLeadButtonVisible());
        }

        /**
         * A current photo of -1 marks a pager page that is not a photo, and overlays are hidden
         * there.
         */
        private boolean isOnDummyPage() {
            return ListingDetailCoordinatorLayout.this.galleryPager.getCurrentPhoto() == -1;
        }

        private void setAgentBrandingAndBadgeVisibility(boolean isVisible) {
            ListingDetailCoordinatorLayout.this.setAgentBrandingOverlayVisibility(isVisible);
            ListingDetailCoordinatorLayout.this.updatePhotoBranding();
            ListingDetailCoordinatorLayout.this.statusBadge.setVisibility(GONE);
            ListingDetailCoordinatorLayout.this.recentlyViewedBadge.setVisibility(isVisible && ListingDetailCoordinatorLayout.this.isRecentlyViewed ? VISIBLE : GONE);
            ListingDetailCoordinatorLayout.this.contactedBadge.setVisibility(isVisible && ListingDetailCoordinatorLayout.this.isContacted ? VISIBLE : GONE);
        }

        /**
         * On photo pages past position 1, overlays fade out after each swipe and fade back after a
         * pause. At positions 0 and 1, or on a non-photo page, visibility is set directly with no
         * animation.
         */
        private void setIconAndLabelsAnimation(int position) {
            if (position > 1 && !this.isOnDummyPage()) {
                this.setIconsAndLabelsVisibility(true);
                ListingDetailCoordinatorLayout.this.photoIndexIndicator.setVisibility(VISIBLE);
                ObjectAnimator startAnimator1 = ObjectAnimator.ofFloat(ListingDetailCoordinatorLayout.this.listingStatusBadge, "alpha", 0.0F, 1.0F);
                ObjectAnimator startAnimator2 = ObjectAnimator.ofFloat(ListingDetailCoordinatorLayout.this.openHouseText, "alpha", 0.0F, 1.0F);
                ObjectAnimator startAnimator3 = ObjectAnimator.ofFloat(ListingDetailCoordinatorLayout.this.recentlyViewedBadge, "alpha", 0.0F, 1.0F);
                ObjectAnimator startAnimator4 = ObjectAnimator.ofFloat(ListingDetailCoordinatorLayout.this.contactedBadge, "alpha", 0.0F, 1.0F);
                ObjectAnimator startAnimator5 = ObjectAnimator.ofFloat(ListingDetailCoordinatorLayout.this.castButton, "alpha", 0.0F, 1.0F);
                ObjectAnimator startAnimator6 = ObjectAnimator.ofFloat(ListingDetailCoordinatorLayout.this.mPhotoBrandingCard, "alpha", 0.0F, 1.0F);
                final List fadeInAnimators = new ArrayList(Arrays.asList(new ObjectAnimator[]{startAnimator1, startAnimator2, startAnimator3, startAnimator4, startAnimator5, startAnimator6}));
                ObjectAnimator endAnimator1 = ObjectAnimator.ofFloat(ListingDetailCoordinatorLayout.this.listingStatusBadge, "alpha", 1.0F, 0.0F);
                ObjectAnimator endAnimator2 = ObjectAnimator.ofFloat(ListingDetailCoordinatorLayout.this.openHouseText, "alpha", 1.0F, 0.0F);
                ObjectAnimator endAnimator3 = ObjectAnimator.ofFloat(ListingDetailCoordinatorLayout.this.recentlyViewedBadge, "alpha", 1.0F, 0.0F);
                ObjectAnimator endAnimator4 = ObjectAnimator.ofFloat(ListingDetailCoordinatorLayout.this.contactedBadge, "alpha", 1.0F, 0.0F);
                ObjectAnimator endAnimator5 = ObjectAnimator.ofFloat(ListingDetailCoordinatorLayout.this.castButton, "alpha", 1.0F, 0.0F);
                ObjectAnimator endAnimator6 = ObjectAnimator.ofFloat(ListingDetailCoordinatorLayout.this.mPhotoBrandingCard, "alpha", 1.0F, 0.0F);
                final List fadeOutAnimators = new ArrayList(Arrays.asList(new ObjectAnimator[]{endAnimator1, endAnimator2, endAnimator3, endAnimator4, endAnimator5, endAnimator6}));
                this.fadeOutAnimatorSet = new AnimatorSet();
                this.fadeOutAnimatorSet.playTogether((Animator[])fadeOutAnimators.toArray(new ObjectAnimator[fadeOutAnimators.size()]));
                this.fadeOutAnimatorSet.setDuration(FADE_OUT_DURATION_MILLISECONDS);
                // The fade-in set is built only when a fade-out finishes, and its start delay
                // makes the overlays stay hidden for two seconds first.
                this.fadeOutAnimatorSet.addListener(new AnimatorListenerAdapter() {
                    public void onAnimationEnd(Animator animation) {
                        PhotoIndexIndicatorPageChangeListener.this.fadeInAnimatorSet = new AnimatorSet();
                        PhotoIndexIndicatorPageChangeListener.this.fadeInAnimatorSet.playTogether((Animator[])fadeInAnimators.toArray(new ObjectAnimator[fadeInAnimators.size()]));
                        PhotoIndexIndicatorPageChangeListener.this.fadeInAnimatorSet.setDuration(FADE_IN_DURATION_MILLISECONDS);
                        PhotoIndexIndicatorPageChangeListener.this.fadeInAnimatorSet.setStartDelay(FADE_IN_OFFSET_MILLISECONDS);
                        PhotoIndexIndicatorPageChangeListener.this.fadeInAnimatorSet.start();
                    }
                });
                // An animator counts as started during its start delay, so a swipe during the
                // pause restarts the two-second wait rather than fading out again.
                if (this.fadeInAnimatorSet != null && this.fadeInAnimatorSet.isStarted()) {
                    this.fadeInAnimatorSet.cancel();
                    this.fadeInAnimatorSet.start();
                } else {
                    this.fadeOutAnimatorSet.start();
                }
            } else {
                ListingDetailCoordinatorLayout.this.photoIndexIndicator.setVisibility(this.isOnDummyPage() ? GONE : VISIBLE);
                this.setIconsAndLabelsVisibility(!this.isOnDummyPage());
            }

        }

        /**
         * Each overlay also follows its own condition, such as open houses, recently viewed or
         * contacted, and the branding card is rechecked after it is shown.
         */
        private void setIconsAndLabelsVisibility(boolean isVisible) {
            ListingDetailCoordinatorLayout.this.listingStatusBadge.setVisibility(isVisible ? VISIBLE : GONE);
            ListingDetailCoordinatorLayout.this.openHouseText.setVisibility(isVisible && ListingDetailCoordinatorLayout.this.hasOpenHouses ? VISIBLE : GONE);
            ListingDetailCoordinatorLayout.this.recentlyViewedBadge.setVisibility(isVisible && ListingDetailCoordinatorLayout.this.isRecentlyViewed ? VISIBLE : GONE);
            ListingDetailCoordinatorLayout.this.contactedBadge.setVisibility(isVisible && ListingDetailCoordinatorLayout.this.isContacted ? VISIBLE : GONE);
            ListingDetailCoordinatorLayout.this.castButton.setVisibility(isVisible ? VISIBLE : GONE);
            if (ListingDetailCoordinatorLayout.this.mPhotoBrandingCard != null) {
                ListingDetailCoordinatorLayout.this.mPhotoBrandingCard.setVisibility(isVisible ? VISIBLE : GONE);
            }

            ListingDetailCoordinatorLayout.this.updatePhotoBranding();
        }

        public void onPageScrollStateChanged(int state) {
        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

        public void onPageSelected(int position) {
            int currentIndex = ListingDetailCoordinatorLayout.this.photoIndexIndicator.getCurrentIndex();
            ListingDetailCoordinatorLayout.this.photoIndexIndicator.setVisibility(VISIBLE);
            // The indicator counts from one, so photo 0 shows 1, and a non-photo page (-1) shows
            // 0.
            ListingDetailCoordinatorLayout.this.photoIndexIndicator.setCurrentIndex(ListingDetailCoordinatorLayout.this.galleryPager.getCurrentPhoto() + 1);

            if (!ListingDetailCoordinatorLayout.this.hasCallbackInterface() && !this.mFirstPageLoaded) {
                this.mFirstPageLoaded = true;
            }

            // Overlays are shown only when the pager has pages and the current page is a photo.
            this.setAgentBrandingAndBadgeVisibility(ListingDetailCoordinatorLayout.this.galleryPager.getPageCount() > 0 && !this.isOnDummyPage());

            // On the first two positions the tour entry points follow the listing's tour links; on
            // any later position both are hidden.
            if (ListingDetailCoordinatorLayout.this.listingDetail != null && (position == 0 || position == 1)) {
                ListingDetailCoordinatorLayout.this.tourButton.setVisibility(GONE);
                ListingDetailCoordinatorLayout.this.threeDTourLayout.setVisibility(ListingDetailCoordinatorLayout.this.listingDetail == null || ListingDetailCoordinatorLayout.this.listingDetail.get3dTourUrl() == null ? GONE : VISIBLE);
                ListingDetailCoordinatorLayout.this.virtualTourLayout.setVisibility(ListingDetailCoordinatorLayout.this.listingDetail == null || ListingDetailCoordinatorLayout.this.listingDetail.getVirtualTourUrl() == null || !ListingDetailCoordinatorLayout.this.listingDetail.isForSale() ? GONE : VISIBLE);
            } else {
                ListingDetailCoordinatorLayout.this.tourButton.setVisibility(GONE);
                ListingDetailCoordinatorLayout.this.setNewTourButtonVisibility(false);
            }

            this.setIconAndLabelsAnimation(position);
        }
    }

    private void setNewTourButtonVisibility(boolean isGalleryVisible) {
        threeDTourLayout.setVisibility(isGalleryVisible ? VISIBLE : GONE);
        virtualTourLayout.setVisibility(!isGalleryVisible ? GONE : VISIBLE);
    }

    private class ListingDetailAppBarOffsetChangedListener implements AppBarLayout.OnOffsetChangedListener {
        private static final float SCROLL_CHANGE_TOLERANCE = 0.01F;
        private float mAddressTextFullSize;
        private float mAddressTextShrunkSize;
        private float mPriceReducedHeight;
        private float mToolbarCollapsedHeight;
        private int mLastVerticalOffset;
        private float mLastScrollPercentage;

        /**
         * Scales v by cos((1 - p) * pi / 2): p = 1 gives v, p = 0.5 gives about 0.707 v, and p = 0
         * gives nearly 0. The change is slow near full size and fast near zero.
         */
        private float getCosineScaledHeight(float v, float scrollPercentage) {
            return v * (float) Math.cos((1 - scrollPercentage) * Math.PI / 2);
        }

        private ListingDetailAppBarOffsetChangedListener() {
            this.mAddressTextFullSize = getResources().getDimension(R.dimen.listing_detail_address_text_full);
            this.mAddressTextShrunkSize = getResources().getDimension(R.dimen.listing_detail_address_text_shrunk);
            this.mPriceReducedHeight = getResources().getDimension(R.dimen.ldp_price_reduced_text_height);
            this.mToolbarCollapsedHeight = getResources().getDimension(com.obdato.android.lib.R.dimen.toolbar_collapsed_height);
        }

        /**
         * The padding grows with the collapse fraction up to the host's navigation button width
         * less 8 dp. Example: a width of 130 at 0.25 gives (int)(32.5 + 0.5) = 33. A width of 0
         * falls back to toolbarNavPadding.
         */
        private int getScrollingToolbarLeftPadding(float scrollPercentage) {
            int scrimWidth = hasCallbackInterface() ? callbackRef.get().getNavButtonWidth() - DpPxConverterUtil.dpToPx(8, getContext()) : 0;
            scrimWidth = scrimWidth == 0 ? ListingDetailCoordinatorLayout.this.toolbarNavPadding : scrimWidth;
            return (int) (scrollPercentage * scrimWidth + 0.5);
        }

        private void hideViewsBehindStatusBar(float scrollPercentage) {
            // Fully expanded gives alpha 1; collapsed gives nearly 0.
            ListingDetailCoordinatorLayout.this.behindStatusBarLayout.setAlpha(getCosineScaledHeight(1, scrollPercentage));
        }

        /**
         * At an expanded fraction of 0.5, a 40-pixel reduced-price row gets a height of about 28
         * and a scale of 0.5, pinned to its left edge.
         */
        private void scaleHidingFields(float scrollPercentage) {
            double height = getCosineScaledHeight(mPriceReducedHeight, scrollPercentage);
            priceReducedText.getLayoutParams().height = (int) (height + 0.5);
            priceReducedText.setPivotX(0.0f);
            priceReducedText.setScaleX(scrollPercentage);
            priceReducedText.setScaleY(scrollPercentage);
        }

        private void scaleShrinkingFields(float scrollPercentage) {
            // Negative fractions are clamped to 0 so the scales and heights below stay at their
            // collapsed values.
            if (scrollPercentage < 0.0f) {
                scrollPercentage = 0.0f;
            }

            // New plans scale the price from its top edge; other listings from its vertical
            // middle.
            float pivotRatio = ListingDetailCoordinatorLayout.this.listingDetail != null && ListingDetailCoordinatorLayout.this.listingDetail.isNewPlan() ? 0.0F : 0.5F;
            priceText.setPivotY((float) priceText.getHeight() * pivotRatio);
            // Linear between the shrunk and full heights, divided by the full height. Example:
            // full 60, shrunk 30, fraction 0.5 gives 45 / 60 = 0.75.
            float priceScale = ListingDetailCoordinatorLayout.this.priceShrunkHeight + (ListingDetailCoordinatorLayout.this.priceFullHeight - ListingDetailCoordinatorLayout.this.priceShrunkHeight) * scrollPercentage;
            priceScale /= ListingDetailCoordinatorLayout.this.priceFullHeight;
            priceText.setScaleX(priceScale);
            priceText.setScaleY(priceScale);
            ConstraintLayout.LayoutParams addressLayoutParams = (ConstraintLayout.LayoutParams) addressText.getLayoutParams();
            // Reapplies the width that AddressWidthPreDrawListener stored, on every pass.
            addressLayoutParams.width = addressWidth;
            if (listingDetail != null && listingDetail.isNewPlan()) {
                float fullMargin = ListingDetailCoordinatorLayout.this.getResources().getDimension(R.dimen.listing_detail_address_top_margin_with_plan_full);
                float shrunkMargin = ListingDetailCoordinatorLayout.this.getResources().getDimension(R.dimen.listing_detail_address_top_margin_with_plan_shrunk);
                int margin = (int) (shrunkMargin + (fullMargin - shrunkMargin) * scrollPercentage + 0.5F);
                addressLayoutParams.setMargins(0, margin, 0, 0);
            }

            addressText.setLayoutParams(addressLayoutParams);
            ViewGroup.LayoutParams toolbarLayoutParams = toolbar.getLayoutParams();
            // Example: collapsed 56, expanded 200, fraction 0.5 gives (int)(56 + 72 + 0.5) = 128.
            toolbarLayoutParams.height = (int) (mToolbarCollapsedHeight + (toolbarExpandedHeight - mToolbarCollapsedHeight) * scrollPercentage + 0.5F);
            toolbar.setLayoutParams(toolbarLayoutParams);
            float addressScale = (mAddressTextShrunkSize + (mAddressTextFullSize - mAddressTextShrunkSize) * scrollPercentage) / mAddressTextFullSize;
            addressText.setScaleX(addressScale);
            addressText.setScaleY(addressScale);
        }

        /**
         * As the header collapses, the top padding grows toward the full status bar height and
         * elevation toward 8 pixels. An expanded fraction of 0.25 with a 72-pixel bar gives
         * padding 54 and elevation 6.
         */
        private void scaleToolbarMargin(float scrollPercentage, AppBarLayout appBarLayout) {
            float paddingTop = statusBarHeight * (1 - scrollPercentage);
            appBarLayout.setPadding(0, (int) (paddingTop), 0, 0);
            float elevation = (1 - scrollPercentage) * 8;
            ViewCompat.setElevation(appBarLayout, elevation);
        }

        private void showOverflowMenu(boolean isVisible) {
            if (isVisible != overflowMenuVisible) {
                Menu menu = toolbar.getMenu();
                int menuSize = menu.size();
                for (int i = 0; i < menuSize; i++) {
                    menu.getItem(i).setVisible(isVisible);
                }
                overflowMenuVisible = isVisible;
            }
        }

        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // mLastVerticalOffset starts at 0, so a call at the fully expanded offset 0 returns
            // before the division below.
            if (verticalOffset == this.mLastVerticalOffset) {
                return;
            } else {
                this.mLastVerticalOffset = verticalOffset;
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                // The offset runs from 0 when expanded to minus the scroll range when collapsed,
                // so this is the collapse fraction from 0 to 1.
                float scrollPercentage = (float) Math.abs(verticalOffset) / (float) totalScrollRange;
                // Changes of 1% or less since the last applied fraction are skipped, but the exact
                // ends 0 and 1 are always applied.
                if (scrollPercentage != 0.0F && scrollPercentage != 1.0F && Math.abs(mLastScrollPercentage - scrollPercentage) <= SCROLL_CHANGE_TOLERANCE) {
                    return;
                }

                this.mLastScrollPercentage = scrollPercentage;
                boolean scrollGreaterThanHalf = (double) scrollPercentage > 0.5D;
                // Reaches 0 at half collapse. Example: a fraction of 0.25 gives alpha 0.5.
                float fadeAlpha = 1.0F - scrollPercentage * 2.0F;
                if (fadeAlpha < 0.0F) {
                    fadeAlpha = 0.0F;
                }

                ListingDetailCoordinatorLayout.this.hideButton.setAlpha(fadeAlpha);
                ListingDetailCoordinatorLayout.this.estimatedCostText.setAlpha(fadeAlpha);
                ListingDetailCoordinatorLayout.this.priceReducedLabel.setAlpha(fadeAlpha);

                // Past half collapse, the toolbar shows the compact favorite button and the spacer
                // in place of the overflow menu, price label, cost and hide button. Below half,
                // the expanded set returns.
                if (scrollGreaterThanHalf) {
                    this.showOverflowMenu(false);
                    if (listingDetail != null && listingDetail.isSavable()) {
                        favoriteButton.setVisibility(VISIBLE);
                        heroSpacerView.setVisibility(View.VISIBLE);
                        ListingDetailCoordinatorLayout.this.resetSpacerWidth();
                    }
                    priceReducedLabel.setVisibility(GONE);
                    estimatedCostText.setVisibility(GONE);
                    if (listingDetail != null && listingDetail.supportHiding()) {
                        hideButton.setVisibility(View.GONE);
                    }
                } else {
                    this.showOverflowMenu(true);
                    if (listingDetail != null && listingDetail.supportHiding() && listingDetail.isGeneralMlsListing()) {
                        hideButton.setVisibility(View.VISIBLE);
                    }
                    favoriteButton.setVisibility(View.GONE);
                    heroSpacerView.setVisibility(View.VISIBLE);
                    priceReducedLabel.setVisibility((listingDetail != null && listingDetail.isPriceReduced()) ? VISIBLE : GONE);
                    estimatedCostText.setVisibility(View.VISIBLE);
                    // This hide comes after the VISIBLE call above, so below half collapse the
                    // spacer ends up gone.
                    heroSpacerView.setVisibility(GONE);
                }

                if (hasCallbackInterface()) {
                    ListingDetailCoordinatorLayout.this.callbackRef.get().onScrollProgress(scrollPercentage);
                }

                // Price bottom padding shrinks linearly to 0. Address top padding falls twice as
                // fast and is then halved: 20 at a fraction of 0.25 gives 10, applied as 5.
                int priceTextBottomPadding = (int) (ListingDetailCoordinatorLayout.this.priceBottomPadding - ListingDetailCoordinatorLayout.this.priceBottomPadding * scrollPercentage + 0.5);
                int addressTextTopPadding = (int) (ListingDetailCoordinatorLayout.this.addressTopPadding - ListingDetailCoordinatorLayout.this.addressTopPadding * scrollPercentage * 2.0F + 0.5);
                priceText.setPadding(ListingDetailCoordinatorLayout.this.priceText.getPaddingLeft(), ListingDetailCoordinatorLayout.this.priceText.getPaddingTop(), ListingDetailCoordinatorLayout.this.priceText.getPaddingRight(), priceTextBottomPadding);
                // Buildings keep the fixed address padding set in bindListing.
                if (!isBuilding) {
                    addressText.setPadding(0, addressTextTopPadding / 2, 0, (int) (addressBottomPadding * scrollPercentage + 0.5F));
                }

                toolbar.setPadding(this.getScrollingToolbarLeftPadding(scrollPercentage), 0, 0, 0);
                // Favorite and share top padding grow by up to 4 pixels: 8 becomes 12 when fully
                // collapsed.
                int favoriteButtonTopPadding = (int) (ListingDetailCoordinatorLayout.this.favoriteButtonTopPadding + 4.0F * scrollPercentage + 0.5);
                favoriteButton.setPadding(0, favoriteButtonTopPadding, 0, 0);
                shareButton.setPadding(0, favoriteButtonTopPadding, 0, 0);
                // The scaling helpers take the expanded fraction, where 1 means fully expanded.
                float expandedPercentage = 1.0F - scrollPercentage;
                this.scaleShrinkingFields(expandedPercentage);
                this.scaleHidingFields(expandedPercentage);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    this.scaleToolbarMargin(expandedPercentage, appBarLayout);
                    this.hideViewsBehindStatusBar(expandedPercentage);
                }

            }
        }
    }
}
