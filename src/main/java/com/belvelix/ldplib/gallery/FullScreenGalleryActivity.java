/*
 * Shows a listing's photos full screen in a swipeable pager, with an optional lead-form page after
 * the last photo. onCreate binds the views and loads the listing details off the main thread.
 * bindListing then reads the launch extras, builds the adapter for the chosen photo category and
 * wires page changes to the cast manager, the page indicator and the button and background state.
 * currentPosition and leadFormPosition are shared by the page listener, the lifecycle callbacks
 * and the results sent back on exit, where currentPosition - 1 is returned as KEY_POSITION. The
 * keyboard layout listener is attached in onResume and detached in onPause.
 */
package com.belvelix.ldplib.gallery;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.belvelix.androidlib.util.NoNetworkSnackBar;
import com.belvelix.androidlib.util.PhotoGalleryUtil;
import com.belvelix.androidlib.view.CircularPageIndicatorTextView;
import com.belvelix.androidlib.view.CircularViewPagerHandler;
import com.belvelix.googleads.IGoogleAds;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.ldplib.R;
import com.belvelix.ldplib.cast.IListingChromecastManager;
import com.belvelix.ldplib.cast.ListingChromecastManager;
import com.belvelix.ldplib.utils.WebLink;
import com.belvelix.leadform.ILeadFormCallback;
import com.belvelix.leadform.util.LeadManager;
import com.belvelix.realtor_core.javalib.listing.ListingManager;
import com.belvelix.realtor_core.javalib.messages.SaveContactedMessage;
import com.belvelix.realtor_core.javalib.model.ISmarterLeadUserHistory;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.activity.ActivityResultEnum;
import com.belvelix.realtor_core.javalib.model.domain.SearchFilterAdKeyValues;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;
import com.belvelix.realtor_core.javalib.model.urlparams.AeParams;
import com.belvelix.realtor_core.javalib.model.urlparams.LexParams;
import com.belvelix.realtor_core.javalib.search.SearchManager;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.network.moveanalytictracking.LinkName;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.realtor_core.settings.RemoteConfig;
import com.belvelix.realtor_core.utils.Strings;
import com.belvelix.rximageloader.util.ImageUtils;

import dagger.Lazy;
import dagger.android.AndroidInjection;

import java.util.List;

import javax.inject.Inject;


import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FullScreenGalleryActivity extends AppCompatActivity {
    Toolbar toolbar;
    ViewPager viewPager;
    CircularPageIndicatorTextView pageIndicator;
    View rootLayout;
    MaterialButton contactButton;
    @Inject
    Lazy<ListingManager> listingManager;
    @Inject
    Lazy<ISmarterLeadUserHistory> smarterLeadHistory;
    @Inject
    Lazy<LeadManager> leadManager;
    @Inject
    Lazy<SearchManager> searchManager;
    @Inject
    IGoogleAds googleAds;
    @Inject
    IUserStore userStore;
    @Inject
    ISettings settings;
    /**
     * Built in onCreate rather than injected, and onResume and onPause forward to it, so it must
     * exist before either of them runs.
     */
    IListingChromecastManager chromecastManager;
    private ListingDetail listingDetail;
    private GalleryPagerAdapter pagerAdapter;
    /**
     * Index of the page shown in the pager. It stays 0 until restored state or bindListing sets
     * it, and then changes on each page selection.
     */
    private int currentPosition = 0;
    /**
     * Held so removeLayoutListener detaches the same instance that addLayoutListener registered; a
     * fresh method reference would be a different object and would not be removed.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    boolean isLandscape = false;
    private boolean isTransparentLeadEnabled = false;
    /**
     * Adapter index of the lead-form page. While it is -1, updateButtonsForPosition treats no page
     * as the form. bindListing sets it to the navigable photo count, so photos fill indices 0 to
     * count - 1 and the form sits at count.
     */
    int leadFormPosition = -1;
    boolean leadFormEnabled = false;
    /**
     * Trigger label for the lead-modal impression event. trackEmailLeadImpression clears it after
     * each call, so a given value is reported at most once.
     */
    String modalTrigger = null;
    ILeadFormCallback leadFormCallback = null;
    /**
     * Created along with the activity; onResume and onPause forward the lifecycle to it.
     */
    private NoNetworkSnackBar noNetworkSnackBar = new NoNetworkSnackBar(this);

    /**
     * Turns the adapter's lead actions into the activity result and closes the gallery. Email and
     * phone clicks pass their own enum codes, and any other action gives RESULT_OK.
     */
    private class GalleryPagerAdapterCallback implements GalleryPagerAdapter.IGalleryPagerAdapterCallback {

        @Override
        public void onLeadAction(ActivityResultEnum leadAction) {
            if (leadAction == ActivityResultEnum.EMAIL_BUTTON_CLICK) {
                setResult(ActivityResultEnum.EMAIL_BUTTON_CLICK.getCode());
            } else if (leadAction == ActivityResultEnum.PHONE_BUTTON_CLICK) {
                setResult(ActivityResultEnum.PHONE_BUTTON_CLICK.getCode());
            } else {
                setResult(RESULT_OK);
            }
            finish();
        }

        @Override
        public void onFirstImageLoaded() {

        }
    }

    /**
     * Counterpart of addLayoutListener, called from onPause.
     */
    private void removeLayoutListener() {
        getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Returns early until both the listing and the button exist. The transparent-lead flag takes
     * priority over every other case. New plan or spec homes get the direct label only when the
     * remote flag is on, the listing is non-BDX and it is not builder purchased; even then
     * flip-the-market switches back to the transparent label. All other listings get the default
     * label.
     */
    private void updateContactButtonText() {
        if (listingDetail == null || contactButton == null) return;
        int text;
        if (isTransparentLeadEnabled) {
            text = R.string.contact_button_transparent_lead;
        } else if (listingDetail.isNewPlanOrSpecHome()) {
            if (RemoteConfig.isNewHomeGoDirectEnabled(this) && listingDetail.isNewPlanOrSpecHomeNonBDX()
                    && listingDetail.isNotBuilderPurchasedProduct()) {
                text = listingDetail.isFlipTheMarketEnabled() ? R.string.contact_button_transparent_lead : R.string.contact_button_new_home_direct;
            } else {
                text = R.string.contact_button_new_home;
            }
        } else {
            text = R.string.contact_button_default;
        }
        contactButton.setText(text);
    }

    /**
     * Shows the contact button only when the lead form is enabled, the device is not in landscape,
     * and the page comes before the lead-form page. Example: with 10 photos and leadFormPosition
     * 10, position 9 shows the button and position 10 hides it. Only the exact lead-form page gets
     * the form background, a hidden indicator and the form nav icon; every other page restores the
     * gallery look.
     */
    private void updateButtonsForPosition(int position) {
        if (listingDetail == null) return;
        final boolean isLeadFormPosition = leadFormPosition != -1 && position >= leadFormPosition;
        final boolean visible = leadFormEnabled && !isLeadFormPosition
                && !isLandscape;
        if (contactButton != null) contactButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (leadFormEnabled && position == leadFormPosition) {
            rootLayout.setBackgroundColor(getResources().getColor(R.color.full_screen_gallery_lead_form_background));
            pageIndicator.setVisibility(View.GONE);
            toolbar.setNavigationIcon(R.drawable.full_screen_gallery_lead_form_nav_icon);
        } else {
            rootLayout.setBackgroundColor(getResources().getColor(R.color.full_screen_gallery_background));
            pageIndicator.setVisibility(View.VISIBLE);
            toolbar.setNavigationIcon(R.drawable.full_screen_gallery_nav_icon);
        }
    }

    /**
     * When a trigger is set, sends the impression event and switches the adapter's origin id to
     * the contact-agent link. The trigger is cleared in either case. It reads listingDetail
     * without a null check, so it must run after bindListing, and here it is reached only from the
     * page listener installed there.
     */
    private void trackEmailLeadImpression() {
        if (!Strings.isEmpty(modalTrigger)) {
            String siteSection = PropertyStatus.getPropertyStatusForTracking(listingDetail.getPropertyStatus());
            new AnalyticEventBuilder().setAction(Action.EMAIL_LEAD_MODAL_IMPRESSION).setSiteSection(siteSection)
                    .setModalTrigger(modalTrigger).send();
            pagerAdapter.setOriginId(LinkName.LDP_LARGE_PHOTO_GALLERY_CONTACT_AGENT.getLinkName());
        }
        modalTrigger = null;
    }

    /**
     * Each resume adds one listener and each pause removes it, so listeners do not pile up across
     * resumes.
     */
    private void addLayoutListener() {
        layoutListener = this::adjustForKeyboard;
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Builds the explicit intent that starts this activity. The extra keys must match the ones
     * read in onCreate and bindListing. The index, lex, ae and search values are read back with
     * getSerializableExtra casts, so they travel as Serializable extras.
     */
    public static Intent createIntent(Context context,
                                      PropertyIndex propertyIndex, boolean isRental,
                                      boolean isEmailLeadButtonVisible, boolean isPhoneLeadButtonVisible,
                                      int galleryPosition, int categoryPosition, LexParams lexParams,
                                      AeParams aeParams, SearchFilterAdKeyValues searchFilterAdKeyValues) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), FullScreenGalleryActivity.class.getName());
        intent.putExtra("id_item", propertyIndex);
        intent.putExtra("is_rental", isRental);

        intent.putExtra("is_email_lead_button_visible", isEmailLeadButtonVisible);
        intent.putExtra("is_phone_lead_button_visible", isPhoneLeadButtonVisible);

        intent.putExtra("gallery_position", galleryPosition);
        intent.putExtra("category_position", categoryPosition);
        intent.putExtra("lex_params", lexParams);
        intent.putExtra("ae_params", aeParams);
        intent.putExtra("search_key_values", searchFilterAdKeyValues);
        return intent;
    }

    /**
     * Treats the window as hosting the soft keyboard when the visible frame is more than 15%
     * shorter than the root view. The padding keeps the content above the keyboard, and the
     * adapter is told when editing focus starts or ends.
     */
    private void adjustForKeyboard() {
        if (rootLayout != null) {
            final Rect outRect = new Rect();
            rootLayout.getWindowVisibleDisplayFrame(outRect);
            int rootHeight = rootLayout.getHeight();
            // Example: a root of 2000px with a visible frame 1200px tall gives a diff of 800,
            // which is above 300, so the bottom padding becomes 800. A diff of 100 clears the
            // padding.
            final int heightDiff = rootHeight - (outRect.bottom - outRect.top);
            // A large loss of visible height means the soft keyboard is showing
            if (heightDiff > (rootHeight * .15)) {
                rootLayout.setPadding(0, 0, 0, heightDiff);
                if (pagerAdapter != null) pagerAdapter.onEditFocusStart();
            } else {
                rootLayout.setPadding(0, 0, 0, 0);
                if (pagerAdapter != null) pagerAdapter.onEditFocusEnd();
            }
        }
    }

    /**
     * Reports BACK_NAVIGATION_ARROW_CLICK. KEY_POSITION is added only when the current page is not
     * the lead-form page, whose index equals the navigable count. Example: 10 photos on page 4
     * sends 3, while page 10 sends no extra.
     */
    private void onBackArrowClick(View v) {
        Intent i = new Intent();
        if (pagerAdapter != null && currentPosition != pagerAdapter.getNavigablePhotoCount()) {
            i.putExtra("KEY_POSITION", currentPosition - 1);
        }
        setResult(ActivityResultEnum.BACK_NAVIGATION_ARROW_CLICK.getCode(), i);
        finish();
    }

    private void onDetailsLoaded(ListingDetail response) {
        bindListing(response);
    }

    /**
     * Any failure to load the details closes the gallery without setting a result here.
     */
    private void onDetailsError(Throwable throwable) {
        finish();
    }

    /**
     * Unlike the toolbar arrow, this path always puts KEY_POSITION with RESULT_OK, even on the
     * lead-form page.
     */
    @Override
    public void onBackPressed() {
        Intent output = new Intent();
        output.putExtra("KEY_POSITION", currentPosition - 1);
        setResult(RESULT_OK, output);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // AndroidInjection expects injection before super.onCreate, so the injected fields are set
        // before anything else in the activity runs.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_gallery);
        chromecastManager = new ListingChromecastManager(this);
        toolbar = findViewById(R.id.full_screen_gallery_toolbar);
        viewPager = findViewById(R.id.full_screen_gallery_view_pager);
        pageIndicator = findViewById(R.id.full_screen_gallery_page_indicator);
        rootLayout = findViewById(R.id.full_screen_gallery_root);
        contactButton = findViewById(R.id.full_screen_gallery_contact_button);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(this::onBackArrowClick);
        ActionBar actionbar = getSupportActionBar();
        actionbar.setDisplayHomeAsUpEnabled(true);
        actionbar.setDisplayShowHomeEnabled(true);
        actionbar.setTitle(null);

        // Details are fetched on the io scheduler and delivered on the main thread, because
        // bindListing touches views. Errors go to onDetailsError, which finishes the activity.
        listingManager.get().getDetailsByPropertyIndex((PropertyIndex) getIntent().getSerializableExtra("id_item"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::onDetailsLoaded, throwable -> onDetailsError(throwable));
    }

    @Override
    protected void onPause() {
        super.onPause();
        chromecastManager.onActivityPause();
        noNetworkSnackBar.onPause();
        removeLayoutListener();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            currentPosition = savedInstanceState.getInt("gallery_position");
            leadFormPosition = savedInstanceState.getInt("leadform_pos");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        chromecastManager.onActivityResume();
        noNetworkSnackBar.onResume();
        // Read on each resume, because landscape hides the contact button in
        // updateButtonsForPosition.
        isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        updateButtonsForPosition(currentPosition);
        addLayoutListener();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("gallery_position", currentPosition);
        // Saves the navigable photo count as the lead-form index, which is the same value
        // bindListing assigns.
        if (pagerAdapter != null) outState.putInt("leadform_pos", pagerAdapter.getNavigablePhotoCount());
    }

    /**
     * Runs once the details arrive. It reads the launch extras, builds the adapter from the
     * selected category's photos, syncs the indicator, the cast photo and the pager to
     * currentPosition, and installs the page listeners. Only then does it fix the lead-form index
     * and button state. It uses listing data from the response it is given.
     */
    void bindListing(ListingDetail response) {
        this.listingDetail = response;
        Intent intent = getIntent();

        boolean isRental = intent.getBooleanExtra("is_rental", false);
        boolean isEmailLeadButtonVisible = intent.getBooleanExtra("is_email_lead_button_visible", false);
        boolean isPhoneLeadButtonVisible = intent.getBooleanExtra("is_phone_lead_button_visible", false);
        PropertyIndex propertyIndex = (PropertyIndex) getIntent().getSerializableExtra("id_item");
        // A plan id in the property index marks a selected new plan.
        boolean isNewPlanSelected = propertyIndex != null && propertyIndex.getPlanId() != null;
        int galleryPosition = intent.getIntExtra("gallery_position", 0);
        int category = intent.getIntExtra("category_position", 0);
        LexParams lexParams = (LexParams) intent.getSerializableExtra("lex_params");
        AeParams aeParams = (AeParams) intent.getSerializableExtra("ae_params");
        SearchFilterAdKeyValues searchFilterAdKeyValues = (SearchFilterAdKeyValues) intent.getSerializableExtra("search_key_values");

        // The category extra picks one entry from the categorized photos. getSecond is its photo
        // list, and getFirst, read below, is the category name used to choose the ad type.
        List photos = PhotoGalleryUtil.getCategorizedPhotosWithAll(response.getPhotos()).get(category).getSecond();
        // Placeholders are added to the same list before the adapter is built, so they are part of
        // what the adapter receives.
        GalleryUtils.addPlaceholderPhotos(response, photos, false);

        // The lead form needs both the setting and the listing to allow it, and is skipped when
        // the post-connection experience applies to both the user and the listing. Otherwise
        // leadFormCallback stays null and leadFormEnabled stays false, which keeps the contact
        // button hidden.
        if (settings.isLeadFormLargeGalleryEnabled() && response.isLeadFormVisible()
                && !(settings.isPostConnectionExperience(userStore) && response.isPostConnectionExperienceEligible())) {
            leadFormEnabled = true;
            leadFormCallback = new ILeadFormCallback() {
                @Override
                public void onLeadSubmit() {
                    // While the adapter has a moving dialog open, submit does not close the
                    // gallery; onMovingQuoteDismiss closes it afterwards.
                    if (!pagerAdapter.hasMovingDialog()) {
                        setResult(RESULT_OK);
                        finish();
                    }
                }

                @Override
                public void onMovingQuoteDismiss() {
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onPrivacyPolicyLinkClick(Context context, String privacyPolicyUrl) {
                    WebLink.openWebLink(context, privacyPolicyUrl, null);
                }

                @Override
                public void saveContactedListing(PropertyIndex propertyIndex) {
                    if (userStore.isGuestOrActiveUser()) {
                        // Posted sticky so that a subscriber registering later still receives the
                        // message.
                        EventBus.getDefault().postSticky(new SaveContactedMessage(propertyIndex));
                    }
                }
            };
        }
        final boolean withAgentData = !userStore.isUserDataTrackingOptedOut();
        // A local that shadows the field; the field itself is set from the same expression further
        // down.
        boolean isTransparentLeadEnabled = settings.isTransparentLeadExperienceEnabled() && response != null && response.isFlipTheMarketEnabled();
        String adType = PhotoGalleryUtil.getAdTypeByCategoryName(PhotoGalleryUtil.getCategorizedPhotosWithAll(response.getPhotos()).get(category).getFirst());
        (pagerAdapter = new GalleryPagerAdapter(googleAds, ImageUtils.getImageLoader(this), true,
                photos, ImageView.ScaleType.FIT_CENTER,
                new GalleryPagerAdapterCallback(), isRental, response != null && response.isDisplayingOpcityTollFreeNumber(),
                isEmailLeadButtonVisible, isPhoneLeadButtonVisible, false, isNewPlanSelected, withAgentData,
                R.layout.full_screen_gallery_page, getLifecycle(), true, adType, isTransparentLeadEnabled, leadFormCallback,
                lexParams, aeParams, response, searchFilterAdKeyValues, userStore, settings))
                .setDependencies(smarterLeadHistory, leadManager, searchManager);
        // The launch position applies only while currentPosition is still 0, so a restored
        // position wins. Example: extra 5 with a restored 0 gives 5, and with a restored 3 it
        // stays 3.
        if (currentPosition == 0 && galleryPosition > 0) {
            currentPosition = galleryPosition;
        }

        pageIndicator.setPageInfo(pagerAdapter.getNavigablePhotoCount(), currentPosition);

        // Category 0 maps the pager index to the real photo index. Other categories pass the photo
        // object at that index instead.
        if (category == 0) {
            chromecastManager.setListingPhoto(listingDetail, GalleryUtils.getRealPhotoIndex(pagerAdapter, currentPosition));
        } else {
            chromecastManager.setListingPhotoFromObject(listingDetail, GalleryUtils.getPhotoAt(pagerAdapter, currentPosition));
        }

        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentPosition);
        // Keeps three pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                if (category == 0) {
                    chromecastManager.setListingPhoto(listingDetail, GalleryUtils.getRealPhotoIndex(pagerAdapter, position));
                } else {
                    chromecastManager.setListingPhotoFromObject(listingDetail, GalleryUtils.getPhotoAt(pagerAdapter, position));
                }
                updateButtonsForPosition(position);
                pageIndicator.setCurrentPage(position);
                // The origin id is reset on every page change. On the lead-form page,
                // trackEmailLeadImpression may then replace it with the contact-agent link.
                pagerAdapter.setOriginId("ldp:full_screen_photo_carousel_end:lead_cta_email");
                if (position == leadFormPosition) {
                    trackEmailLeadImpression();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Adds the circular paging behaviour as a second page-change listener on the same pager.
        CircularViewPagerHandler pagerHandler = new CircularViewPagerHandler(viewPager);
        viewPager.addOnPageChangeListener(pagerHandler);

        // Must be set before updateContactButtonText, which reads this field.
        this.isTransparentLeadEnabled = settings.isTransparentLeadExperienceEnabled()
                && listingDetail != null && listingDetail.isFlipTheMarketEnabled();
        updateContactButtonText();

        // Set last, after the adapter holds every photo and placeholder. The following call then
        // applies the button and background state with the real index.
        leadFormPosition = pagerAdapter.getNavigablePhotoCount();
        updateButtonsForPosition(currentPosition);
    }
}
