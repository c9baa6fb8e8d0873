/*
 * Shows the lead form card full-screen in a dialog, with the listing's price and address above it,
 * and brings the focused field into view when the soft keyboard opens. Callers hand in the
 * listing, callback and tracking data, and optionally pre-filled text, before the dialog is shown.
 * onCreateView then wires all of that into the card. Only the listing, origin id and pre-filled
 * text go into the saved-state bundle; the card saves its own state alongside them. A global
 * layout listener measures the visible window each pass to tell whether the keyboard is up.
 */
package com.belvelix.leadform.view;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.belvelix.androidlib.firebase.FirebaseNonFatalErrorHandler;
import com.belvelix.androidlib.util.ListingFormatters;
import com.belvelix.androidlib.util.ViewUtil;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.leadform.ILeadFormCallback;
import com.belvelix.leadform.R;
import com.belvelix.leadform.util.LeadManager;
import com.belvelix.realtor_core.javalib.model.ISmarterLeadUserHistory;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.urlparams.AeParams;
import com.belvelix.realtor_core.javalib.model.urlparams.LexParams;
import com.belvelix.realtor_core.javalib.search.SearchManager;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.network.mapitracking.enums.PageName;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.realtor_core.settings.RemoteConfig;
import com.belvelix.realtor_core.utils.Strings;

import dagger.Lazy;
import dagger.android.support.AndroidSupportInjection;

import java.util.Map;

/**
 * DialogFragment that wraps the {@link LeadFormCard}.
 */
public class ModularLeadFormDialogFragment extends AppCompatDialogFragment {

    /**
     * Tag used by show(FragmentManager) when adding the dialog, so other code can look the
     * fragment up by it.
     */
    public static final String MODULAR_LEAD_FRAGMENT_TAG = "SrpLeadDialogFragment";

    /**
     * Bundle keys for the listing and the origin id in onSaveInstanceState and restoreState.
     */
    private static final String LISTING_DETAIL_TAG = "ListingDetail";
    private static final String ORIGIN_ID_TAG      = "OriginId";

    private AeParams mAeParams;

    private LexParams mLexParams;

    private ListingDetail        mListingDetail;
    private LeadFormCard         mLeadFormCard;
    private TextView             mPrice;
    private TextView             mAddress;
    /**
     * The page name, form name, lex/ae params and callback are not saved, so after recreation they
     * are null unless setters run again.
     */
    private PageName             mPageName;
    private String               mOriginId;
    private String               mFormName;
    private ScrollView           mScrollView;
    private ILeadFormCallback    mILeadFormCallback;
    private Toolbar              mToolbar;
    /**
     * The pre-filled text values come from setTextFieldValues or the saved bundle.
     * restoreEnteredText copies them into the card, and onSaveInstanceState writes them back out
     * unchanged.
     */
    private String               mRestoredName;
    private String               mRestoredEmail;
    private String               mRestoredPhone;
    private String               mRestoredComment;
    private String               mRestoredMoveInDate;
    /**
     * These are package-private so the generated members injector in this package can assign them
     * directly.
     */
    Lazy<ISmarterLeadUserHistory> mLeadUserHistory;
    Lazy<LeadManager>             mLeadManager;
    Lazy<SearchManager>           mSearchManager;
    IUserStore                    mUserStore;
    ISettings                     mSettings;

    public ModularLeadFormDialogFragment() {
    }

    /**
     * Runs on every layout pass of the dialog root. A hidden part of the window larger than 15% of
     * the root height counts as an open keyboard. For example, a 2000 px root with a visible
     * bottom of 1200 gives 800 > 300, so the focused field is scrolled into view; otherwise the
     * card's popup is dismissed.
     */
    private void onGlobalLayoutChanged(final View rootView) {
        Rect visibleDisplayRect = new Rect();
        rootView.getWindowVisibleDisplayFrame(visibleDisplayRect);

        int screenHeight             = rootView.getRootView().getHeight();
        int keyboardHeight           = screenHeight - visibleDisplayRect.bottom;
        int minHeightNeededForHeight = (int) (screenHeight * 0.15);
        if (keyboardHeight > minHeightNeededForHeight) {
            // Posting defers the scroll until after the current layout pass, when the resized
            // scroll view has its new bounds.
            mScrollView.post(() -> scrollToFocusedLeadForm());
        } else {
            if (mLeadFormCard != null) {
                mLeadFormCard.dismissLeadFormPopup();
            }
        }
    }

    private void scrollToFocusedLeadForm() {
        // This needs mLeadFormCard, which is set in onCreateView before the first layout pass can
        // call this.
        View viewInFocus = mLeadFormCard.getEditTextParentInFocus();
        focusOnLeadForm(viewInFocus);
    }

    private void onCloseButtonClicked(@NonNull final View view) {
        dismiss();
        // Closing sends two events: the close click, and a lead abandonment tagged with the origin
        // id.
        new AnalyticEventBuilder().setAction(Action.SRP_LEAD_FORM_CLOSE_BUTTON_CLICK).send();
        new AnalyticEventBuilder().setAction(Action.LEAD_ABANDONMENT)
                .setSourceType(mOriginId)
                .send();
    }

    private void createGlobalLayoutListener(@NonNull final View rootView) {
        // The listener is never removed, so it keeps running for as long as the root view's tree
        // observer lives.
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = () -> onGlobalLayoutChanged(rootView);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    private void focusOnLeadForm(View viewInFocus) {
        if (viewInFocus == null) {
            return;
        }
        // This scrolls so that the focused view's top lands just under the status bar and toolbar.
        int[] targetViewCoordinates = {0, 0};
        viewInFocus.getLocationOnScreen(targetViewCoordinates);
        int top = targetViewCoordinates[1];
        // The screen top plus the current scroll gives the view's position inside the content, and
        // the chrome height is taken off. For example, top 900, scrollY 200, status bar 60 and
        // toolbar 140 give 900.
        int scrollTo = top + mScrollView.getScrollY() - (ViewUtil.getStatusBarHeight(getContext()) + mToolbar.getHeight());
        mScrollView.smoothScrollTo(0, scrollTo);
    }

    private void focusOnNameField() {
        // The scroll and the name focus happen only when some text input on the card fails
        // validation.
        if (!mLeadFormCard.areAllTextLeadFormInputsValid()) {
            mScrollView.scrollTo(0, mScrollView.getMaxScrollAmount());
            mLeadFormCard.requestNameFieldFocus();
        }
    }

    /**
     * Shrinks and greys a trailing "/mo" in the price text. For "$1,500/mo", lastIndexOf gives 6,
     * so both spans cover characters 6 to 9. A "/mo" at index 0 or none at all leaves the text
     * unstyled.
     */
    private SpannableStringBuilder getPriceSpannable(String priceLong) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(priceLong);
        int perMonthIndex = priceLong.lastIndexOf("/mo");
        if (perMonthIndex > 0) {
            TextAppearanceSpan smallAtt = new TextAppearanceSpan(getContext(), android.R.style.TextAppearance_DeviceDefault_Small);
            ssb.setSpan(smallAtt, perMonthIndex, perMonthIndex + "/mo".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan grey = new ForegroundColorSpan(getResources().getColor(com.obdato.android.lib.R.color.grey_900));
            ssb.setSpan(grey, perMonthIndex, perMonthIndex + "/mo".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }

    /**
     * Requires mListingDetail to be non-null. Rentals use the server's long address text; other
     * listings get a line formatted from the address parts.
     */
    public String getAddressLineLong() {
        if (mListingDetail.isRental()) {
            return mListingDetail.getClientDisplayText().getAddressLong();
        }
        return ListingFormatters.formatListingDisplayAddressLine(getContext(),
                                                                 mListingDetail.getAddressLine(),
                                                                 mListingDetail.getCity(),
                                                                 mListingDetail.getStateCode(),
                                                                 mListingDetail.getPostalCode(),
                                                                 mListingDetail.getNeighborhood());

    }

    /**
     * Requires mListingDetail to be non-null. Rentals use the long address text, and other
     * listings use the building name when it is non-empty, otherwise the street address line.
     */
    public String getAddressLineShort() {
        if (mListingDetail.isRental()) {
            return mListingDetail.getClientDisplayText().getAddressLong();
        } else if (!Strings.isEmpty(mListingDetail.getBuildingName())) {
            return mListingDetail.getBuildingName();
        } else {
            return mListingDetail.getAddressLine();
        }
    }

    public LeadFormCard getLeadFormCard() {
        return mLeadFormCard;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens here so the injected fields are set before onCreateView hands them to
        // the card.
        AndroidSupportInjection.inject(this);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.RealtorCustomThemeLight);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // State is restored before the card exists, so mLeadFormCard is still null here and the
        // card's own restoreState call is skipped; the card is restored once it is set up below.
        restoreState(savedInstanceState);
        final View view = inflater.inflate(R.layout.modular_lead_form_dialog, container, false);
        createGlobalLayoutListener(view);

        // Dependencies, store and settings are handed to the card before its model and tracking
        // data, all ahead of any state restore below.
        mLeadFormCard = view.findViewById(R.id.modular_lead_form_card);
        mLeadFormCard.setDependencies(mLeadUserHistory, mLeadManager, mSearchManager);
        mLeadFormCard.setUserStore(mUserStore);
        mLeadFormCard.setSettings(mSettings);
        mLeadFormCard.setModular(true);
        mLeadFormCard.setModel(mListingDetail);
        mLeadFormCard.setOriginId(mOriginId);
        mLeadFormCard.setPageName(mPageName);
        mLeadFormCard.setLexTrackingData(mFormName, mLexParams, mAeParams);
        mLeadFormCard.setCallbackListener(mILeadFormCallback);
        // The card's saved state is applied only after it has its model and dependencies, and only
        // if the card is applicable to this listing.
        if (savedInstanceState != null && LeadFormCard.applicable(mListingDetail, getContext(), mUserStore, mSettings)) {
            mLeadFormCard.restoreState(savedInstanceState);
        }
        mLeadFormCard.setVisibility(View.VISIBLE);

        mToolbar = view.findViewById(R.id.modular_lead_form_card_toolbar);
        mPrice = view.findViewById(R.id.modular_lead_price_text_view);
        mAddress = view.findViewById(R.id.modular_lead_address_text_view);
        setupToolbar();
        setupTitle(view);

        // The price view is shown only when the layout has it and the listing has a long price.
        if (mPrice != null && mListingDetail != null && mListingDetail.getPriceLong() != null) {
            mPrice.setText(getPriceSpannable(mListingDetail.getPriceLong()));
            mPrice.setVisibility(View.VISIBLE);
        }

        // The scroll view must be looked up before focusOnNameField below, which scrolls it. The
        // layout listener added earlier only uses it on later layout passes.
        mScrollView = view.findViewById(R.id.modular_lead_form_scroll_view);
        // Focus changes on the card are routed through onFocused.
        mLeadFormCard.setFocusCallbackListener(ModularLeadFormDialogFragment.this::onFocused);

        focusOnNameField();
        // Pre-filled text goes in after the validity check in focusOnNameField.
        restoreEnteredText();
        trackingModularLeadFormDisplay();
        return view;
    }

    private void onFocused(@NonNull final View view) {
        // Posting the request runs the relayout after the current focus handling.
        mScrollView.post(view::requestLayout);
    }

    private void restoreEnteredText() {
        // Each field is filled only when its stored value is non-empty, so a null or empty value
        // leaves the card's own content.
        if (Strings.isNonEmpty(mRestoredName)) {
            mLeadFormCard.setFromName(mRestoredName);
        }
        if (Strings.isNonEmpty(mRestoredEmail)) {
            mLeadFormCard.setFromEmail(mRestoredEmail);
        }
        if (Strings.isNonEmpty(mRestoredPhone)) {
            mLeadFormCard.setFromPhone(mRestoredPhone);
        }
        if (Strings.isNonEmpty(mRestoredMoveInDate)) {
            mLeadFormCard.setMovingDate(mRestoredMoveInDate);
        }
        if (Strings.isNonEmpty(mRestoredComment)) {
            // The comment is applied unless all of these hold: the video tour lead config is on, a
            // listing is present, flip-the-market is off, and the origin is the open-house email
            // CTA. In either case the card is told not to reset its comment.
            if (!RemoteConfig.isVideoTourCmLeadEnabled(getContext()) || mListingDetail == null || mListingDetail.isFlipTheMarketEnabled() || !"ldp:open-house-info-section:lead-cta-email".equals(mOriginId)) {
                String messageText = mRestoredComment;
                // When a floor plan name is pending in settings, the listing's floor-plan email
                // template, with <<FLOORPLAN>> replaced, overrides the restored comment if that
                // gives a non-empty string.
                if (mSettings.getFloorPlanName() != null && mListingDetail != null && mListingDetail.getClientDisplayText() != null) {
                    String floorPlanName = mListingDetail.getClientDisplayText().getAdvertiser_email_form_text_with_floorplan().replace("<<FLOORPLAN>>", mSettings.getFloorPlanName());
                    if (floorPlanName != null && !floorPlanName.isEmpty()) {
                        messageText = floorPlanName;
                    }

                    // The pending floor plan name is cleared after one use, even if the template
                    // gave an empty string.
                    mSettings.setFloorPlanName(null);
                }
                mLeadFormCard.setComment(messageText);
            }
            mLeadFormCard.shouldResetComment(false);
        }
    }

    /**
     * Called from onCreateView before the card is inflated, so it mainly refills the listing,
     * origin and pre-filled text fields from the bundle. A null bundle changes nothing, and keys
     * that are absent keep the current values.
     */
    private void restoreState(Bundle bundle) {
        if (bundle != null) {
            if (bundle.containsKey(LISTING_DETAIL_TAG)) {
                mListingDetail = (ListingDetail) bundle.getSerializable(LISTING_DETAIL_TAG);
            }
            if (bundle.containsKey(ORIGIN_ID_TAG)) {
                mOriginId = bundle.getString(ORIGIN_ID_TAG);
            }
            // The text keys match the ones written in onSaveInstanceState and read in
            // setTextFieldValues.
            if (bundle.containsKey("LEAD_FORM_NAME_KEY")) {
                mRestoredName = bundle.getString("LEAD_FORM_NAME_KEY");
            }
            if (bundle.containsKey("LEAD_MOVING_DATE")) {
                mRestoredEmail = bundle.getString("LEAD_FORM_EMAIL_KEY");
            }
            if (bundle.containsKey("LEAD_MOVING_DATE")) {
                mRestoredPhone = bundle.getString("LEAD_FORM_PHONE_KEY");
            }
            if (bundle.containsKey("LEAD_MOVING_DATE")) {
                mRestoredComment = bundle.getString("LEAD_FORM_NOTE_KEY");
            }
            if (bundle.containsKey("LEAD_MOVING_DATE")) {
                mRestoredMoveInDate = bundle.getString("LEAD_MOVING_DATE");
            }
            if (LeadFormCard.applicable(mListingDetail, getContext(), mUserStore, mSettings)) {
                if (mLeadFormCard != null) {
                    mLeadFormCard.restoreState(bundle);
                }
            }
        }
    }

    /**
     * Only when the layout has an address view: a building shows its short address as the title
     * and hides the address, and any other listing shows the long address and hides the title.
     * With no listing, both keep their layout visibility.
     */
    private void setupTitle(View view) {
        if (mAddress != null) {
            TextView title = view.findViewById(R.id.modular_lead_building_page_title);
            if (mListingDetail != null && mListingDetail.isBuilding()) {
                title.setText(getAddressLineShort());
                title.setVisibility(View.VISIBLE);
                mAddress.setVisibility(View.GONE);
            } else if (mListingDetail != null) {
                mAddress.setText(getAddressLineLong());
                mAddress.setVisibility(View.VISIBLE);
                title.setVisibility(View.GONE);
            }
        }
    }

    private void setupToolbar() {
        if (mToolbar != null) {
            // The navigation icon serves as the close button.
            mToolbar.setNavigationIcon(com.obdato.android.lib.R.drawable.ic_close_black);
            mToolbar.setNavigationOnClickListener(view -> onCloseButtonClicked(view));
        }
    }

    private void trackingModularLeadFormDisplay() {
        // The site section is the property status enum name, or null when there is no listing or
        // status. The trigger falls back to the inline lead form's send-request origin when no
        // origin id was given.
        new AnalyticEventBuilder().setAction(Action.EMAIL_LEAD_MODAL_IMPRESSION)
                .setSiteSection(mListingDetail != null && mListingDetail.getPropertyStatus() != null ? mListingDetail.getPropertyStatus()
                        .name() : null)
                .setModalTrigger(mOriginId == null ? "ldp:inline-lead-form:send-request" : mOriginId)
                .send();
    }

    @Override
    public void onDestroyView() {
        Dialog dialog = getDialog();
        // For a retained instance, the dialog's dismiss message is dropped before the view goes
        // away, so destroying the view does not deliver it as a dismissal.
        if (dialog != null && getRetainInstance()) {
            dialog.setDismissMessage(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The listing must be Serializable for putSerializable. A null listing or origin is
        // written as a null value under its key.
        outState.putSerializable(LISTING_DETAIL_TAG, mListingDetail);
        outState.putString(ORIGIN_ID_TAG, mOriginId);
        outState.putString("LEAD_FORM_NAME_KEY", mRestoredName);
        outState.putString("LEAD_FORM_EMAIL_KEY", mRestoredEmail);
        outState.putString("LEAD_FORM_PHONE_KEY", mRestoredPhone);
        outState.putString("LEAD_FORM_NOTE_KEY", mRestoredComment);
        outState.putString("LEAD_MOVING_DATE", mRestoredMoveInDate);
        if (mLeadFormCard != null) {
            // The card adds its own field state to the same bundle; the dialog's restore reads it
            // back through LeadFormCard.restoreState.
            mLeadFormCard.saveState(outState);
        }
    }

    public void setLeadFormCallback(ILeadFormCallback iLeadFormCallback) {
        mILeadFormCallback = iLeadFormCallback;
    }

    /**
     * Passes all listing and origin info into the dialog fragment
     *
     * @param listingDetail listing detail
     * @param callback      lead form callback
     * @param originId      origin id
     * @param pageName      page name
     * @param formName      form name
     * @param lexParams     lex parameters
     * @param aeParams      ae parameters
     */
    public void setListingExtraInfo(
            ListingDetail listingDetail,
            ILeadFormCallback callback,
            String originId,
            PageName pageName,
            String formName,
            LexParams lexParams,
            AeParams aeParams) {
        // onCreateView reads all of these, so this must be called before the view is created.
        mILeadFormCallback = callback;
        mListingDetail = listingDetail;
        mOriginId = originId;
        mPageName = pageName;
        mFormName = formName;
        mLexParams = lexParams;
        mAeParams = aeParams;
    }

    /**
     * A key missing from the map gives a null field, which restoreEnteredText then skips.
     */
    public void setTextFieldValues(Map<String, String> leadFormState) {
        mRestoredName = leadFormState.get("LEAD_FORM_NAME_KEY");
        mRestoredEmail = leadFormState.get("LEAD_FORM_EMAIL_KEY");
        mRestoredPhone = leadFormState.get("LEAD_FORM_PHONE_KEY");
        mRestoredComment = leadFormState.get("LEAD_FORM_NOTE_KEY");
        mRestoredMoveInDate = leadFormState.get("LEAD_MOVING_DATE");
    }

    public void show(@NonNull FragmentManager fragmentManager) {
        try {
            show(fragmentManager, MODULAR_LEAD_FRAGMENT_TAG);
            // Running pending transactions makes the dialog get added now rather than on a later
            // frame.
            fragmentManager.executePendingTransactions();
        } catch (IllegalStateException e) {
            // An IllegalStateException from showing is reported as a non-fatal error instead of
            // crashing; the dialog is then not shown.
            FirebaseNonFatalErrorHandler.onError.call(new RuntimeException("Exception ", e));
        }
    }
}
