/*
 * Supplies the pages of a listing photo gallery to a ViewPager, one page per entry in the photo
 * list. A photo card loads its image asynchronously. When a tour flag is set, the slot two from
 * the end becomes a single cached ad view, and the slot before the other special slot becomes
 * either a lead form page or a photo card with contact buttons. Special positions are computed
 * from getCount, so the caller's list must already hold placeholder entries for them. The adapter
 * can observe a lifecycle to pause, resume and destroy the ad view, and it tells its callback once
 * when the first image loads or fails. Focus changes inside the lead form scroll its ScrollView to
 * the edited row.
 */
package com.belvelix.ldplib.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.belvelix.googleads.IGoogleAds;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.ldplib.R;
import com.belvelix.leadform.ILeadFormCallback;
import com.belvelix.leadform.util.LeadManager;
import com.belvelix.leadform.view.LeadFormCard;
import com.belvelix.realtor_core.javalib.model.ISmarterLeadUserHistory;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.ListingImageInfo;
import com.belvelix.realtor_core.javalib.model.activity.ActivityResultEnum;
import com.belvelix.realtor_core.javalib.model.domain.Legitimacy;
import com.belvelix.realtor_core.javalib.model.domain.Photo;
import com.belvelix.realtor_core.javalib.model.domain.SearchFilterAdKeyValues;
import com.belvelix.realtor_core.javalib.model.urlparams.AeParams;
import com.belvelix.realtor_core.javalib.model.urlparams.LexParams;
import com.belvelix.realtor_core.javalib.search.SearchManager;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.realtor_core.settings.RemoteConfig;
import com.belvelix.rximageloader.RxImageLoader;

import dagger.Lazy;

import java.util.List;

public class GalleryPagerAdapter extends PagerAdapter implements LifecycleObserver {
    private final List<Photo> photos;
    private final IGalleryPagerAdapterCallback callback;

    private boolean agentMode;
    private boolean agentLabels;
    private boolean showEmailButton;
    private boolean showPhoneButton;
    private boolean letterbox;
    /**
     * Places the special slots. With a tour, the ad slot is at count-2 and the lead slot at
     * count-3. Without a tour, the lead slot is at count-2.
     */
    private final boolean hasTour;
    private final ImageView.ScaleType scaleType;
    /**
     * Layout for photo cards. It must provide gallery_page_image and gallery_page_progress, and,
     * where buttons are shown, the agent and go-direct stubs.
     */
    private final int itemLayoutRes;
    private boolean useMediumImages;
    /**
     * One-way latch so callback.onFirstImageLoaded fires at most once per adapter, whichever of
     * success, failure or an empty list comes first.
     */
    private boolean firstImageLoaded = false;
    /**
     * Built lazily by getAdView and reused for every later instantiation of the ad slot until
     * onDestroy clears it.
     */
    private AdManagerAdView adView;
    private boolean showLeadFormCard;
    /**
     * leadFormCard, leadFormView and scrollView are assigned together in createLeadFormView and
     * stay null until a lead form page is built. The focus handlers check leadFormCard before
     * touching scrollView.
     */
    private LeadFormCard leadFormCard;
    private View leadFormView;
    private ScrollView scrollView;
    IGoogleAds googleAds;
    ILeadFormCallback leadFormCallback;
    /**
     * These lazies are handed to the lead form card when it is built, so setDependencies must run
     * before the lead form page is instantiated.
     */
    private Lazy<ISmarterLeadUserHistory> userHistory;
    private Lazy<LeadManager> leadManager;
    private Lazy<SearchManager> searchManager;
    private String adUnitPath;
    private boolean rental;
    private boolean newPlanHome;
    private ListingDetail listingDetail;
    private IUserStore userStore;
    private ISettings settings;
    private LexParams lexParams;
    private AeParams aeParams;
    private SearchFilterAdKeyValues adFilterValues;

    /**
     * Populates a pager with the photos of a listing, plus optional ad and lead form pages.
     */
    public GalleryPagerAdapter(final IGoogleAds googleAds, final boolean useMediumImages, final boolean showLeadFormCard, final List<Photo> photos,
                               final ImageView.ScaleType scaleType, final IGalleryPagerAdapterCallback callback, final boolean agentMode,
                               final boolean agentLabels, final boolean showEmailButton, final boolean showPhoneButton,
                               final boolean letterbox, final boolean newPlanHome, final boolean hasTour, final int itemLayoutRes,
                               @Nullable final Lifecycle lifecycle, final boolean isFirstTimeGoldSub, final String adUnitPath,
                               final boolean rental, ILeadFormCallback leadFormCallback,
                               final LexParams lexParams, final AeParams aeParams,
                               final ListingDetail listingDetail,
                               final SearchFilterAdKeyValues adFilterValues,
                               final IUserStore userStore,
                               final ISettings settings) {



        super();
        // With no lifecycle the ad view gets no pause, resume or destroy from here. The owner must
        // call onDestroy itself, as ListingDetailGalleryViewPager does.
        if (lifecycle != null) {
            lifecycle.addObserver(this);
        }
        this.googleAds = googleAds;
        this.useMediumImages = useMediumImages;
        this.showLeadFormCard = showLeadFormCard;
        this.photos = photos;
        this.scaleType = scaleType;
        this.callback = callback;
        this.agentMode = agentMode;
        this.agentLabels = agentLabels;
        this.showEmailButton = showEmailButton;
        this.showPhoneButton = showPhoneButton;
        this.letterbox = letterbox;
        this.hasTour = hasTour;
        this.itemLayoutRes = itemLayoutRes;
        this.newPlanHome = newPlanHome;
        this.leadFormCallback = leadFormCallback;
        this.adUnitPath = adUnitPath;
        this.rental = rental;
        this.lexParams = lexParams;
        this.aeParams = aeParams;
        this.listingDetail = listingDetail;
        this.adFilterValues = adFilterValues;
        this.userStore = userStore;
        this.settings = settings;
        // No photo will ever load for an empty or null list, so the first-image callback fires
        // immediately and callers waiting on it are not left hanging.
        if (photos == null || photos.isEmpty()) {
            notifyFirstImageLoaded();
        }
    }

    /**
     * This and scrollToFocusedEditVisible perform the same delayed scroll to the row. They differ
     * only in which focus event posts them.
     */
    private void scrollToFocusedEdit(final View editTextRow) {
        scrollToViewDelayed(scrollView, editTextRow);
    }

    private void scrollToFocusedEditVisible(final View editTextRow) {
        scrollToViewDelayed(scrollView, editTextRow);
    }

    /**
     * Posted to the scroll view's queue so the relayout runs after the current layout pass, not
     * inside the focus callback.
     */
    private void requestViewLayout(final View view) {
        scrollView.post(view::requestLayout);
    }

    /**
     * Text choice: a rental gets the rental prompt. Otherwise agentMode gets "like this home" and
     * the rest get "want to know more". Only non-rental text is restyled, centered and made
     * visible. Below API 23, setTextAppearance(int) is unavailable, so only the size 16 is
     * applied.
     */
    private void bindLeadFormTextLeft(@NonNull final View view) {
        final TextView requestInfoTextView = view.findViewById(R.id.gallery_lead_form_text_left);
        if (requestInfoTextView != null) {
            if (rental) {
                requestInfoTextView.setText(R.string.gallery_lead_interested_in_rental);
            } else {
                if (agentMode) {
                    requestInfoTextView.setText(R.string.gallery_lead_like_this_home);
                } else {
                    requestInfoTextView.setText(R.string.gallery_lead_want_to_know_more);
                }
            }
            if (!rental) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestInfoTextView.setTextAppearance(R.style.gallery_lead_form_left_text);
                } else {
                    requestInfoTextView.setTextSize(16);
                }
                requestInfoTextView.setGravity(Gravity.CENTER_HORIZONTAL);
                requestInfoTextView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Picks the text the same way as bindLeadFormTextLeft, but has no pre-API-23 fallback, so
     * older devices keep the layout's text style.
     */
    private void bindLeadFormTextRight(@NonNull final View view) {
        final TextView letUsHelpTextView = view.findViewById(R.id.gallery_lead_form_text_right);
        if (letUsHelpTextView != null) {
            if (rental) {
                letUsHelpTextView.setText(R.string.gallery_lead_ask_availability);
            } else {
                if (agentMode) {
                    letUsHelpTextView.setText(R.string.gallery_lead_agent_can_answer);
                } else {
                    letUsHelpTextView.setText(R.string.gallery_lead_connect_local_agent);
                }
            }
            if (!rental) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    letUsHelpTextView.setTextAppearance(R.style.gallery_lead_form_right_text);
                }
                letUsHelpTextView.setGravity(Gravity.CENTER_HORIZONTAL);
                letUsHelpTextView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * False until a lead form page has been created; after that, it defers to the card.
     */
    public boolean hasMovingDialog() {
        return leadFormCard != null && leadFormCard.showMovingDialogForRentals();
    }

    /**
     * Hides leadFormView while a field is being edited. The row is read before posting, and the
     * scroll is posted twice, through scrollView.post and then a Handler. It therefore runs after
     * the visibility change has been queued for layout.
     */
    void onEditFocusStart() {
        if (leadFormCard == null) {
            return;
        }
        final View editTextRow = leadFormCard.getEditTextParentInFocus();
        if (leadFormView != null) {
            leadFormView.setVisibility(View.GONE);
        }
        scrollView.post(() -> scrollToFocusedEdit(editTextRow));
    }

    /**
     * Mirror of onEditFocusStart: restores leadFormView, then scrolls the row back into view once
     * layout has caught up.
     */
    void onEditFocusEnd() {
        if (leadFormCard == null) {
            return;
        }
        final View editTextRow = leadFormCard.getEditTextParentInFocus();
        if (leadFormView != null) {
            leadFormView.setVisibility(View.VISIBLE);
        }
        scrollView.post(() -> scrollToFocusedEditVisible(editTextRow));
    }

    /**
     * Ignored until the lead form exists. createLeadFormView sets its own origin id, so a call
     * made earlier is lost.
     */
    void setOriginId(String originId) {
        if (leadFormCard == null) {
            return;
        }

        leadFormCard.setOriginId(originId);
    }

    void setDependencies(Lazy<ISmarterLeadUserHistory> userHistory, Lazy<LeadManager> leadManager,
                         Lazy<SearchManager> searchManager) {
        this.userHistory = userHistory;
        this.leadManager = leadManager;
        this.searchManager = searchManager;
    }

    /**
     * Skips all buttons in the post-connection experience unless agentMode is set. Buttons go only
     * on the lead slot, need a callback, and need at least one of the email or phone flags. Each
     * ViewStub can inflate only once, which holds here because every page inflates a fresh layout.
     */
    private void setupAgentButtons(@NonNull final View imageCardView, final int position) {
        if (settings.isPostConnectionExperience(userStore) && !agentMode) {
            return;
        }
        final boolean shouldShowLeadButtons = isLeadFormPosition(position);
        if (callback != null && shouldShowLeadButtons &&
                (showEmailButton || showPhoneButton)) {
            if (agentMode) {
                final ViewStub stub = imageCardView.findViewById(R.id.gallery_agent_buttons_stub);
                stub.inflate();
                imageCardView.findViewById(R.id.gallery_email_agent_button).setOnClickListener(this::onEmailClicked);
                imageCardView.findViewById(R.id.gallery_call_agent_button).setOnClickListener(this::onPhoneClicked);
                if (!showEmailButton)
                    imageCardView.findViewById(R.id.gallery_email_agent_button).setVisibility(View.GONE);
                if (!showPhoneButton)
                    imageCardView.findViewById(R.id.gallery_call_agent_button).setVisibility(View.GONE);
                if (agentLabels) {
                    ((Button) imageCardView.findViewById(R.id.gallery_email_agent_button)).setText("EMAIL AGENT");
                    ((Button) imageCardView.findViewById(R.id.gallery_call_agent_button)).setText("CALL AGENT");
                }
            } else {
                final ViewStub stub = imageCardView.findViewById(R.id.gallery_go_direct_stub);
                stub.inflate();
                bindGoDirectButton(imageCardView);
            }
        }
    }

    /**
     * A null row means nothing is focused, so there is no scroll. new Handler() binds to the
     * calling thread's looper, which defers the scroll to a later message.
     */
    private void scrollToViewDelayed(final ScrollView scrollView, final View editTextRow) {
        if (editTextRow == null) {
            return;
        }
        new Handler().post(() -> smoothScrollToView(scrollView, editTextRow));
    }

    /**
     * Sums getTop up the parent chain until parentView is reached. Example: a row at top 40 inside
     * a container at top 300, whose parent is parentView, gives 40 + 300 = 340. If the chain ends
     * first, the sum stops at the root.
     */
    private int getOffsetTop(@NonNull final View currentView, @NonNull final View parentView) {
        final ViewParent parent = currentView.getParent();
        if (parent == null) {
            return 0;
        } else if (parent == parentView) {
            return currentView.getTop();
        } else {
            return currentView.getTop() + getOffsetTop((View) parent, parentView);
        }
    }

    /**
     * The offset is measured within the ScrollView's single child, which is the content coordinate
     * space that smoothScrollTo expects. The horizontal position is always 0.
     */
    private void smoothScrollToView(@NonNull final ScrollView scrollView, @NonNull final View view) {
        scrollView.smoothScrollTo(0, getOffsetTop(view, scrollView.getChildAt(0)));
    }

    /**
     * The object is the view that instantiateItem added and returned as its key.
     */
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Counts only REAL entries, so placeholder pages are excluded.
     */
    public int getRealPhotoCount() {
        int count = 0;
        for (Photo photo : photos) {
            if (photo.getLegitimacy() == Legitimacy.REAL) {
                count++;
            }
        }
        return count;
    }

    /**
     * Drops the trailing special slots: 3 with a tour and 2 without. Example: 12 entries with a
     * tour give 9.
     */
    public int getNavigablePhotoCount() {
        if (hasTour)
            return getCount() - 3;
        else
            return getCount() - 2;
    }

    /**
     * Every list entry is a page, placeholders included. A null list counts as 0.
     */
    public int getCount() {
        if (photos == null || photos.isEmpty()) {
            return 0;
        } else {
            return photos.size();
        }
    }

    /**
     * One-based over all pages. Position 0 of 10 entries gives "1 of 10", and placeholder pages
     * are counted too.
     */
    public CharSequence getPageTitle(int position) {
        return "" + (position + 1) + " of " + getCount();
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    /**
     * Used only by the go-direct button. It reports an email action and, unlike onEmailClicked,
     * also sends an analytics event.
     */
    private void notifyEmailClick() {
        if (callback != null) {
            callback.onLeadAction(ActivityResultEnum.EMAIL_BUTTON_CLICK);
            new AnalyticEventBuilder()
                    .setAction(Action.LDP_PHOTO_GALLERY_LEAD_BUTTON_CLICK)
                    .send();
        }
    }

    private void onGoDirectClicked(final View view) {
        notifyEmailClick();
    }

    private void onEmailClicked(final View view) {
        if (callback != null) {
            callback.onLeadAction(ActivityResultEnum.EMAIL_BUTTON_CLICK);
        }
    }

    private void onPhoneClicked(final View view) {
        if (callback != null) {
            callback.onLeadAction(ActivityResultEnum.PHONE_BUTTON_CLICK);
        }
    }

    /**
     * Three outcomes. The ad slot needs the tour position, a listing with a property resource
     * type, and no tracking opt-out. Otherwise a photo card is inflated and then replaced by the
     * lead form page when that page is enabled with a callback. If it is not replaced, the card
     * gets buttons and an image.
     */
    @NonNull
    public Object instantiateItem(final ViewGroup container, final int position) {
        View imageCardView;
        if (isTourPosition(position) && listingDetail != null && listingDetail.getPropertyResourceType() != null && !userStore.isUserDataTrackingOptedOut()) {
            imageCardView = getAdView(container.getContext());
        } else {
            // Inflate the photo card; the lead form page replaces it
            imageCardView = View.inflate(container.getContext(), itemLayoutRes, null);

            if (isLeadFormPosition(position) && showLeadFormCard && leadFormCallback != null) {
                imageCardView = createLeadFormView(container.getContext());
            } else {
                setupAgentButtons(imageCardView, position);

                final ImageView imageView = imageCardView.findViewById(R.id.gallery_page_image);
                final ProgressBar progressView = imageCardView.findViewById(R.id.gallery_page_progress);

                final String url;
                // A position past the end of the list falls back to the first photo's URL. An
                // empty list yields an empty URL.
                if (position >= photos.size()) {
                    url = photos.isEmpty() ? "" : getImageUrl(new ListingImageInfo(photos.get(0).href));
                } else {
                    ListingImageInfo imageInfo = new ListingImageInfo(photos.get(position).href);
                    url = getImageUrl(imageInfo);
                }

                // Letterboxing fits the whole image inside the view on a black background.
                if (this.letterbox) {
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    imageView.setBackgroundColor(Color.BLACK);
                }

                // Both outcomes feed the first-image latch. The progress view is shown while
                // loading, and the error drawable is shown on failure.
                RxImageLoader.load(url).setScaleType(scaleType).onSuccess(this::onImageLoaded)
                        .onFailure(this::onImageLoadFailed).setErrorResource(R.drawable.gallery_photo_load_error).subSampleScale(0.25f).setProgressView(progressView).with(imageCardView.getContext()).into(imageView);
            }
        }
        // The view itself is the page key, which isViewFromObject checks by identity.
        container.addView(imageCardView);
        return imageCardView;
    }

    /**
     * Only the first call uses its context. Later calls return the cached view until onDestroy
     * clears it.
     */
    private View getAdView(Context context) {
        if (adView == null) {
            adView = googleAds.buildAdView(context, settings, listingDetail, showLeadFormCard, false, adUnitPath, null, adFilterValues);
        }

        return adView;
    }

    /**
     * Medium images are used only when useMediumImages is true and no lead form card is shown.
     * Example: true and false gives medium, while any other combination gives large.
     */
    private String getImageUrl(ListingImageInfo listingImageInfo) {
        return !useMediumImages || showLeadFormCard ?
                listingImageInfo.getLargeUrl() : listingImageInfo.getMediumUrl();
    }

    /**
     * Clearing the field lets a later ad slot build a fresh view rather than reuse a destroyed
     * one.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (adView != null) {
            adView.resume();
        }
    }

    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    /**
     * Returns the bitmap unchanged so the loader still displays it.
     */
    Bitmap onImageLoaded(final Bitmap bitmap) {
        notifyFirstImageLoaded();
        return bitmap;
    }


    private void onImageLoadFailed(@Nullable final Throwable throwable) {
        notifyFirstImageLoaded();
    }

    private void notifyFirstImageLoaded() {
        if (!firstImageLoaded) {
            if (callback != null) {
                callback.onFirstImageLoaded();
            }
            firstImageLoaded = true;
        }
    }

    /**
     * Inflated without a parent, because instantiateItem adds it to the container. Each call
     * overwrites leadFormCard, leadFormView and scrollView, so the focus handlers and setOriginId
     * act on the most recently built lead form page.
     */
    private View createLeadFormView(Context context) {
        final View view = LayoutInflater.from(context).inflate(R.layout.gallery_lead_form_page, null);
        leadFormCard = view.findViewById(R.id.gallery_lead_form_card);
        leadFormView = view.findViewById(R.id.gallery_lead_form_view);
        leadFormCard.suppressImage();
        leadFormCard.setDependencies(userHistory, leadManager, searchManager);
        leadFormCard.setUserStore(userStore);
        leadFormCard.setSettings(settings);
        leadFormCard.setModel(listingDetail);
        leadFormCard.setCallbackListener(leadFormCallback);
        leadFormCard.setFocusCallbackListener(focusedView -> requestViewLayout(focusedView));
        // Default origin id. A later setOriginId call replaces it.
        leadFormCard.setOriginId("ldp:full_screen_photo_carousel_end:lead_cta_email");
        leadFormCard.setLexTrackingData("gallery", lexParams, aeParams);
        scrollView = view.findViewById(R.id.gallery_lead_form_scroll_view);
        bindLeadFormTextRight(view);
        bindLeadFormTextLeft(view);
        return view;
    }

    /**
     * Label choice: without newPlanHome it reads "contact agent". With newPlanHome, it reads
     * "request details" or "contact builder" (by isFlipTheMarketEnabled) only when the remote flag
     * and both listing checks pass, and "request info" otherwise. listingDetail is read only on
     * the newPlanHome path.
     */
    private void bindGoDirectButton(@NonNull final View view) {
        final Button ctaButton = view.findViewById(R.id.gallery_go_direct_button);

        final TextView titleTextView = view.findViewById(R.id.gallery_go_direct_title);
        titleTextView.setText(R.string.gallery_go_direct_title);

        if (newPlanHome) {
            if (RemoteConfig.isNewHomeGoDirectEnabled(view.getContext())
                    && listingDetail.isNewPlanOrSpecHomeNonBDX()
                    && listingDetail.isNotBuilderPurchasedProduct()) {
                if (listingDetail.isFlipTheMarketEnabled()) {
                    ctaButton.setText(R.string.ldp_lead_request_details);
                } else {
                    ctaButton.setText(R.string.gallery_go_direct_contact_builder);
                }
            } else {
                ctaButton.setText(R.string.gallery_go_direct_request_info);
            }
        } else {
            ctaButton.setText(R.string.gallery_go_direct_contact_agent);
        }
        ctaButton.setOnClickListener(this::onGoDirectClicked);
    }

    /**
     * Example: with 10 entries the ad slot is position 8. The position > 0 check excludes a
     * two-entry list, where count-2 would be the first page.
     */
    private boolean isTourPosition(int position) {
        return hasTour && position > 0 && position == getCount() - 2;
    }

    /**
     * Example: with 10 entries the lead slot is 7 with a tour and 8 without.
     */
    private boolean isLeadFormPosition(int position) {
        return hasTour
                ? position == getCount() - 3
                : position == getCount() - 2;
    }

    /**
     * onLeadAction receives EMAIL_BUTTON_CLICK or PHONE_BUTTON_CLICK from the button handlers.
     * onFirstImageLoaded is called at most once per adapter.
     */
    public interface IGalleryPagerAdapterCallback {

        void onLeadAction(ActivityResultEnum action);

        void onFirstImageLoaded();
    }
}
