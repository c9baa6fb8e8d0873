/*
 * Shows one listing-detail page as an Android view that a presenter drives through LdpContract:
 * the presenter pushes listing data, view states and results in, and taps go back to it. Most
 * child views sit in ViewStubs that the ensure methods inflate on first use, so many fields stay
 * null until a feature is used, and most methods check for that. initialize and setPresenter must
 * both run before a listing is shown, because inflating the cards area reads the injected
 * dependencies, the lifecycle owner and the presenter. The bottom bar's buttons and visibility are
 * recomputed from the listing, settings and soft-keyboard state, and a 500 ms animator cross-fades
 * loading, error and normal content.
 */
package com.belvelix.ldplib;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.appboy.ui.inappmessage.AppboyInAppMessageManager;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButton;
import com.belvelix.androidlib.firebase.FirebaseNonFatalErrorHandler;
import com.belvelix.androidlib.mortgage.MonthlyCostManager;
import com.belvelix.androidlib.repository.IBottomSheetRepository;
import com.belvelix.androidlib.repository.IEventRepository;
import com.belvelix.androidlib.repository.IPostConnectionRepository;
import com.belvelix.androidlib.search.views.DeletedToastView;
import com.belvelix.androidlib.search.views.DeletedToastViewKt;
import com.belvelix.androidlib.search.views.ErrorToastView;
import com.belvelix.androidlib.search.views.ErrorToastViewKt;
import com.belvelix.androidlib.search.views.RealEstateListingView;
import com.belvelix.androidlib.search.views.SavedListingsPopup;
import com.belvelix.androidlib.util.Phone;
import com.belvelix.androidlib.util.ViewUtil;
import com.belvelix.androidlib.util.ViewVisibilityAnimator;
import com.belvelix.flutterlib.embedded.feature.pcx.enums.AssignedAgentPromptSource;
import com.belvelix.hiddensettings.HiddenSettingsDialog;
import com.belvelix.hiddensettings.HiddenSettingsUtils;
import com.belvelix.ldplib.card.additionalinfo.AdditionalInfoCard;
import com.belvelix.ldplib.card.call.CallCard;
import com.belvelix.ldplib.injection.ListingDetailCardsRecyclerViewDependencies;
import com.belvelix.ldplib.view.CrabwalkScrollBottomSheet;
import com.belvelix.ldplib.view.ListingDetailCardsRecyclerView;
import com.belvelix.ldplib.view.ListingDetailCardsViewsAdapter;
import com.belvelix.ldplib.view.ListingDetailCoordinatorLayout;
import com.belvelix.ldplib.view.ListingSummaryView;
import com.belvelix.leadform.activity.MightAlsoLikeActivity;
import com.belvelix.leadform.dialog.TextLeadFormDialogFragment;
import com.belvelix.leadform.util.LeadManager;
import com.belvelix.leadform.view.LeadFormCard;
import com.belvelix.leadform.view.LeadSentToast;
import com.belvelix.pinrenderer.IconFactory;
import com.belvelix.realtor.assignedagent.AssignedAgentUtilKt;
import com.belvelix.realtor.assignedagent.modalV2.BottomSheetViewModel;
import com.belvelix.realtor.assignedagent.modalV2.ModalBehavior;
import com.belvelix.realtor.assignedagent.modalV2.PcxPhotoDelegate;
import com.belvelix.realtor.assignedagent.modalV2.PostConnectionBottomSheetV2;
import com.belvelix.realtor.authenticator.AuthenticationSettings;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.realtor_core.javalib.model.ISmarterLeadUserHistory;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.SurroundingsCardData;
import com.belvelix.realtor_core.javalib.model.activity.ActivityResultEnum;
import com.belvelix.realtor_core.javalib.model.domain.SearchFilterAdKeyValues;
import com.belvelix.realtor_core.javalib.model.domain.property.CalculationResponse;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.javalib.model.responses.FavoriteListingResponse;
import com.belvelix.realtor_core.javalib.model.urlparams.AeParams;
import com.belvelix.realtor_core.javalib.model.urlparams.LexParams;
import com.belvelix.realtor_core.javalib.schools.MAPISchoolsManager;
import com.belvelix.realtor_core.javalib.search.SearchManager;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor_core.network.mapitracking.enums.LdpLaunchSource;
import com.belvelix.realtor_core.network.mapitracking.enums.PageName;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.RemoteConfig;
import com.belvelix.realtor_core.settings.variants.IFirebaseSettingsRepository;
import com.belvelix.repositories.StatefulData;
import com.belvelix.repositories.hidelisting.HideListingViewModel;
import com.belvelix.rximageloader.RxImageLoader;
import com.belvelix.rximageloader.util.ImageUtils;

import org.jetbrains.annotations.NotNull;

import dagger.Lazy;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Implements the view side of LdpContract. The only listing fact it keeps is isCobrokered. Where a
 * rule needs the current listing, as in shouldShowLeadButtons, it asks the presenter for it.
 */
public class LdpView extends RelativeLayout implements LdpContract.View {

    private static final String TAG = LdpView.class.getSimpleName();

    /**
     * Set by initialize. Inflating with attachToRoot true returns the parent, so this is the
     * LdpView itself. Popups are anchored to it, and the insets listener is registered on it.
     */
    @Nullable
    private View rootView;

    /**
     * Inflated by ensureCardsView and registered there as a lifecycle observer. It stays null
     * until showListingDetail, setOriginId or restoreState needs the cards, so callers that don't
     * inflate it first must null-check it.
     */
    @Nullable
    private ListingDetailCoordinatorLayout coordinatorLayout;

    @Nullable
    private View toolbarContainer;

    @Nullable
    private View loadingView;

    @Nullable
    private View errorView;

    @Nullable
    private TextView errorTitleText;

    @Nullable
    private TextView errorMessageText;

    /**
     * Inflated on demand by ensureOverlayView. The agent photo, name and message views below are
     * assigned at the same time and are null before that.
     */
    @Nullable
    private View postConnectionOverlay;

    @Nullable
    private View postConnectionOverlayButton;

    @Nullable
    private Toolbar toolbar;

    /**
     * Holds only the tooltip popup from showTooltip. Each new tooltip closes the previous one
     * through dismissToast, so at most one is tracked here.
     */
    @Nullable
    private PopupWindow toastPopup;

    @Nullable
    private ImageView assignedAgentImage;

    @Nullable
    private TextView assignedAgentNameText;

    @Nullable
    private MaterialButton postConnectionButton;

    @Nullable
    private TextView assignedAgentMessageText;

    @Nullable
    private IAwsMapiGateway awsMapiGateway;

    @Nullable
    private Lazy<MAPISchoolsManager> schoolsManagerLazy;

    @Nullable
    private MaterialButton contactButton;

    @Nullable
    private MaterialButton emailButton;

    @Nullable
    private MaterialButton callButton;

    /**
     * The lead, secondary and bottom-bar animators are created only when the bottom bar is
     * inflated, each with a 500 ms duration. Code that runs before ensurePostConnectionBar sees
     * them as null.
     */
    @Nullable
    private ViewVisibilityAnimator leadButtonAnimator;

    @Nullable
    private ViewVisibilityAnimator secondaryButtonAnimator;

    @Nullable
    private ViewVisibilityAnimator bottomBarAnimator;

    /**
     * The page indicator icon and text and the previous and next buttons stay null when the bottom
     * bar was first inflated for a post-connection experience. That is why every later use checks
     * them for null.
     */
    @Nullable
    private ImageView pageIndicatorIcon;

    /**
     * The fade currently running for a view-state change. onAnimationEnd sets it back to null, and
     * setViewState cancels it before starting a new one.
     */
    @Nullable
    private ValueAnimator loadingAnimator;

    @Nullable
    private View previousPageView;

    @Nullable
    private View nextPageView;

    /**
     * Kept from initialize. It is handed to the cards recycler when that view is inflated, and
     * showCrabwalkSheet reads the crabwalk-expanded flag from it.
     */
    @Nullable
    private Bundle savedInstanceBundle;

    @Nullable
    private TextView pageIndicatorText;

    @Nullable
    private ListingDetailCardsRecyclerView cardsRecyclerView;

    @Nullable
    private Lazy<MonthlyCostManager> monthlyCostManagerLazy;

    @Nullable
    private Lazy<ISmarterLeadUserHistory> smarterLeadHistoryLazy;

    @Nullable
    private Lazy<RealEstateListingView.SavedListingAdapter> savedListingAdapterLazy;

    @Nullable
    private Lazy<SearchManager> searchManagerLazy;

    @Nullable
    private View bottomBar;

    @Nullable
    private Lazy<LeadManager> leadManagerLazy;

    @Nullable
    private ListingSummaryView listingSummaryView;

    @Nullable
    private CrabwalkScrollBottomSheet crabwalkSheet;

    @Nullable
    private LifecycleOwner lifecycleOwner;

    @Nullable
    private Lazy<IconFactory> iconFactoryLazy;

    /**
     * Popups keyed by the presenter's requestId, held weakly so that a closed popup can be
     * garbage-collected. A second popup shown under the same id replaces the earlier entry.
     */
    @Nullable
    private Map<Integer, WeakReference<PopupWindow>> popupWindows = new HashMap<>();

    @Nullable
    private FragmentManager fragmentManager;

    @Nullable
    private LdpContract.Presenter presenter;

    @Nullable
    private IPostConnectionRepository postConnectionRepository;

    @Nullable
    private IEventRepository eventRepository;

    @Nullable
    private AuthenticationSettings authenticationSettings;

    @Nullable
    private ISettings appSettings;

    @Nullable
    private IFirebaseSettingsRepository firebaseSettingsRepository;

    @Nullable
    private IBottomSheetRepository bottomSheetRepository;

    /**
     * The three page states. Each one decides which stub setViewState inflates and which of the
     * error view and the coordinator fades toward full opacity.
     */
    public enum ViewState {
        LOADING,
        ERROR,
        NORMAL
    }

    /**
     * Cached so that a cards view inflated after setLocation still receives the last known
     * location in ensureCardsView.
     */
    private Location userLocation;

    @Nullable
    private HiddenSettingsDialog hiddenSettingsDialog;

    /**
     * The keyboard state from the previous layout pass. Only a change between two readings toggles
     * the bottom bar in updateKeyboardLayout.
     */
    private boolean isKeyboardVisible = false;
    /**
     * Recomputed from each listing in showListingDetail, and false when the listing is null.
     * setViewState and setPrimaryButtonText read it.
     */
    private boolean isCobrokered;

    public LdpView(Context context) {
        super(context);
    }

    /**
     * The error view's button reloads the current page. It does not navigate back.
     */
    private void onCallbackButtonClick(@NonNull View view) {
        presenter.reloadCurrentPage();
    }

    private void onBackButtonClick(@NonNull View view) {
        presenter.onNavigationBackClick();
    }

    /**
     * On API 21 and later, replaces the toolbar's layout params with wrap-content FrameLayout
     * params whose top margin equals the status-bar inset. For example, a 72 px inset moves the
     * back arrow 72 px down so it clears the status bar. The height is also passed to the
     * coordinator for its sticky toolbar. The insets are returned unchanged, and the toolbar is
     * non-null because the listener is only installed after ensureToolbarView finds it.
     */
    private WindowInsetsCompat applyWindowInsets(View v, WindowInsetsCompat insets) {
        int statusBarHeight = insets.getSystemWindowInsetTop(); // status bar inset
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // top margin for the Toolbar, so the navigation button is lower
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, statusBarHeight, 0, 0);
            toolbar.setLayoutParams(params);
        }

        if (coordinatorLayout != null) {
            coordinatorLayout.setStatusBarHeight(statusBarHeight);
        }
        return insets;
    }

    /**
     * Runs only from the overlay's own dismiss button, so the overlay is already inflated when
     * this hides it.
     */
    private void onOverlayDismissClick(@NonNull View view) {
        postConnectionOverlay.setVisibility(View.GONE);
    }

    /**
     * The OK button of the location-disabled dialog only stops the presenter's location updates.
     */
    private void onLocationSettingsClick(@NonNull DialogInterface dialogInterface, int i) {
        presenter.stopLocationUpdates();
    }

    private void openSavedListings() {
        presenter.goToSavedListings();
    }

    /**
     * bindLeadButtons attaches this to whichever button is primary and the next handler to the
     * secondary one. The presenter call therefore follows the button's role, not its id, and the
     * email button triggers the email CTA when it is primary.
     */
    private void onContactButtonClick(@NonNull View view) {
        presenter.onLeadCtaEmailClick();
    }

    private void onEmailButtonClick(@NonNull View view) {
        presenter.onLeadCtaTextClick();
    }

    /**
     * Inflates the bottom bar once. The isPostConnectionExperience flag matters only on that first
     * call, where it decides whether page navigation is wired; later calls ignore it. The contact
     * listener set here is replaced whenever bindLeadButtons runs for a listing.
     */
    private void ensurePostConnectionBar(boolean isPostConnectionExperience) {
        if (bottomBar == null) {
            ViewStub bottomBarStub = findViewById(R.id.ldp_bottom_bar_stub);
            bottomBarStub.setLayoutInflater(LayoutInflater.from(getContext()));
            bottomBar = bottomBarStub.inflate();
            contactButton = bottomBar.findViewById(R.id.ldp_contact_button);
            emailButton = bottomBar.findViewById(R.id.ldp_secondary_lead_button);
            callButton = bottomBar.findViewById(R.id.ldp_call_button);

            ViewUtil.createRoundedMaterialButton(callButton);
            ViewUtil.createRoundedMaterialButton(contactButton);
            // postConnectionButton is assigned inline here, so it exists before its rounding and
            // its click listener below.
            ViewUtil.createRoundedMaterialButton(postConnectionButton = bottomBar.findViewById(R.id.ldp_post_connection_button));

            leadButtonAnimator = new ViewVisibilityAnimator.Fade<>(contactButton, 500);
            bottomBarAnimator = new ViewVisibilityAnimator.PushDown<>(bottomBar, 500);

            contactButton.setOnClickListener(view -> onContactClick(view));
            callButton.setOnClickListener(view -> onCallClick(view));
            postConnectionButton.setOnClickListener(view -> onPostConnectionDismissClick(view));
            // Must follow the view lookups above. When the flag is false it also fills in the page
            // indicator and navigation fields that updatePageIndicator and updateKeyboardLayout
            // use.
            setupBottomBarListeners(isPostConnectionExperience);

            View hiddenSettingsButton = bottomBar.findViewById(R.id.hidden_settings_button);
            hiddenSettingsButton.setOnClickListener(view -> onHiddenSettingsClick(view));
            // Relies on emailButton having been found above. It rounds that button and builds its
            // 500 ms fade animator.
            setupSecondaryButtonAnimator();
        }
    }

    /**
     * A ViewStub takes itself out of the hierarchy when inflated, so looking the stub up a second
     * time would return null. The cached errorView stops a second inflate, and the title and
     * message fields are valid from here on.
     */
    @NonNull
    private View ensureErrorView() {
        if (errorView == null) {
            ViewStub errorViewStub = findViewById(R.id.ldp_error_stub);
            errorView = errorViewStub.inflate();
            errorTitleText = errorView.findViewById(R.id.ldp_error_title_text);
            errorMessageText = errorView.findViewById(R.id.ldp_error_message_text);
            View backButton = errorView.findViewById(R.id.ldp_error_button);
            backButton.setOnClickListener(view -> onCallbackButtonClick(view));
        }
        return errorView;
    }

    /**
     * Inflates and wires the cards area once. This needs presenter, lifecycleOwner, settings and
     * the injected lazies to be set already, which means initialize and setPresenter must have
     * run. The location and saved bundle are read only at this moment, and later changes arrive
     * through setLocation and restoreState.
     */
    @NonNull
    private ListingDetailCoordinatorLayout ensureCardsView() {
        if (coordinatorLayout == null) {
            ViewStub contentStub = findViewById(R.id.ldp_coordinator_stub);
            contentStub.setLayoutInflater(LayoutInflater.from(getContext()));
            coordinatorLayout = (ListingDetailCoordinatorLayout) contentStub.inflate();
            coordinatorLayout.setSettings(appSettings);
            coordinatorLayout.setCallbackInterface(presenter);
            coordinatorLayout.setUserStore(authenticationSettings);
            lifecycleOwner.getLifecycle().addObserver(coordinatorLayout);

            this.cardsRecyclerView = coordinatorLayout.findViewById(R.id.ldp_cards_recycler_view);
            // Converts 1 dp to pixels and truncates the result. At density 2.75 that gives 2.75,
            // cast to 2 px of gap below each card.
            int spacingInPixels = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
            cardsRecyclerView.addItemDecoration(new SpaceItemDecoration(spacingInPixels));

            // Touching the card list hides the soft keyboard but still lets the list scroll.
            cardsRecyclerView.setOnTouchListener(new RecyclerViewOnTouchChangeListener());
            cardsRecyclerView.setMapLocation(userLocation);
            cardsRecyclerView.setViewChildren(presenter);
            cardsRecyclerView.setSavedInstanceState(savedInstanceBundle);
            cardsRecyclerView.bindLifecycle(lifecycleOwner);
            cardsRecyclerView.injectDependencies(new ListingDetailCardsRecyclerViewDependencies(monthlyCostManagerLazy,
                    awsMapiGateway,
                    iconFactoryLazy,
                    schoolsManagerLazy,
                    smarterLeadHistoryLazy,
                    leadManagerLazy,
                    searchManagerLazy,
                    savedListingAdapterLazy,
                    postConnectionRepository,
                    eventRepository,
                    firebaseSettingsRepository,
                    authenticationSettings,
                    appSettings)
            );
            // The presenter's flutter flag is copied to the recycler here, once, at inflation
            // time.
            cardsRecyclerView.setDisableFlutter(presenter.disableFlutter());
        }
        return coordinatorLayout;
    }

    @NonNull
    private View ensureLoadingView() {
        if (loadingView == null) {
            ViewStub loadingStub = findViewById(R.id.ldp_loading_stub);
            loadingView = loadingStub.inflate();
        }
        return loadingView;
    }

    /**
     * Inflates the toolbar once. The back arrow starts white, and updateToolbarAlpha later
     * re-tints it. The insets listener is installed only here, after the toolbar is found, so
     * applyWindowInsets can use the toolbar without a null check.
     */
    @NonNull
    private View ensureToolbarView() {
        if (toolbarContainer == null) {
            ViewStub toolbarStub = findViewById(R.id.ldp_toolbar_stub);
            toolbarContainer = toolbarStub.inflate();
            toolbar = findViewById(R.id.ldp_toolbar);

            Drawable navigationIcon = getResources().getDrawable(R.drawable.ic_ldp_back_arrow);
            DrawableCompat.setTint(navigationIcon, Color.WHITE);
            toolbar.setNavigationIcon(navigationIcon);
            toolbar.setNavigationContentDescription(getResources().getString(R.string.ldp_navigate_back));
            toolbar.setNavigationOnClickListener(view -> onBackButtonClick(view));

            // Offset the toolbar by the status bar height
            ViewCompat.setOnApplyWindowInsetsListener(rootView, (view, insets) -> onApplyWindowInsets(view, insets));
        }
        return toolbarContainer;
    }

    /**
     * Fills the overlay with the assigned agent's photo, name and message, then shows it and tells
     * the presenter it was displayed. If the photo fails to load, onAgentPhotoError swaps in a
     * placeholder.
     */
    private void showAssignedAgentOverlay() {
        ensureOverlayView();

        // Agent Image
        RxImageLoader.load(authenticationSettings.getAssignedAgentPhoto())
                .with(getContext())
                .onFailure(this::onAgentPhotoError)
                .into(assignedAgentImage);

        // Agent Name
        String assignedAgentName = getContext().getResources().getString(R.string.assigned_agent_name, authenticationSettings.getAssignedAgentFullName());
        assignedAgentNameText.setText(assignedAgentName);

        // Message
        String startMessagesContentDesc = getContext().getResources().getString(R.string.start_messages_content_desc);
        assignedAgentMessageText.setText(startMessagesContentDesc);

        postConnectionOverlay.setVisibility(View.VISIBLE);
        presenter.onPostConnectionOverlayDisplay();
    }

    /**
     * Inflates the overlay once and caches its child views. Repeated calls return the same view.
     */
    @NonNull
    private View ensureOverlayView() {
        if (postConnectionOverlay == null) {
            ViewStub viewStub = findViewById(R.id.post_connection_overlay_stub);
            postConnectionOverlay = viewStub.inflate();
            postConnectionOverlayButton = postConnectionOverlay.findViewById(R.id.post_connection_overlay_dismiss);
            postConnectionOverlayButton.setOnClickListener(view -> onOverlayDismissClick(view));
            assignedAgentImage = postConnectionOverlay.findViewById(R.id.post_connection_overlay_agent_photo);
            assignedAgentNameText = postConnectionOverlay.findViewById(R.id.post_connection_overlay_agent_name);
            assignedAgentMessageText = postConnectionOverlay.findViewById(R.id.post_connection_overlay_message);
        }
        return postConnectionOverlay;
    }

    /**
     * Returns the default display's height in pixels. If the window manager is unavailable, it
     * falls back to the given view's height, which the keyboard check then compares against the
     * visible frame.
     */
    private int getScreenHeight(View view) {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            Point realSize = new Point();
            display.getSize(realSize);
            return realSize.y;
        }
        return view.getHeight();
    }

    /**
     * Lets the presenter force a recheck. With forceUpdate true, the cards are notified even when
     * the keyboard is still shown and its state has not changed.
     */
    @SuppressWarnings("unused")
    @Override
    public void updateKeyboardState(boolean forceUpdate, boolean isCrabwalk) {
        updateKeyboardLayout(forceUpdate, isCrabwalk);
    }

    private void ensureListingSummary() {
        if (listingSummaryView == null) {
            ViewStub listingStub = findViewById(R.id.listing_summary_stub);
            listingSummaryView = (ListingSummaryView) listingStub.inflate();
        }
    }

    /**
     * Does nothing until showCrabwalkSheet has looked up the sheet.
     */
    @Override
    public void scrollCrabwalkToPage(int pageIndex, boolean shouldScroll) {
        if (crabwalkSheet == null) return;
        crabwalkSheet.scrollToIndex(pageIndex, shouldScroll);
    }

    /**
     * Uses cardsRecyclerView without a null check, so the cards must already be inflated.
     */
    @Override
    public void refreshCardsAdapter() {
        cardsRecyclerView.showLocatingText();
    }

        /**
         * Shows an error toast near the bottom, offset by ldp_toast_bottom_offset. It is stored
         * under requestId so that dismissPopup can close it later.
         */
        @Override
        public void showFavoriteErrorToast(int requestId, @NotNull FavoriteListingResponse.FavoriteListingErrorType errorType) {
            Context context = getContext();
            if (context == null) {
                return;
            }
            ErrorToastView toastView = new ErrorToastView(context, errorType);
            PopupWindow popupWindow = ErrorToastViewKt.createPopup(toastView);
            Resources resources = getResources();
            int verticalOffset = (int) resources.getDimension(R.dimen.ldp_toast_bottom_offset);
            popupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, verticalOffset);
            popupWindows.put(requestId, new WeakReference<>(popupWindow));
        }

        @Override
        public void setStickyToolbarVisible(boolean isVisible) {
            if (coordinatorLayout != null) {
                coordinatorLayout.showHideMessage(isVisible);
            }
        }

    /**
     * Acts only when the highlight overlay is visible and fully opaque, so an overlay that is
     * part-way through a fade counts as not shown. Clicking the toggle flips its state, then the
     * overlay fades out over 300 ms and becomes INVISIBLE, keeping its layout space. Returns
     * whether anything was dismissed.
     */
    @Override
    public boolean dismissHighlightOverlay() {
        //dismiss the highlight overlay if it is shown
        final View highlightOverlay = findViewById(R.id.highlight_overlay);
        if (highlightOverlay != null && highlightOverlay.getVisibility() == View.VISIBLE && highlightOverlay.getAlpha() >= 1f) {
            final ToggleButton dismissHighlight = findViewById(R.id.highlight_toggle);
            dismissHighlight.performClick();
            highlightOverlay.animate().alpha(0f).setDuration(300).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    highlightOverlay.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            highlightOverlay.clearAnimation();
            return true;
        }
        return false;
    }

    /**
     * The listing summary stub is inflated on first use. getFragmentActivity may pass null to the
     * summary.
     */
    @Override
    public void showListingSummary(@NonNull RealtyEntity realtyEntity) {
        ensureListingSummary();
        listingSummaryView.bindListing(getFragmentActivity(), realtyEntity);
    }

    /**
     * Returns null when the context is not itself a FragmentActivity, for example when it is a
     * ContextWrapper around one.
     */
    @Nullable
    private FragmentActivity getFragmentActivity() {
        Context context = getContext();
        return (context instanceof FragmentActivity) ? (FragmentActivity) context : null;
    }

    /**
     * The cards are inflated first so the recycler exists. The refresh then rebinds every card so
     * the lead form picks up the new origin id.
     */
    @Override
    public void setOriginId(@Nullable String originId) {
        ensureCardsView();
        cardsRecyclerView.setOriginIdForLeadForm(originId);
        refreshCards();
    }

    @Override
    public void resetStickyHeader() {
        if (coordinatorLayout != null) {
            coordinatorLayout.refreshFavoriteButton();
        }
    }

    /**
     * Order matters here. The cards are inflated and scrolled to the top, then the NORMAL fade
     * starts, and the coordinator and recycler are bound. isCobrokered is updated before
     * updateLeadVisibility and the later button text logic read it. The post-connection sheet
     * comes last because it looks up a child of the coordinator.
     */
    @Override
    public void showListingDetail(@Nullable ListingDetail listingDetail,
                                  @Nullable String originId,
                                  @Nullable Integer serpId,
                                  @Nullable Integer itemRank,
                                  @NonNull LdpLaunchSource launchSource,
                                  boolean isPostConnectionExperience,
                                  boolean isCrabwalkView,
                                  SearchFilterAdKeyValues adData,
                                  boolean isCrabwalkedPage) {
        ensureCardsView();
        resetCardsScroll();
        setViewState(ViewState.NORMAL);

        // hideBottomBar itself returns early when the presenter reports flutter enabled, so the
        // bar is hidden only when that check also fails.
        if (presenter.disableFlutter()) {
            hideBottomBar();
        }

        coordinatorLayout.setAdData(adData);
        coordinatorLayout.bindListing(listingDetail, authenticationSettings, appSettings);
        coordinatorLayout.showMenuItems();
        cardsRecyclerView.setTrackingData(originId, serpId, itemRank, launchSource);
        cardsRecyclerView.setAdData(adData);
        cardsRecyclerView.setIsCrabwalkedPage(isCrabwalkedPage);
        // A null listing counts as not cobrokered.
        isCobrokered = listingDetail != null && listingDetail.isCobrokered();
        cardsRecyclerView.setModel(listingDetail);
        updateLeadVisibility(listingDetail, isPostConnectionExperience, isCrabwalkView);

        updatePostConnectionSheet(listingDetail);
    }

    /**
     * Scrolls the cards back to the top and expands the app bar when it is collapsed.
     */
    private void resetCardsScroll() {
        ensureCardsView();
        // scrollToPosition is skipped while the recycler has no layout manager yet.
        if (cardsRecyclerView.getLayoutManager() != null) {
            cardsRecyclerView.scrollToPosition(0);
        }

        if (coordinatorLayout.isAppBarScrolling()) {
            coordinatorLayout.setAppBarExpanded(true, false);
        }
    }

    /**
     * bindLeadButtons runs first and sets up the button roles and texts. For a V2-eligible listing
     * it has already hidden all four buttons, so the method stops there. Otherwise, a
     * post-connection listing swaps the lead buttons for the post-connection button. In NORMAL
     * state, a listing with a visible lead form shows the lead buttons instead.
     */
    @Override
    public void updateLeadButtons(@Nullable ListingDetail listingDetail, @NonNull ViewState viewState) {
        bindLeadButtons(listingDetail);

        if (isPostConnectionV2Eligible(listingDetail)) return;

        if (appSettings.isPostConnectionExperience(authenticationSettings) &&
                listingDetail != null && listingDetail.isPostConnectionExperienceEligible()) {
            setLeadButtonVisibilityAnimator(false);
            setTextLeadButtonVisibilityAnimator(false);
            postConnectionButton.setVisibility(View.VISIBLE);

            // Short-circuit order matters. The in-app message display is requested only when the
            // help message has not been shown, and the agent overlay appears only if that request
            // returns false.
            if (!appSettings.isAssignedAgentHelpMessageShownLdp()
                    && !AppboyInAppMessageManager.getInstance().requestDisplayInAppMessage()) {
                showAssignedAgentOverlay();
            }
        } else if (viewState == ViewState.NORMAL && listingDetail != null && listingDetail.isLeadFormVisible()) {
            postConnectionButton.setVisibility(View.GONE);
            setLeadButtonVisibilityAnimator(true);
            // The text lead button is only faded in when the listing allows a text lead form and
            // its animator exists.
            if (shouldShowTextLeadButton(listingDetail)) setTextLeadButtonVisibilityAnimator(true);
        }
    }

    /**
     * Makes sure the bottom bar exists, then shows or hides the page controls. pageIndex is
     * zero-based, so index 2 of 5 pages shows "3/5". A page count of 0 or 1 hides the indicator
     * and both arrows. Crabwalk pages show the indicator on the sheet and the icon, and other
     * pages use the text view.
     */
    @Override
    public void updatePageIndicator(int pageIndex, int pageCount, boolean isPostConnectionExperience, boolean isCrabwalkView) {
        ensurePostConnectionBar(isPostConnectionExperience);
        if (pageCount <= 1) {
            if (isCrabwalkView) {
                if (pageIndicatorIcon != null)
                    pageIndicatorIcon.setVisibility(View.GONE);
            } else {
                if (pageIndicatorText != null)
                    pageIndicatorText.setVisibility(View.GONE);
            }
            if (previousPageView != null) {
                previousPageView.setVisibility(View.GONE);
            }
            if (nextPageView != null) {
                nextPageView.setVisibility(View.GONE);
            }
        } else {
            String pageIndicator = (pageIndex + 1) + "/" + pageCount;
            if (isCrabwalkView) {
                if (this.crabwalkSheet != null) {
                    crabwalkSheet.setPageIndicator(pageIndicator);
                }
                if (pageIndicatorIcon != null) {
                    this.pageIndicatorIcon.setVisibility(View.VISIBLE);
                }
            } else {
                if (pageIndicatorText != null) {
                    this.pageIndicatorText.setText(pageIndicator);
                    this.pageIndicatorText.setVisibility(View.VISIBLE);
                }
            }
            if (previousPageView != null) {
                previousPageView.setVisibility(View.VISIBLE);
            }
            if (nextPageView != null) {
                nextPageView.setVisibility(View.VISIBLE);
            }

            // With more than one page, the call button is hidden to make room for navigation. The
            // single-page branch leaves it as it is.
            callButton.setVisibility(View.GONE);
        }

    }

    /**
     * Must run before setPresenter-dependent work and before any listing is shown. It stores the
     * dependencies that ensureCardsView later passes to the recycler, inflates ldp_view into this
     * view, and registers the keyboard and hidden-listings observers.
     */
    @Override
    public void initialize(
            @NonNull Context context,
            @NonNull FragmentManager fragmentManager,
            @NonNull LifecycleOwner lifecycleOwner,
            @Nullable Bundle savedInstanceBundle,
            @NonNull HideListingViewModel hideListingViewModel,
            @NonNull Lazy<MonthlyCostManager> monthlyCostManager,
            @NonNull IAwsMapiGateway awsMapiGateway,
            @NonNull Lazy<IconFactory> iconFactory,
            @NonNull Lazy<MAPISchoolsManager> schoolsManagerLazy,
            @NonNull Lazy<ISmarterLeadUserHistory> smarterLeadHistoryLazy,
            @NonNull Lazy<LeadManager> leadManagerLazy,
            @NonNull Lazy<SearchManager> searchManagerLazy,
            @NonNull Lazy<RealEstateListingView.SavedListingAdapter> savedListingAdapterLazy,
            boolean isCrabwalkView,
            @NonNull IPostConnectionRepository postConnectionRepository,
            @NonNull IBottomSheetRepository bottomSheetRepository,
            @NonNull IEventRepository eventRepository,
            @NonNull IFirebaseSettingsRepository firebaseSettingsRepository,
            @NonNull AuthenticationSettings authenticationSettings,
            @NonNull ISettings appSettings) {

        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.lifecycleOwner = lifecycleOwner;

        this.savedInstanceBundle = savedInstanceBundle;
        rootView = LayoutInflater.from(context).inflate(R.layout.ldp_view, this, true);
        this.fragmentManager = fragmentManager;

        // The global layout listener on the window root fires on every layout pass, including when
        // the keyboard opens or closes. It only acts once the bottom bar exists.
        rootView.getRootView().getViewTreeObserver().addOnGlobalLayoutListener(() -> onKeyboardLayoutChange(isCrabwalkView));
        // Observed with the lifecycle owner, so updates stop when that owner is destroyed. Every
        // change to the hidden listings refreshes the coordinator's hide button.
        hideListingViewModel.getHiddenListings().observe(lifecycleOwner, stateData -> onDataStateChanged(stateData));
        this.awsMapiGateway = awsMapiGateway;
        this.monthlyCostManagerLazy = monthlyCostManager;
        this.iconFactoryLazy = iconFactory;
        this.schoolsManagerLazy = schoolsManagerLazy;
        this.smarterLeadHistoryLazy = smarterLeadHistoryLazy;
        this.leadManagerLazy = leadManagerLazy;
        this.searchManagerLazy = searchManagerLazy;
        this.savedListingAdapterLazy = savedListingAdapterLazy;
        this.postConnectionRepository = postConnectionRepository;
        this.bottomSheetRepository = bottomSheetRepository;
        this.eventRepository = eventRepository;
        this.firebaseSettingsRepository = firebaseSettingsRepository;
        this.authenticationSettings = authenticationSettings;
        this.appSettings = appSettings;
    }

    /**
     * Requires cardsRecyclerView to exist. The full notifyDataSetChanged rebinds every card.
     */
    public void refreshCards() {
        if (cardsRecyclerView.getAdapter() != null) {
            cardsRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Closes any earlier tooltip first. The new popup is not focusable, so the keyboard and input
     * stay with the page, and it is anchored at the bottom of this view with no offset.
     */
    @Override
    public void showTooltip(CharSequence message) {
        dismissToast();

        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) LayoutInflater.from(getContext()).inflate(R.layout.ldp_tooltip, null);
        ((TextView) linearLayoutCompat.findViewById(R.id.tooltip_text)).setText(message);

        toastPopup = new PopupWindow(linearLayoutCompat, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        toastPopup.setFocusable(false);
        toastPopup.setAnimationStyle(R.style.ldp_tooltip_animation);
        toastPopup.showAtLocation(this, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void invalidateCards() {
        if (cardsRecyclerView != null) {
            cardsRecyclerView.invalidate();
        }
    }

    /**
     * The toolbar tint depends on how far the page has scrolled. Alpha is |2p − 1| × 255: p = 0
     * gives opaque white, p = 0.25 gives white at 127, p = 0.5 makes the icon invisible, p = 0.75
     * gives black at 127, and p = 1 gives opaque black.
     */
    @Override
    public void updateToolbarAlpha(float percent) {
        if (toolbar == null) {
            return;
        }
        Drawable icon = toolbar.getNavigationIcon();
        if (icon == null) {
            return;
        }
        icon = DrawableCompat.wrap(icon);
        int alpha = (int) (Math.abs(2 * percent - 1) * 255);
        int argb;
        if (percent > 0.5f) {
            // Shifting alpha into the top byte over a black or white RGB builds the ARGB colour.
            // For alpha 255 the int is negative, which is still a valid colour.
            argb = (alpha << 24) + 0x000000;
        } else {
            argb = (alpha << 24) + 0xFFFFFF;
        }
        DrawableCompat.setTint(icon, argb);
        // On API 22 and below, the navigation button, the toolbar's first child, is invalidated so
        // that it redraws with the new tint.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1 && toolbar.getChildCount() > 0) {
            // Force the navigation button to redraw with the new tint
            View navButton = toolbar.getChildAt(0);
            navButton.invalidate();
        }
    }

    /**
     * Moves focus to the card list, for example away from a lead form field. It does not call the
     * superclass clearFocus.
     */
    @Override
    public void clearFocus() {
        if (this.cardsRecyclerView != null) {
            this.cardsRecyclerView.requestFocus();
        }
    }

    /**
     * Runs only when the cards adapter and the cost-of-ownership card exist. Both the card and the
     * recycler's monthly-cost figure get the new result.
     */
    @Override
    public void updateCostOfOwnership(CalculationResponse calculationResponse) {
        if (cardsRecyclerView != null && cardsRecyclerView.hasAdapter() && cardsRecyclerView.getCostOfOwnershipCard() != null) {
            cardsRecyclerView.getCostOfOwnershipCard().updateOnResult(calculationResponse);
            cardsRecyclerView.updateMonthlyCostCalculation(calculationResponse);
        }
    }

    /**
     * The same params go to the lead form, additional info and call cards with the "secondary"
     * label, and any card that is absent is skipped. cardsRecyclerView must exist.
     */
    @Override
    public void setLexTrackingData(@NotNull LexParams lexParams, @NotNull AeParams aeParams) {
        LeadFormCard leadFormCard = cardsRecyclerView.getLeadFormWithDataBinded();
        if (leadFormCard != null) leadFormCard.setLexTrackingData("secondary", lexParams, aeParams);
        AdditionalInfoCard additionalInfoCard = cardsRecyclerView.getAdditionalInfoCard();
        if (additionalInfoCard != null) additionalInfoCard.setLexTrackingData("secondary", lexParams, aeParams);
        CallCard callCard = cardsRecyclerView.getCallCard();
        if (callCard != null) callCard.setLexTrackingData("secondary", lexParams, aeParams);
    }

    /**
     * Calls the coordinator's setAppBarExpanded with false, which needs the coordinator to be
     * inflated.
     */
    @Override
    public void collapseBottomSheet() {
        coordinatorLayout.setAppBarExpanded(false, true);
    }

    /**
     * Builds the text lead dialog's arguments from the presenter's current listing and the given
     * tracking params, then shows it at once. If the fragment manager has already saved its state,
     * the IllegalStateException is caught and no dialog appears.
     */
    @Override
    public void showTextLeadFormDialog(@NotNull String callToAction, @NotNull LexParams lexParams, @NotNull AeParams aeParams) {
        try {

            TextLeadFormDialogFragment fragment = new TextLeadFormDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("LISTING_DETAIL", presenter.getListingDetail());
            bundle.putString("MODAL_TRIGGER", "ldp:lead-cta-text");
            bundle.putSerializable("PAGE_NAME", PageName.LDP);
            bundle.putString("FORM_NAME", callToAction);
            bundle.putSerializable("LEX_PARAMS", lexParams);
            bundle.putSerializable("AE_PARAMS", aeParams);
            fragment.setArguments(bundle);
            fragment.show(fragmentManager, "TextLeadFormDialog");
            // Runs the pending show transaction now instead of on a later frame.
            fragmentManager.executePendingTransactions();
        } catch (IllegalStateException ignored) {
        }


    }

    @Override
    public int getCurrentPhotoPosition() {
        return coordinatorLayout.getCurrentPhotoPosition();
    }

    @Override
    public int getGalleryPosition() {
        // Returns −1 when the cards have never been inflated. The call above it has no such guard.
        return coordinatorLayout != null ? coordinatorLayout.getGalleryPosition() : -1;
    }

    /**
     * Returns null when there is no recycler or no lead form card. Otherwise it returns the form's
     * current name, email, phone, note and moving date under fixed keys.
     */
    @Override
    public Map<String, String> getLeadFormValues() {
        if (cardsRecyclerView == null) return null;
        LeadFormCard leadFormCard = cardsRecyclerView.getLeadFormCard();
        if (leadFormCard == null) return null;
        HashMap<String, String> leadFormValues = new HashMap<>();
        leadFormValues.put("LEAD_FORM_NAME_KEY", leadFormCard.getFromName());
        leadFormValues.put("LEAD_FORM_EMAIL_KEY", leadFormCard.getFromEmail());
        leadFormValues.put("LEAD_FORM_PHONE_KEY", leadFormCard.getFromPhone());
        leadFormValues.put("LEAD_FORM_NOTE_KEY", leadFormCard.getComment());
        leadFormValues.put("LEAD_MOVING_DATE", leadFormCard.getMovingDate());
        return leadFormValues;
    }

    /**
     * Treats the toolbar's first child as the navigation button. Its width plus the toolbar's left
     * padding is returned, and 0 if there is no toolbar or child, or the child is not an
     * ImageButton.
     */
    @Override
    public int getNavButtonWidth() {
        if (this.toolbar == null || this.toolbar.getChildCount() == 0) {
            return 0;
        }
        View navButton = this.toolbar.getChildAt(0);
        if (!(navButton instanceof ImageButton)) {
            return 0;
        }
        return (this.toolbar.getPaddingLeft() + navButton.getWidth());
    }

    @Override
    public List<String> getOpenCards() {
        return cardsRecyclerView != null ? cardsRecyclerView.getCardStates() : null;
    }

    public Bundle getSavedInstanceState() {
        return savedInstanceBundle;
    }

    @Override
    public int getStickyToolbarHeight() {
        return coordinatorLayout.getToolbarHeight();
    }

    /**
     * A MIGHT_ALSO_LIKE button result shows the sent toast and scrolls the cards back to the top.
     * A cancelled result picks its follow-up from the SOURCE extra: OTHER shows the toast, COBROKE
     * shows the email-sent dialog, and any other value or a missing intent does nothing.
     */
    @Override
    public void onMightAlsoLikeResult(int resultCode, @Nullable Intent intent) {
        if (resultCode == ActivityResultEnum.MIGHT_ALSO_LIKE_BUTTON_CLICK.getCode()) {
            showLeadSentToast();
            this.resetCardsScroll();
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (intent != null) {
                MightAlsoLikeActivity.LeadSource leadSource = (MightAlsoLikeActivity.LeadSource) intent.getSerializableExtra("SOURCE");

                if (leadSource != null) {
                    if (leadSource == MightAlsoLikeActivity.LeadSource.OTHER) {
                        showLeadSentToast();
                    } else if (leadSource == MightAlsoLikeActivity.LeadSource.COBROKE) {
                        showEmailSentDialog();
                    }
                }
            }
        }
    }

    /**
     * Reads a CalculationResponse from the ESTIMATE_RESULT extra and applies it the same way
     * updateCostOfOwnership does. It does nothing unless the intent, adapter and cost card all
     * exist.
     */
    @Override
    public void onCostCalculationResult(@Nullable Intent intent) {
        // Update cost of ownership card
        if (intent != null && cardsRecyclerView != null
                && cardsRecyclerView.hasAdapter()
                && cardsRecyclerView.getCostOfOwnershipCard() != null) {
            CalculationResponse calculationResponse = (CalculationResponse) intent.getSerializableExtra("ESTIMATE_RESULT");
            cardsRecyclerView.getCostOfOwnershipCard().updateOnResult(calculationResponse);
            cardsRecyclerView.updateMonthlyCostCalculation(calculationResponse);

        }
    }

    @Override
    public void dismissToast() {
        if (toastPopup != null && toastPopup.isShowing()) {
            toastPopup.dismiss();
        }
    }

    /**
     * Needs the coordinator to be inflated, since the sheet is looked up inside it. The sheet is
     * given its bottom-sheet behaviour, the indicator icon (null for post-connection bars), the
     * items and the presenter as listener. It is then scrolled to pageIndex without animation.
     */
    @Override
    public void showCrabwalkSheet(String name, List<PropertyIndex> crabwalkItems, int pageIndex, int listingSize) {
        crabwalkSheet = coordinatorLayout.findViewById(R.id.crabwalk_scroll_bottom_sheet);
        crabwalkSheet.setBehaviour(BottomSheetBehavior.from(crabwalkSheet));
        crabwalkSheet.setShowButton(pageIndicatorIcon);
        crabwalkSheet.setTitle(name);
        crabwalkSheet.showProperties(crabwalkItems, presenter::onCarouselPageSelected);
        crabwalkSheet.scrollToIndex(pageIndex, false);
        crabwalkSheet.setListener(presenter);
        crabwalkSheet.setVisibility(View.VISIBLE);
        // The indicator is 1-based: pageIndex 0 of 12 listings shows "1/12".
        String pageIndicator = (pageIndex + 1) + "/" + listingSize;
        crabwalkSheet.setPageIndicator(pageIndicator);

        // Expands the sheet again if onSaveInstanceState recorded it as expanded. If the key is
        // missing, getBoolean returns false.
        if (savedInstanceBundle != null && savedInstanceBundle.getBoolean("KEY_CRABWALK_SCROLL_SHOWING")) {
            crabwalkSheet.expand();
        }
    }

    /**
     * error must be non-null because its toString is logged. setViewState(ERROR) inflates the
     * error view, which makes the title and message fields usable below. The lead buttons are
     * recomputed, and the error is also reported as non-fatal.
     */
    @Override
    public void showError(@Nullable ListingDetail listingDetail, Throwable error, boolean isPostConnectionExperience, boolean isCrabwalk) {
        RealtorLog.logError(TAG, error.toString());
        setViewState(ViewState.ERROR);
        if (coordinatorLayout != null) {
            coordinatorLayout.hideAllBadges();
        }

        String title = getResources().getString(R.string.ldp_error_title);
        String message = getResources().getString(R.string.ldp_error_message);

        errorTitleText.setText(title);
        errorMessageText.setText(message);

        updateLeadVisibility(listingDetail, isPostConnectionExperience, isCrabwalk);

        FirebaseNonFatalErrorHandler.onError.call(error);
    }

    public void refreshCoordinator() {
        if (coordinatorLayout != null) {
            coordinatorLayout.refreshHideButton();
        }
    }

    /**
     * Closes the popup shown under requestId if it is still referenced and showing. An unknown id
     * or a collected popup does nothing.
     */
    @Override
    public void dismissPopup(int requestId) {
        WeakReference<PopupWindow> ref = popupWindows.get(requestId);
        if (ref == null) return;
        PopupWindow popup = ref.get();
        if (popup == null) return;
        if (popup.isShowing()) {
            popup.dismiss();
        }
    }

    /**
     * The bundle is handed on only when both the recycler and a listing exist.
     */
    @Override
    public void restoreCardStates(@Nullable Bundle state, @Nullable ListingDetail listingDetail) {
        if (cardsRecyclerView != null && listingDetail != null) {
            cardsRecyclerView.setSavedInstanceState(state);
        }
    }

    @Override
    public void onLowMemory() {
        if (cardsRecyclerView != null) {
            cardsRecyclerView.handleMapLowMemory();
        }
    }

    /**
     * Card state is saved only if the cards were inflated. The crabwalk flag is written only while
     * the sheet is expanded, which is the key showCrabwalkSheet reads back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (cardsRecyclerView != null) {
            cardsRecyclerView.saveToBundle(outState);
        }

        if (crabwalkSheet != null && crabwalkSheet.isExpanded()) {
            outState.putBoolean("KEY_CRABWALK_SCROLL_SHOWING", true);
        }
    }

    /**
     * Clears the cached and map location before showing the rationale. The dialog uses the
     * location module's cancel text.
     */
    @Override
    public void showLocationFailure() {
        setLocation(null);
        androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(getContext());
        alertDialog.setMessage(R.string.location_rationale);
        alertDialog.setPositiveButton(com.belvelix.location.R.string.cancel, null);
        androidx.appcompat.app.AlertDialog dialog = alertDialog.create();
        dialog.show();
    }

    /**
     * Shows the saved-listing popup at the same bottom offset as the toasts. Its action opens
     * saved listings through the presenter, and it is tracked by requestId for dismissPopup.
     */
    @Override
    public void showSavedListingPopup(int requestId, ListingDetail listingDetail) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        SavedListingsPopup popup = SavedListingsPopup.create(context);
        int paddingBottom = (int) getResources().getDimension(R.dimen.ldp_toast_bottom_offset);
        popup.setDetails(listingDetail, this::openSavedListings);
        popup.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, paddingBottom);
        popupWindows.put(requestId, new WeakReference<>(popup));
    }

    @Override
    public void updateSurroundings(@NonNull SurroundingsCardData data) {
        // The cast assumes the recycler's adapter is always a ListingDetailCardsViewsAdapter.
        if (cardsRecyclerView != null && cardsRecyclerView.getAdapter() != null) {
            ((ListingDetailCardsViewsAdapter) cardsRecyclerView.getAdapter()).updateSurroundings(data);
        }
    }

    /**
     * Inflates the cards first, so state can be restored even before showListingDetail has run.
     */
    @Override
    public void restoreState(@Nullable Bundle state) {
        ensureCardsView();
        if (cardsRecyclerView != null) {
            cardsRecyclerView.restoreFromBundle(state);
        }
    }

    @Override
    public void showLocationError(Location lastLocation) {
        androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(getContext());
        alertDialog.setMessage(R.string.location_error);
        alertDialog.setPositiveButton(R.string.ok, null);
        androidx.appcompat.app.AlertDialog dialog = alertDialog.create();
        dialog.show();
    }

    @Override
    public void setContacted(boolean contacted) {
        if (coordinatorLayout != null) {
            coordinatorLayout.setContacted(contacted);
        }
    }

    @Override
    public void setEstimatedMonthlyCostInToolbar(long monthlyCost) {
        coordinatorLayout.setEstimatedMonthlyCostInToolbar(monthlyCost);
    }

    @Override
    public void setFavoriteIconEnabled(boolean enabled) {
        if (coordinatorLayout != null) {
            this.coordinatorLayout.setFavoriteIconEnabled(enabled);
        }
    }

    /**
     * Shows the lead button if either rule allows it, so false alone does not hide it. For
     * example, a for-sale listing without post-connection stays visible even with setVisible
     * false. shouldShowLeadButtons needs the presenter to have a non-null listing.
     */
    void setLeadButtonVisibilityAnimator(boolean setVisible) {
        if ((shouldShowLeadButtons() || setVisible)) {
            leadButtonAnimator.setVisibility(true);
        } else leadButtonAnimator.setVisibility(false);
    }

    /**
     * Also cached, so that a cards view inflated later gets the same location.
     */
    @Override
    public void setLocation(@Nullable Location location) {
        if (cardsRecyclerView != null) {
            cardsRecyclerView.setMapLocation(location);
        }
        userLocation = location;
    }

    /**
     * Uses the same either-rule logic as setLeadButtonVisibilityAnimator, applied to the text lead
     * button's animator.
     */
    void setTextLeadButtonVisibilityAnimator(boolean setVisible) {
        if ((shouldShowLeadButtons() || setVisible)) {
            secondaryButtonAnimator.setVisibility(true);
        } else secondaryButtonAnimator.setVisibility(false);
    }

    /**
     * Unlike the rationale dialog, OK here also stops location updates through
     * onLocationSettingsClick.
     */
    @Override
    public void showLocationPermanentlyDisabled() {
        // User has disabled location services
        androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(getContext());
        alertDialog.setMessage(R.string.location_permanently_disabled);
        alertDialog.setPositiveButton(R.string.ok, this::onLocationSettingsClick);
        androidx.appcompat.app.AlertDialog dialog = alertDialog.create();
        dialog.show();
    }

    @Override
    public void showLocationRationale() {
        androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(getContext());
        alertDialog.setMessage(R.string.location_rationale);
        alertDialog.setPositiveButton(R.string.ok, null);
        androidx.appcompat.app.AlertDialog dialog = alertDialog.create();
        dialog.show();
    }

    /**
     * Shows the "listing hidden" toast with an undo action that runs onUndoClick. It is tracked by
     * requestId like the other popups.
     */
    @Override
    public void showDeletedToast(int requestId, @NotNull Function0<Unit> onUndoClick) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        DeletedToastView toastView = new DeletedToastView(context, onUndoClick, R.string.listing_hidden);
        PopupWindow popupWindow = DeletedToastViewKt.createPopup(toastView);
        Resources resources = getResources();
        int verticalOffset = (int) resources.getDimension(R.dimen.ldp_toast_bottom_offset);
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, verticalOffset);
        popupWindows.put(requestId, new WeakReference<>(popupWindow));
    }

    @Override
    public void collapseCrabwalkSheet() {
        if (crabwalkSheet == null) return;
        crabwalkSheet.collapse();
    }

    /**
     * Does nothing for V2-eligible listings. A post-connection listing shows the post-connection
     * button and may show the agent overlay. isVisible becomes true only when animateOut is set
     * outside crabwalk and the listing is not post-connection, and it is then passed to both lead
     * animators.
     */
    @Override
    public void updateLeadButtonVisibility(@Nullable ListingDetail listingDetail, boolean animateOut, boolean isCrabwalkView) {
        if (isPostConnectionV2Eligible(listingDetail)) return;

        boolean postConnectionExperience = appSettings.isPostConnectionExperience(authenticationSettings) &&
                listingDetail != null && listingDetail.isPostConnectionExperienceEligible();
        boolean isVisible = false;

        if (postConnectionExperience) {
            postConnectionButton.setVisibility(View.VISIBLE);

            if (!appSettings.isAssignedAgentHelpMessageShownLdp()
                    && !AppboyInAppMessageManager.getInstance().requestDisplayInAppMessage()) {
                showAssignedAgentOverlay();
            }
        } else if (animateOut && !isCrabwalkView) {
            postConnectionButton.setVisibility(View.GONE);

            isVisible = true;
        }

        if (leadButtonAnimator != null) {
            setLeadButtonVisibilityAnimator(isVisible);
        }

        if (shouldShowTextLeadButton(listingDetail)) {
            setTextLeadButtonVisibilityAnimator(isVisible);
        }

    }

    /**
     * Also false when the bottom bar and its secondary animator have not been created yet.
     */
    private boolean shouldShowTextLeadButton(@Nullable ListingDetail listingDetail) {
        return listingDetail != null && listingDetail.isTextLeadFormVisible() && secondaryButtonAnimator != null;
    }

    /**
     * The state itself is not read. Any hidden-listings change only refreshes the hide button.
     */
    private void onDataStateChanged(@NonNull StatefulData stateData) {
        refreshCoordinator();
    }

    /**
     * Inflates what the target state needs, sets the loading view at once, adjusts the secondary
     * lead buttons, then starts a 500 ms fade to the new state. The error view and coordinator are
     * faded by LoadingAnimationListeners rather than set directly.
     */
    @Override
    public void setViewState(@NonNull LdpView.ViewState viewState) {
        if (viewState == ViewState.LOADING) {
            ensureLoadingView();
            ensureToolbarView();
        } else if (viewState == ViewState.NORMAL) {
            ensureToolbarView();
            toolbar.setVisibility(View.VISIBLE);
            setFavoriteIconEnabled(true);
        } else if (viewState == ViewState.ERROR) {
            ensureErrorView();
        }

        // Make sure visibilities are properly set at animation start and end
        if (loadingView != null) {
            loadingView.setVisibility(viewState == ViewState.LOADING ? View.VISIBLE : View.GONE);
        }

        // For cobrokered or preconnected pages, the email button view is made visible while its
        // fade animator is told to hide it.
        if (isCobrokered || presenter.isPreconnectedExperience()) {
            if (emailButton != null) {
                emailButton.setVisibility(View.VISIBLE);
            }
            if (secondaryButtonAnimator != null) {
                secondaryButtonAnimator.setVisibility(false);
            }
        }

        if (secondaryButtonAnimator != null) {
            // Guarded by the secondary animator, but it hides the primary lead button. Both
            // animators are created together in ensurePostConnectionBar.
            leadButtonAnimator.setVisibility(false);
        }

        // Fade toolbar in/out
        if (loadingAnimator != null) {
            // Cancelling the running fade triggers its onAnimationEnd too, so that listener's
            // state, if not LOADING, still reaches the presenter before the new fade starts.
            loadingAnimator.cancel();
        }
        loadingAnimator = ValueAnimator.ofFloat(0f, 1f);
        loadingAnimator.setDuration(500);
        LoadingAnimationListeners loadingAlphaListener = new LoadingAnimationListeners(viewState);
        loadingAnimator.addUpdateListener(loadingAlphaListener);
        loadingAnimator.addListener(loadingAlphaListener);
        loadingAnimator.start();
    }

    @Override
    public void updateStickyToolbar() {
        if (coordinatorLayout != null) {
            coordinatorLayout.updateToolbarHeight();
        }
    }

    @Override
    public void setPresenter(@NonNull LdpContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The listener installed in ensureToolbarView calls this public entry, which delegates to
     * applyWindowInsets.
     */
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        return applyWindowInsets(v, insets);
    }


    /**
     * Hides the soft keyboard on every touch of the card list and returns false, so the list still
     * handles the event and scrolls.
     */
    private class RecyclerViewOnTouchChangeListener implements View.OnTouchListener {

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            return false;
        }
    }

    /**
     * Drives one view-state fade. Start alphas are captured when setViewState runs, so a fade that
     * is interrupted and restarted continues from wherever the views had reached. Target alphas
     * are 1 for the view matching the state and 0 otherwise.
     */
    private class LoadingAnimationListeners implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {

        final private ViewState state;
        final private float errorStartAlpha;
        final private float coordinatorStartAlpha;
        final private float errorTargetAlpha;
        final private float normalTargetAlpha;

        LoadingAnimationListeners(@NonNull LdpView.ViewState state) {
            this.state = state;
            this.errorTargetAlpha = (state == ViewState.ERROR) ? 1f : 0f;
            this.normalTargetAlpha = (state == ViewState.NORMAL) ? 1f : 0f;
            // A view not inflated yet is treated as fully transparent at the start.
            this.errorStartAlpha = (errorView == null) ? 0f : errorView.getAlpha();
            this.coordinatorStartAlpha = (coordinatorLayout == null) ? 0f : coordinatorLayout.getAlpha();
        }

        /**
         * At the start, the error view is shown only for ERROR, and the coordinator is made
         * visible even when it is fading out. LOADING disables both page arrows until a later
         * non-loading fade ends.
         */
        @Override
        public void onAnimationStart(Animator animation) {
            if (errorView != null) {
                errorView.setVisibility(state == ViewState.ERROR ? View.VISIBLE : View.GONE);
            }
            if (coordinatorLayout != null) {
                coordinatorLayout.setVisibility(View.VISIBLE);
            }

            if (state == ViewState.LOADING) {
                ensureLoadingView();
                if (previousPageView != null) {
                    previousPageView.setEnabled(false);
                }
                if (nextPageView != null) {
                    nextPageView.setEnabled(false);
                }
                loadingView.setVisibility(View.VISIBLE);
            } else {
                if (loadingView != null)
                    loadingView.setVisibility(View.GONE);
            }
        }

        /**
         * For LOADING the arrows stay disabled. For other states they are re-enabled and the state
         * is reported to the presenter.
         */
        @Override
        public void onAnimationEnd(Animator animation) {
            loadingAnimator = null;
            if (state != ViewState.LOADING) {
                if (previousPageView != null) {
                    previousPageView.setEnabled(true);
                }

                if (nextPageView != null) {
                    nextPageView.setEnabled(true);
                }

                presenter.updateViewState(state);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }

        /**
         * Interpolates linearly. Moving a coordinator at 0.4 toward NORMAL, at fraction 0.5 the
         * alpha is 0.4 + 0.6 × 0.5 = 0.7. The toolbar follows the coordinator's alpha. The bottom
         * bar is updated only while its alpha is below the fraction, and the error view only in
         * ERROR, where it is known to exist.
         */
        @Override
        public void onAnimationUpdate(ValueAnimator animator) {
            float percent = (Float) animator.getAnimatedValue();
            float errorAlpha = errorStartAlpha + (errorTargetAlpha - errorStartAlpha) * percent;
            float coordinatorAlpha = coordinatorStartAlpha + (normalTargetAlpha - coordinatorStartAlpha) * percent;
            toolbar.setAlpha(coordinatorAlpha);
            if (bottomBar != null && bottomBar.getAlpha() < percent) {
                bottomBar.setAlpha(coordinatorAlpha);
            }
            if (state == ViewState.ERROR) {
                errorView.setAlpha(errorAlpha);
            }
        }
    }

    /**
     * Adds the given pixel gap below every card and nothing on the other sides.
     */
    private class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        SpaceItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = spacing;
        }
    }

    /**
     * Skipped until the bottom bar is inflated, because updateKeyboardLayout uses the bar's
     * buttons and animators.
     */
    private void onKeyboardLayoutChange(boolean isCrabwalkView) {
        if (bottomBar != null) updateKeyboardVisibility(isCrabwalkView);
    }

    /**
     * The bar is made visible only when the presenter reports flutter enabled.
     */
    private void showBottomBar() {
        if (presenter.isFlutterEnabled()) {
            bottomBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The reverse of showBottomBar: the bar is hidden only when flutter is not enabled, and
     * requires bottomBar to exist.
     */
    private void hideBottomBar() {
        if (presenter.isFlutterEnabled()) return;
        bottomBar.setVisibility(View.GONE);
    }

    /**
     * Skipped on tablets. On phones both lead buttons get 6 dp side padding and zero width, and
     * their text auto-sizes from 10 to 16 in 1-step increments. The last argument, 1, is
     * TypedValue.COMPLEX_UNIT_DIP.
     */
    private void adjustButtonPadding() {
        if (Phone.isTablet(getContext())) return;
        int paddingInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        contactButton.setPadding(paddingInPixels, 0, paddingInPixels, 0);
        emailButton.setPadding(paddingInPixels, 0, paddingInPixels, 0);
        setButtonsZeroWidth();
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(contactButton, 10, 16, 1, 1);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(emailButton, 10, 16, 1, 1);
    }

    private void updateKeyboardVisibility(boolean shouldFullScaleAnimationsBePaused) {
        updateKeyboardLayout(false, shouldFullScaleAnimationsBePaused);
    }

    /**
     * Treats the keyboard as open when the gap between screen height and the visible frame's
     * bottom is over 10% of the screen. On a 2000 px screen, a bottom of 1200 leaves 800 > 200, so
     * it counts as shown, while 1950 leaves 50 and counts as hidden. The bar toggles only on a
     * change. Otherwise a forced update re-lays the cards, and a hidden keyboard re-shows the bar
     * if any control on it is visible.
     */
    private void updateKeyboardLayout(boolean forceCardsUpdate, boolean isCrabwalkingView) {
        Rect rect = new Rect();
        final View rootViewMain = rootView.getRootView();
        rootViewMain.getWindowVisibleDisplayFrame(rect);
        int screenHeight = getScreenHeight(rootViewMain);
        int keypadHeight = screenHeight - rect.bottom; // 0 if keyboard is hidden, non-zero otherwise
        boolean isKeyboardShown = keypadHeight > screenHeight * 0.10f;
        if (isKeyboardShown != isKeyboardVisible) {
            isKeyboardVisible = isKeyboardShown;
            if (isKeyboardShown) {
                if (bottomBar != null) hideBottomBar();
                bottomBarAnimator.setVisibility(false);
            } else {
                bottomBarAnimator.setVisibility(true);
                showBottomBar();
            }
            // Cards are notified only when the list is not scrolling, so a scroll is not disturbed
            // by the re-layout.
            if (cardsRecyclerView != null && !cardsRecyclerView.isScrolling()) {
                cardsRecyclerView.onKeyboardVisibilityChange();
            }
        } else if (isKeyboardShown && forceCardsUpdate) {
            if (cardsRecyclerView != null) {
                cardsRecyclerView.onKeyboardVisibilityChange();
            }
        } else if (!isKeyboardShown && (
                contactButton.getVisibility() == View.VISIBLE
                        || callButton.getVisibility() == View.VISIBLE
                        || (previousPageView != null && previousPageView.getVisibility() == View.VISIBLE)
                        || (nextPageView != null && nextPageView.getVisibility() == View.VISIBLE)
                        || (isCrabwalkingView && pageIndicatorIcon != null && pageIndicatorIcon.getVisibility() == View.VISIBLE)
                        || (pageIndicatorText != null && pageIndicatorText.getVisibility() == View.VISIBLE))) {
            showBottomBar();
        }
    }

    /**
     * Sets both lead buttons' layout width to 0, which the auto-size and shrink styles are applied
     * on top of.
     */
    private void setButtonsZeroWidth() {
        ViewGroup.LayoutParams leftLayoutParams = contactButton.getLayoutParams();
        leftLayoutParams.width = 0;
        contactButton.setLayoutParams(leftLayoutParams);
        ViewGroup.LayoutParams rightLayoutParams = emailButton.getLayoutParams();
        rightLayoutParams.width = 0;
        emailButton.setLayoutParams(rightLayoutParams);
    }

    /**
     * Used for compact layouts. The contact button loses its icon, the email button gets the
     * disabled-icon style, and both auto-size between 10 and 16 dp.
     */
    private void shrinkLeadButtons() {
        if (contactButton == null || emailButton == null) return;
        com.belvelix.ldplib.utils.ViewUtil.removeButtonIcon(contactButton);
        com.belvelix.ldplib.utils.ViewUtil.applyDisabledIconButtonStyle(getContext(), emailButton);

        setButtonsZeroWidth();

        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(contactButton, 10, 16, 1, 1);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(emailButton, 10, 16, 1, 1);
    }

    private void setButtonsWrapContent() {
        // Set buttons to wrap content
        ViewGroup.LayoutParams leftLayoutParams = contactButton.getLayoutParams();
        leftLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        contactButton.setLayoutParams(leftLayoutParams);

        ViewGroup.LayoutParams rightLayoutParams = emailButton.getLayoutParams();
        rightLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        emailButton.setLayoutParams(rightLayoutParams);
    }

    /**
     * Skipped for post-connection bars, which leaves the page indicator and arrows null. Otherwise
     * it finds them, wires the arrow clicks, and makes the text and arrows visible.
     */
    private void setupBottomBarListeners(boolean isPostConnectionExperience) {
        if (isPostConnectionExperience) return;
        pageIndicatorText = bottomBar.findViewById(R.id.ldp_page_indicator_text);
        pageIndicatorIcon = bottomBar.findViewById(R.id.ldp_page_indicator_icon);
        pageIndicatorText.setVisibility(View.VISIBLE);

        nextPageView = bottomBar.findViewById(R.id.ldp_next_listing_button);
        nextPageView.setOnClickListener(view -> onNextLeadFormClick(view));
        nextPageView.setVisibility(View.VISIBLE);
        previousPageView = bottomBar.findViewById(R.id.ldp_previous_listing_button);
        previousPageView.setOnClickListener(view -> onPrevLeadFormClick(view));
        previousPageView.setVisibility(View.VISIBLE);
    }

    /**
     * The listing summary is hidden even when the arrow is disabled during loading. Otherwise the
     * cards scroll to the top before the presenter moves to the next page, and the lead form's
     * origin id is cleared for the new listing.
     */
    private void onNextLeadFormClick(@NonNull View view) {
        ensureListingSummary();
        listingSummaryView.setVisibility(INVISIBLE);
        if (!nextPageView.isEnabled()) return;
        resetCardsScroll();
        presenter.onNextPage();
        cardsRecyclerView.setOriginIdForLeadForm(null);
    }

    /**
     * Works like onNextLeadFormClick but moves to the previous page.
     */
    private void onPrevLeadFormClick(@NonNull View view) {
        ensureListingSummary();
        listingSummaryView.setVisibility(INVISIBLE);
        if (!previousPageView.isEnabled()) return;
        resetCardsScroll();
        presenter.onPreviousPage();
        cardsRecyclerView.setOriginIdForLeadForm(null);
    }

    /**
     * Turns off auto-size (type 0 means none), fixes the text at 14 sp, and applies the icon
     * styles. On a phone in portrait the buttons are also set to wrap content.
     */
    private void styleButtonsForSmallScreen() {
        if (contactButton == null || emailButton == null) return;
        com.belvelix.ldplib.utils.ViewUtil.applyDefaultIconButtonStyle(getContext(), contactButton);
        com.belvelix.ldplib.utils.ViewUtil.applyTintedIconButtonStyle(getContext(), emailButton);
        TextViewCompat.setAutoSizeTextTypeWithDefaults(contactButton, 0);
        TextViewCompat.setAutoSizeTextTypeWithDefaults(emailButton, 0);
        contactButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        emailButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        final int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT && !ImageUtils.isTablet(getContext())) {
            setButtonsWrapContent();
        }
    }

    /**
     * Hides the overlay only if it is inflated and visible.
     */
    private void hideOverlay() {
        if (postConnectionOverlay != null && postConnectionOverlay.getVisibility() == VISIBLE) {
            postConnectionOverlay.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the email button both directly and through its animator, since either may be null.
     */
    private void hideSecondaryButton() {
        if (emailButton != null) {
            emailButton.setVisibility(View.GONE);
        }
        if (secondaryButtonAnimator != null) {
            secondaryButtonAnimator.setVisibility(false);
        }
    }

    private void setupSecondaryButtonAnimator() {
        ViewUtil.createRoundedMaterialButton(emailButton);
        secondaryButtonAnimator = new ViewVisibilityAnimator.Fade<>(emailButton, 500);
    }

    /**
     * Makes sure the bottom bar exists. A null listing or one with a visible lead form shows the
     * bar. Otherwise the keyboard layout is rechecked and both lead animators are hidden.
     */
    private void updateLeadVisibility(ListingDetail listingDetail, boolean isPostConnectionExperience, boolean isCrabwalkView) {
        ensurePostConnectionBar(isPostConnectionExperience);
        if (listingDetail == null || listingDetail.isLeadFormVisible()) {
            showBottomBar();
        } else {
            updateKeyboardVisibility(isCrabwalkView);
            if (leadButtonAnimator != null) {
                leadButtonAnimator.setVisibility(false);
            }
            if (secondaryButtonAnimator != null) {
                secondaryButtonAnimator.setVisibility(false);
            }
        }
    }

    /**
     * Throws if the presenter has no listing. Lead buttons are allowed only for non-rental
     * listings outside the post-connection experience.
     */
    private boolean shouldShowLeadButtons() {
        return !presenter.getListingDetail().isRental() && !appSettings.isPostConnectionExperience(authenticationSettings);
    }

    /**
     * Also true whenever the presenter disables flutter, so that flag alone is enough to hide the
     * lead buttons and skip the lead-visibility updates.
     */
    private boolean isPostConnectionV2Eligible(@Nullable ListingDetail listingDetail) {
        return AssignedAgentUtilKt.isPostConnectionV2ExperienceEligible(getContext(), listingDetail, authenticationSettings, appSettings) ||
                presenter.disableFlutter();
    }

    /**
     * Shows the V2 sheet only when the listing qualifies and flutter is not disabled. In that case
     * a fresh view model is built using the sheet's current bottom-sheet state, so the sheet stays
     * as expanded or collapsed as it was. Otherwise the sheet is hidden.
     */
    private void updatePostConnectionSheet(@Nullable ListingDetail listingDetail) {
        PostConnectionBottomSheetV2 sheet = coordinatorLayout.findViewById(R.id.post_connection_bottom_sheet);

        if (isPostConnectionV2Eligible(listingDetail) && !presenter.disableFlutter()) {
            Context context = getContext();
            int modalState = BottomSheetBehavior.from(sheet).getState();

            String memberId = authenticationSettings.getMemberId();
            BottomSheetViewModel root = new BottomSheetViewModel(
                    listingDetail,
                    AssignedAgentPromptSource.LDP,
                    postConnectionRepository,
                    bottomSheetRepository,
                    index -> true,
                    new PcxPhotoDelegate(context),
                    authenticationSettings,
                    appSettings,
                    presenter.getPageSource(),
                    memberId,
                    RemoteConfig.isPcxChatInAppNudgeEnabled(context));
            root.setListingPhotoUrl(listingDetail.getPhotoUrl());
            root.setModalBehavior(ModalBehavior.from(modalState));

            sheet.setBottomSheetViewModel(root);
            sheet.setBehavior(sheet, modalState);
            sheet.observeData(authenticationSettings);

            sheet.setVisibility(View.VISIBLE);
        } else {
            sheet.setVisibility(View.GONE);
        }
    }

    /**
     * Looks the four buttons up again from the bottom bar, so bottomBar must already exist, and a
     * null listing leaves them untouched. V2-eligible listings hide all four. Otherwise it picks
     * the primary and secondary roles, styles and labels them, and attaches the CTA handlers to
     * the roles.
     */
    private void bindLeadButtons(@Nullable ListingDetail listingDetail) {
        if (listingDetail == null) return;

        contactButton = bottomBar.findViewById(R.id.ldp_contact_button);
        emailButton = bottomBar.findViewById(R.id.ldp_secondary_lead_button);
        postConnectionButton = bottomBar.findViewById(R.id.ldp_post_connection_button);
        callButton = bottomBar.findViewById(R.id.ldp_call_button);
        if (isPostConnectionV2Eligible(listingDetail)) {
            contactButton.setVisibility(View.GONE);
            emailButton.setVisibility(View.GONE);
            postConnectionButton.setVisibility(View.GONE);
            callButton.setVisibility(View.GONE);
            return;
        }
        Button primaryButton;
        Button secondaryButton;

        // && binds tighter than ||. Contact is primary when new-home go-direct applies, or the
        // listing isn't for sale, or flip-the-market is off, or preconnected is disabled. For
        // example, a for-sale listing with flip-the-market on and preconnected enabled, outside
        // go-direct, makes email primary.
        if (RemoteConfig.isNewHomeGoDirectEnabled(getContext()) &&
                listingDetail.isNewPlanOrSpecHomeNonBDX() ||
                !listingDetail.isForSale() ||
                !listingDetail.isFlipTheMarketEnabled() ||
                !appSettings.isPreConnectedExperienceEnabled()) {
            primaryButton = contactButton;
            secondaryButton = emailButton;
        } else {
            primaryButton = emailButton;
            secondaryButton = contactButton;
        }

        // Uses the compact shrink style for listings that are neither for sale nor a building, for
        // flip-the-market listings, or when lead button icons are disabled. All other listings get
        // the small-screen style.
        if (!listingDetail.isForSale() && !listingDetail.isBuilding()
                || listingDetail.isFlipTheMarketEnabled()
                || !appSettings.isLeadButtonIconsEnabled()) {
            shrinkLeadButtons();
            contactButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            emailButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        } else {
            styleButtonsForSmallScreen();
        }

        primaryButton.setOnClickListener(view -> onContactButtonClick(view));
        secondaryButton.setOnClickListener(view -> onEmailButtonClick(view));

        setPrimaryButtonText(primaryButton, listingDetail);
        setSecondaryButtonText(secondaryButton, listingDetail);

        if (appSettings.isTransparentLeadExperienceEnabled() &&
                listingDetail.isFlipTheMarketEnabled() &&
                listingDetail.isForSale()) {
            adjustButtonPadding();
        }

        // Hides the secondary button and zeroes both widths for go-direct new homes. It does the
        // same when the text lead button is not allowed and the page is not preconnected.
        if ((RemoteConfig.isNewHomeGoDirectEnabled(getContext()) &&
                listingDetail.isNewPlanOrSpecHomeNonBDX()) ||
                !shouldShowTextLeadButton(listingDetail) &&
                !presenter.isPreconnectedExperience()) {
            hideSecondaryButton();
            setButtonsZeroWidth();
        }
    }

    /**
     * Uses the pre-connected label for for-sale flip-the-market listings that are not coming soon
     * when preconnected is enabled. Otherwise it uses the text label if text leads are allowed,
     * and if neither applies the button keeps its current text.
     */
    private void setSecondaryButtonText(Button button, @NonNull ListingDetail model) {
        if (model.isForSale() && model.isFlipTheMarketEnabled()
                && !model.isComingSoon()
                && appSettings.isPreConnectedExperienceEnabled()) {
            button.setText(R.string.lead_button_pre_connected);
        } else if (shouldShowTextLeadButton(model)) {
            button.setText(R.string.lead_button_text);
        }
    }

    /**
     * The checks run in priority order and the first match wins: toll-free rental call,
     * transparent connect, rental, new plan or spec home (go-direct picks connect or call),
     * cobrokered (the config chooses contact or call), then contact agent.
     */
    private void setPrimaryButtonText(Button button, @NonNull ListingDetail model) {
        if (model.isDisplayingOpcityTollFreeNumber() && appSettings.isRentalOpc()) {
            button.setText(getResources().getString(R.string.lead_button_call).toUpperCase());
        } else if (appSettings.isTransparentLeadExperienceEnabled() &&
                model.isFlipTheMarketEnabled() &&
                model.isForSale()) {
            button.setText(R.string.lead_button_connect);
        } else if (model.isRental()) {
            button.setText(getResources().getString(R.string.lead_button_rental).toUpperCase());
        } else if (model.isNewPlanOrSpecHome()) {
            if (RemoteConfig.isNewHomeGoDirectEnabled(getContext())
                    && model.isNewPlanOrSpecHomeNonBDX()
                    && model.isNotBuilderPurchasedProduct()) {
                if (model.isFlipTheMarketEnabled()) {
                    button.setText(R.string.lead_button_connect);
                } else {
                    button.setText(R.string.lead_button_call);
                }
            } else {
                button.setText(R.string.lead_button_new_home);
            }
        } else if (isCobrokered) {
            button.setText(appSettings.getShowContactAgentCtaConfig() ? R.string.lead_button_contact_agent : R.string.lead_button_call);
        } else {
            button.setText(R.string.lead_button_contact_agent);
        }
    }

    private void onPostConnectionDismissClick(@NonNull View view) {
        hideOverlay();
    }

    private void onCallClick(@NonNull View view) {
        presenter.onCallButtonClick();
    }

    private void onContactClick(@NonNull View view) {
        presenter.onLeadCtaEmailClick();
    }

    /**
     * Replaces a failed agent photo with the placeholder drawable.
     */
    private void onAgentPhotoError(@NonNull Throwable throwable) {
        assignedAgentImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_agent_photo_placeholder));
    }

    /**
     * Opens the hidden settings dialog only when HiddenSettingsUtils reports that this tap should
     * open it. The dialog is kept so dismissHiddenSettings can close it later.
     */
    private void onHiddenSettingsClick(@NonNull View view) {
        if (HiddenSettingsUtils.onHiddenSettingsBtnTap()) {
            hiddenSettingsDialog = new HiddenSettingsDialog();
            hiddenSettingsDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.hidden_settings_dialog_theme);
            hiddenSettingsDialog.show(this.fragmentManager, null);
        }
    }

    @Override
    public void dismissHiddenSettings() {
        if (hiddenSettingsDialog != null) {
            // Dismisses while allowing state loss, so this still works after the host's state has
            // been saved.
            hiddenSettingsDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Needs a lead form card bound with data, whose veteran flag picks between the veterans
     * message and the cobroke email message.
     */
    private void showEmailSentDialog() {
        boolean isVeteran = cardsRecyclerView.getLeadFormWithDataBinded().isVeteran();
        String message = isVeteran ? getResources().getString(com.belvelix.leadform.R.string.veterans_thank_you_message) : getResources().getString(com.belvelix.leadform.R.string.you_will_receive_a_cobroker_email);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext(), R.style.ldp_alert_dialog_theme);
        builder.setTitle(com.belvelix.leadform.R.string.email_was_sent)
                .setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .create()
                .show();
    }

    /**
     * Shown only when the cards have an adapter. An IllegalStateException while showing the toast
     * is swallowed, and the toast is skipped.
     */
    private void showLeadSentToast() {
        if (cardsRecyclerView.hasAdapter()) {
            try {
                LeadSentToast leadSentToast = new LeadSentToast(getContext(), com.belvelix.leadform.R.string.email_was_sent);
                leadSentToast.show();
            } catch (IllegalStateException ignored) {
                //intentional no-op
            }
        }
    }
}
