/*
 * Renders and drives an inline contact form for a listing detail. It binds a ListingDetail to
 * name, email, phone, comment, moving-date, lender and tour fields, chooses title, button labels
 * and consent text from model flags and settings, validates on send, and hands the submit to a
 * cobroke or agent email click listener. bindDataToViews is the entry point: it runs the
 * initialize helpers, then populateLeadForm, then picks the privacy text, and it skips all of this
 * when the same model instance is bound again. Shared fields such as the origin id, tracking
 * params, mode flags and the prefilled comment are read later by getLeadEvent to build the lead
 * payload. After a qualifying phone call a flag makes onResume show a moving-quote prompt, and
 * saveState/restoreState carry field text and that flag across a Bundle.
 */
package com.belvelix.leadform.view;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.belvelix.androidlib.util.ListingFormatters;
import com.belvelix.androidlib.util.Phone;
import com.belvelix.androidlib.util.Toast;
import com.belvelix.androidlib.view.AbstractModelCardView;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.leadform.AgentEmailLeadSubmission;
import com.belvelix.leadform.CobrokeEmailLeadSubmission;
import com.belvelix.leadform.ILeadFormCallback;
import com.belvelix.leadform.ILeadFormFieldFocusCallback;
import com.belvelix.leadform.R;
import com.belvelix.leadform.dialog.DisclosureDialog;
import com.belvelix.leadform.dialog.MovingQuoteDialog;
import com.belvelix.leadform.listener.AgentEmailLeadClickListener;
import com.belvelix.leadform.listener.CobrokeEmailLeadClickListener;
import com.belvelix.leadform.listener.DialPhoneClickListener;
import com.belvelix.leadform.util.LeadEventHelper;
import com.belvelix.leadform.util.LeadManager;
import com.belvelix.leadform.util.LeadPhoneNumberValidator;
import com.belvelix.leadform.util.PhoneNumberFormattingTextWatcher;
import com.belvelix.leadform.util.StubTextWatcher;
import com.belvelix.realtor_core.javalib.model.ISmarterLeadUserHistory;
import com.belvelix.realtor_core.javalib.model.LeadFormsData;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.ListingImageInfo;
import com.belvelix.realtor_core.javalib.model.domain.LeadEvent;
import com.belvelix.realtor_core.javalib.model.domain.RentalFloorPlan;
import com.belvelix.realtor_core.javalib.model.domain.agent.Advertiser;
import com.belvelix.realtor_core.javalib.model.domain.building.Building;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;
import com.belvelix.realtor_core.javalib.model.urlparams.AeParams;
import com.belvelix.realtor_core.javalib.model.urlparams.LexParams;
import com.belvelix.realtor_core.javalib.search.SearchManager;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.network.mapitracking.enums.PageName;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.realtor_core.settings.RemoteConfig;
import com.belvelix.realtor_core.utils.Strings;
import com.belvelix.rximageloader.RxImageLoader;
import com.belvelix.rximageloader.util.ImageUtils;

import dagger.Lazy;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Card for one ListingDetail. The fields mSettings, mUserStore, mMapiMetaTracking,
 * mLDPLaunchSource, mSrpPage and mSrpRank are not declared in this class, so they come from the
 * base class, as do getModel and getLayoutInflater.
 */
public class LeadFormCard extends AbstractModelCardView<ListingDetail> {
    /**
     * Bundle keys written by saveState and read by restoreState. The moving-quote key keeps the
     * post-call flag, so the prompt in onResume still appears after the view is recreated.
     */
    public static final String KEY_SHOW_MOVING_QUOTE_ALERT_AFTER_PHONE_CALL = "ShowMovingQuoteAlertAfterPhoneCall";
    public static final String KEY_LEAD_FORM_NAME = "LEAD_FORM_NAME_KEY";
    public static final String KEY_LEAD_MOVING_DATE = "LEAD_MOVING_DATE";
    public static final String KEY_LEAD_FORM_EMAIL = "LEAD_FORM_EMAIL_KEY";
    public static final String KEY_LEAD_FORM_PHONE = "LEAD_FORM_PHONE_KEY";
    public static final String KEY_LEAD_FORM_NOTE = "LEAD_FORM_NOTE_KEY";
    public static final String TAG = LeadFormCard.class.getSimpleName();
    /**
     * Pattern of the moving date text. showDatePickerDialog splits the shown text on '-' and reads
     * year, month and day in that order, so this pattern and that parser have to change together.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd";
    /**
     * Marker in the expandable privacy resource; handleExpandableTcpaText cuts the collapsed text
     * at its first occurrence, so the resource has to contain it or substring receives -1 and
     * throws.
     */
    private static final String MSG_DATA = "Msg/data";
    /**
     * Labels of the collapse and expand links, found by indexOf in the built text so the click
     * span covers exactly that word.
     */
    private static final String LESS = "Less";
    private static final String MORE = "More";
    /**
     * Phrase inside the remote disclaimer text that, when present, becomes a second link to the
     * disclosure dialog.
     */
    private static final String READ_HERE = "READ HERE";
    /**
     * Placeholder in the floor-plan comment template; setCommentTextBasedOnSelectedSubject
     * replaces it with the chosen floor plan name.
     */
    public static final String TOKEN_FLOORPLAN = "<<FLOORPLAN>>";
    /**
     * Lazy providers filled by setDependencies; mSearchManager.get() runs when a submission
     * callback is requested, so setDependencies must come first.
     */
    public Lazy<LeadManager> mLeadManager;
    public Lazy<SearchManager> mSearchManager;
    /**
     * True between onAttachedToWindow and onDetachedFromWindow; exposed through isAttached.
     */
    private boolean mAttached;
    /**
     * Comment templates indexed by subject position, loaded in initializeViews; the second array
     * is used when the listing has no address line.
     */
    private String[] mForSaleComments;
    private String[] mForSaleCommentsNull;
    private AeParams mAeParams;
    private LexParams mLexParams;
    /**
     * Both submit listeners are built once with this card; populateLeadForm gives them the user
     * store and the send button picks one per click.
     */
    private CobrokeEmailLeadClickListener mCobrokeEmailLeadClickListener = new CobrokeEmailLeadClickListener(this);
    private AgentEmailLeadClickListener mAgentEmailLeadClickListener = new AgentEmailLeadClickListener(this);
    /**
     * Created in initializeMovingDate; onMovingDateSet and the edit-mode default both depend on
     * it, so that initializer has to run before any date is set.
     */
    private SimpleDateFormat mSimpleDateFormat;
    /**
     * Origin of the lead. Set by setOriginId, cleared after the first call from the photo carousel
     * unless modular, and defaulted in getLeadEvent for emailed forms.
     */
    private String mOriginId;
    private ILeadFormCallback mLeadFormCardCallback;
    private ILeadFormFieldFocusCallback mLeadFormFieldFocusCallback;
    private RVLeadFormInteractor leadFormCardRecyclerViewInteractor;
    private PageName mPageName;
    private String mFormName;

    /**
     * Set after a phone call on a qualifying rental; onResume then shows the moving-quote prompt
     * and displayMovingQuoteDialog clears it.
     */
    private boolean mShowMovingQuoteAlertAfterPhoneCall;
    /**
     * When true, populateDataFromUserStore fills only empty fields and the photo-carousel origin
     * is kept after a call.
     */
    private boolean mModular = false;
    private boolean mShouldResetComment = true;
    /**
     * Identity guard for bindDataToViews: the last model instance rendered, compared with == so
     * only a new object triggers a full rebuild.
     */
    private ListingDetail mModelRenderedWith;
    /**
     * Reset on each new bind; onScroll sends the viewed event once and then sets it.
     */
    private boolean mEventViewedSent;
    private LinearLayout mEmailContent;
    private View mEmailCallButtonContainer;
    /**
     * Credit score labels from the resource array; the index of the "fair" label is the threshold
     * that decides whether the veteran checkbox may show.
     */
    private List<String> mCreditScores;
    private ImageView mGalleryHeroImage;
    private MaterialButton mCallButton;
    private boolean mSuppressImage;
    private CheckBox mVeteranUnitedChkBox;
    private TextInputLayout mCommentFieldLayout;
    private TextView mTcpaLanguageText;
    private DialPhoneClickListener mDialPhoneClickListener;
    private DialPhoneClickListener mOpcityPhoneDialPhoneClickListener;
    private TextView mAdvertiserProfile;
    private View mCreditScoreLayout;
    private TextView mLeadInfoPhone;
    private View mLeadFormNameContainer;
    private View mLeadFormEmailContainer;
    private View mLeadFormPhoneNumberContainer;
    /**
     * Business-card advertisers from the model, reversed in place by populateLeadForm;
     * showMovingDialogForRentals treats null or empty as a reason to offer the moving quote.
     */
    private List<Advertiser> mBusinessCardAdvertisers;
    private RadioGroup mTourTypeRadioGroup;
    private RadioButton mTourVideoRadioButton;
    private RadioButton mTourInPersonRadioButton;
    private TextView mCallInfoDeviceWithoutPhone;
    private ImageView mTourVideoInfoTooltip;
    /**
     * Comment text the form was prefilled with; getLeadEvent compares the final message body with
     * it to fill message_modified.
     */
    private String mOriginalCommentText;
    private LinearLayout mBusinessCardsPlaceholder;
    /**
     * Mode flags computed in bindDataToViews before populateLeadForm, which reads all three to
     * choose titles, comments and lender layout.
     */
    private boolean mIsBuilding;
    private TextView mCardTitle;
    private TextView mLeadInfoNotice;
    private MaterialButton mSendButton;
    private View mOrText;
    private boolean mIsTransparentLeadForm;
    private EditText mCommentEditText;
    private TextInputLayout mEmailFieldLayout;
    private EditText mEmailAddressEditText;
    private LeadFormPopup mLeadFormPopup;
    private TextInputLayout mNameFieldLayout;
    private EditText mNameTextEditText;
    private TextInputLayout mPhoneFieldLayout;
    private View mMovingDateTappableArea;
    /**
     * Bounds for the moving date: minimum is tomorrow at the current time of day, maximum six
     * months from now; used by the picker and hasValidEntries.
     */
    private Calendar mMaximumMovingDate;
    private DisclosureDialog mDisclosureDialog;
    private Lazy<ISmarterLeadUserHistory> mLeadUserHistory;
    private EditText mPhoneNumberEditText;
    private TextWatcher mPhoneNumberWatcher;
    private View mGetALenderContainerView;
    private CheckBox mGetALenderSwitch;

    private boolean mIsLCMEnabled;

    private TextView mPrivacyNotice;
    /**
     * Payload codes for the credit dropdown, looked up by selected position in getLeadEvent, so
     * their order has to match the select_your_credit_score array; position 1 sends "good".
     */
    private String[] mCreditRangeValues = {"excellent", "good", "fair", "poor"};
    private Spinner mCreditRangeDropDown;
    private View mMovingDateLayout;
    private TextView mMovingDate;
    private Calendar mSelectedMovingDate;
    private Calendar mMinimumMovingDate;
    /**
     * Created on the first displayTooltip call and reused afterwards.
     */
    private PopupWindow mLeadFormPrivacyTooltipPopup;

    public LeadFormCard(Context context) {
        super(context);
    }

    public LeadFormCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * DatePicker reports a zero-based month, which matches Calendar.MONTH, so the value is stored
     * unchanged and the formatter prints it one higher. The selected calendar is kept as well as
     * the text because hasValidEntries checks the range on it.
     */
    private void onMovingDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        mSelectedMovingDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        mSelectedMovingDate.set(Calendar.MONTH, month);
        mSelectedMovingDate.set(Calendar.YEAR, year);
        mMovingDate.setText(mSimpleDateFormat.format(mSelectedMovingDate.getTime()));
    }

    /**
     * Forwards the dismissal of the moving form dialog to the callback so the host can remove the
     * moving quote UI; with no callback nothing happens.
     */
    private void onMovingQuoteDialogDismissed(DialogInterface dialogInterface) {
        if (mLeadFormCardCallback != null) {
            mLeadFormCardCallback.onMovingQuoteDismiss();
        }
    }

    /**
     * The card shows only when the model is non-null, its lead form is visible, and the
     * post-connection experience does not apply, which requires both the setting on for this user
     * and the listing eligible. With the setting on and an eligible listing the card is not
     * applicable; with either false it is, given the other two conditions.
     */
    public static boolean applicable(ListingDetail listingDetail, Context context, IUserStore userStore, ISettings settings) {
        return listingDetail != null && (!settings.isPostConnectionExperience(userStore) || !listingDetail.isPostConnectionExperienceEligible()) && listingDetail.isLeadFormVisible();
    }

    /**
     * Only for the open-house email origin, with video tours enabled in remote config and a
     * listing without flip-the-market, the tour-type group is shown with video preselected;
     * initializeViews hides it otherwise.
     */
    private void changeRadioButtonForOrigin() {
        if (RemoteConfig.isVideoTourCmLeadEnabled(getContext())) {
            if (getModel() != null && !getModel().isFlipTheMarketEnabled()) {
                if ("ldp:open-house-info-section:lead-cta-email".equals(mOriginId)) {
                    mTourTypeRadioGroup.setVisibility(View.VISIBLE);
                    mTourVideoRadioButton.setChecked(true);
                }
            }
        }
    }

    /**
     * Under the same gate as the radio change, the title (except for buildings), the notice and
     * the comment switch to tour-request text; the comment uses the long address when there is one
     * and a no-address template otherwise.
     */
    private void changeTextForOrigin() {
        if (RemoteConfig.isVideoTourCmLeadEnabled(getContext())) {
            if (getModel() != null && !getModel().isFlipTheMarketEnabled()) {
                if ("ldp:open-house-info-section:lead-cta-email".equals(mOriginId)) {
                    if (!getModel().isBuilding()) {
                        mCardTitle.setText(R.string.request_a_private_tour);
                    }
                    mLeadInfoNotice.setText(R.string.lead_form_user_info_request_tour);
                    String addressLineLong = ListingFormatters.getAddressLineLong(getModel(), getContext());
                    if (Strings.isNonEmpty(addressLineLong)) {
                        mCommentEditText.setText(String.format(getResources().getString(R.string.lead_form_comment_request_tour), addressLineLong));
                    } else {
                        mCommentEditText.setText(String.format(getResources().getString(R.string.lead_form_comment_request_tour_null)));

                    }
                }
            }
        }
    }

    /**
     * Shows the privacy tooltip centred over the word "others" in the given TextView, with its
     * bottom at the top of that word's line. Example: view at screen x 100, y 500, the word
     * spanning 40 to 100 px, line top 20, popup measured 200 by 80 gives xPos 100 + 70 - 100 = 70
     * and yPos 500 - 80 + 20 = 440.
     */
    private void displayTooltip(final View textView) {
        if (mLeadFormPrivacyTooltipPopup == null) {
            View layout = getLayoutInflater().inflate(R.layout.ldp_lead_form_privacy_others_tooltip, null);
            // Measuring with UNSPECIFIED gives the popup's natural size before it is shown, which
            // the position maths below needs.
            layout.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            mLeadFormPrivacyTooltipPopup = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mLeadFormPrivacyTooltipPopup.setOutsideTouchable(true);
            // A tap anywhere on the tooltip closes it; returning true consumes the touch.
            layout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    mLeadFormPrivacyTooltipPopup.dismiss();
                    return true;
                }
            });
        }

        int[] privacyLocationOnScreen = new int[2];
        textView.getLocationOnScreen(privacyLocationOnScreen);

        TextView textViewHardcode = (TextView) textView;
        String text = textViewHardcode.getText().toString();
        String othersText = "others";
        int startIndex = text.indexOf(othersText);
        // getLayout is only available once the text view has been laid out, and the text has to
        // contain "others" for the offsets to be meaningful.
        int line = textViewHardcode.getLayout().getLineForOffset(startIndex);
        int start = (int) textViewHardcode.getLayout().getPrimaryHorizontal(startIndex);
        int end = (int) textViewHardcode.getLayout().getPrimaryHorizontal(startIndex + othersText.length());
        int y = textViewHardcode.getLayout().getLineTop(line);
        int yPos = privacyLocationOnScreen[1] - mLeadFormPrivacyTooltipPopup.getContentView().getMeasuredHeight() + y;
        int xPos = privacyLocationOnScreen[0] + (start + end) / 2 - mLeadFormPrivacyTooltipPopup.getContentView().getMeasuredWidth() / 2;
        mLeadFormPrivacyTooltipPopup.showAtLocation(textView, Gravity.NO_GRAVITY, xPos, yPos);
    }

    /**
     * Closes the prompt and tells the host the moving quote was declined.
     */
    private void declineMovingQuote(AlertDialog dialog, View v) {
        dialog.dismiss();
        //dismiss moving quote card
        if (mLeadFormCardCallback != null) {
            mLeadFormCardCallback.onMovingQuoteDismiss();
        }
    }

    /**
     * Builds a label such as "A1: P | S" from name, price and size text. The colon appears only
     * when both name and price are non-empty, and size text always carries its own " | " prefix,
     * so a plan without a name gives "P | S" and one without a price gives "A1 | S".
     */
    private String formatFloorPlanName(RentalFloorPlan floorPlan) {
        String price = "";
        String sqftBedsBaths = "";

        if (floorPlan.clientDisplayText != null) {
            price = floorPlan.clientDisplayText.price != null ? floorPlan.clientDisplayText.price : "";
            sqftBedsBaths = floorPlan.clientDisplayText.sqftBedsBaths != null ?
                " | " + floorPlan.clientDisplayText.sqftBedsBaths : "";
        }

        String floorPlanName = floorPlan.name != null ? floorPlan.name : "";
        StringBuilder floorPlanLabel = new StringBuilder();
        floorPlanLabel.append(floorPlanName);
        if (!floorPlanName.isEmpty() && !price.isEmpty()) {
            floorPlanLabel.append(": ");
        }
        floorPlanLabel.append(price);
        floorPlanLabel.append(sqftBedsBaths);
        return floorPlanLabel.toString();
    }

    /**
     * Uses a hard-coded moving form when remote config says so, otherwise the model's MOVING form.
     * When neither yields a form the method returns and the prompt stays open; otherwise the
     * moving form opens and the prompt closes.
     */
    private void acceptMovingQuote(AlertDialog dialog, View v) {
        LeadFormsData.LeadForm leadForm;
        if (RemoteConfig.isLeadFormRentalsMovingQuoteHardcoded(v.getContext())) {
            leadForm = new LeadFormsData.HardCodedMovingLeadForm();
        } else {
            leadForm = getModel().getLeadForm(LeadFormsData.LeadFormType.MOVING);
        }

        if (leadForm == null) {
            return;
        }

        showMovingForm(leadForm);
        dialog.dismiss();
    }

    /**
     * Looks up every child view, trims padding, rounds the two buttons, wires focus and click
     * handlers and loads the comment arrays. Every other method dereferences these fields, so this
     * has to run before any binding.
     */
    @Override
    protected void initializeViews() {
        mCardTitle = findViewById(R.id.lead_form_title);
        mCommentEditText = findViewById(R.id.comment_field);
        // Halves the comment field's top and bottom padding, while the other three fields lose
        // vertical padding entirely.
        reduceVerticalPaddingRedesign(mCommentEditText  , 2);
        mCommentFieldLayout = findViewById(R.id.comment_field_layout);
        mEmailAddressEditText = findViewById(R.id.email_address_field);
        mEmailFieldLayout =findViewById(R.id.email_field_layout);
        removeVerticalPaddingRedesign(mEmailAddressEditText);
        mNameTextEditText = findViewById(R.id.name_field);
        removeVerticalPaddingRedesign(mNameTextEditText);
        mNameFieldLayout= findViewById(R.id.name_field_layout);
        mPhoneNumberEditText = findViewById(R.id.phone_number);
        // Prevents the full-screen extract editor from taking over the phone field in landscape.
        mPhoneNumberEditText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        removeVerticalPaddingRedesign(mPhoneNumberEditText);
        mPhoneFieldLayout = findViewById(R.id.phone_field_layout);
        mSendButton = findViewById(R.id.advertiser_lead_send_button);
        mCallButton = findViewById(R.id.advertiser_lead_call_button);
        mOrText = findViewById(R.id.advertiser_lead_or_text);
        // A radius of half the minimum height gives fully rounded ends; a 48 px minimum height
        // gives a 24 px radius.
        mSendButton.setCornerRadius(mSendButton.getMinimumHeight() / 2);
        mCallButton.setCornerRadius(mCallButton.getMinimumHeight() / 2);
        mGetALenderSwitch = findViewById(R.id.get_a_lender);
        mGetALenderContainerView = findViewById(R.id.get_a_lender_container);
        mVeteranUnitedChkBox = findViewById(R.id.veteran_united);
        mVeteranUnitedChkBox.setOnCheckedChangeListener((buttonView, isChecked) -> onVeteranCheckedChanged(buttonView, isChecked));
        mCreditRangeDropDown = findViewById(R.id.select_credit_range);
        mTcpaLanguageText = findViewById(R.id.expandable_text);
        mBusinessCardsPlaceholder = findViewById(R.id.business_cards_placeholder);
        mAdvertiserProfile = findViewById(R.id.visit_advertiser_profile);
        mEmailContent = findViewById(R.id.lead_form_email_content);
        mEmailCallButtonContainer = findViewById(R.id.email_call_button_container);
        mMovingDateLayout = findViewById(R.id.moving_date_layout);
        mMovingDateTappableArea = findViewById(R.id.moving_date_tappable_area);
        mGalleryHeroImage = findViewById(R.id.ldp_gallery_hero_image);
        mMovingDate = findViewById(R.id.moving_date);
        mPrivacyNotice = findViewById(R.id.privacy_notice_link);
        mLeadInfoNotice = findViewById(R.id.lead_form_info_notice);
        mLeadInfoPhone = findViewById(R.id.lead_form_info_phone);
        mCreditScoreLayout = findViewById(R.id.credit_score_layout);
        mCallInfoDeviceWithoutPhone = findViewById(R.id.call_info_for_device_without_phone);
        mTourTypeRadioGroup = findViewById(R.id.tour_type_radio_group);
        mTourVideoRadioButton = findViewById(R.id.video_tour_radio_button);
        mTourInPersonRadioButton = findViewById(R.id.in_person_radio_button);
        mTourVideoInfoTooltip = findViewById(R.id.video_tour_info_button);
        // The text input layouts double as containers passed to the focus callback and returned by
        // getEditTextParentInFocus.
        mLeadFormNameContainer = mNameFieldLayout;
        mLeadFormEmailContainer = mEmailFieldLayout;
        mLeadFormPhoneNumberContainer = mPhoneFieldLayout;
        setOnFocusChangedListener(mNameTextEditText, mLeadFormNameContainer);
        setOnFocusChangedListener(mEmailAddressEditText, mLeadFormEmailContainer);
        setOnFocusChangedListener(mPhoneNumberEditText, mLeadFormPhoneNumberContainer);
        setOnFocusChangedListener(mCommentEditText, mCommentFieldLayout);
        setOnClickListener(mNameTextEditText);
        setOnClickListener(mEmailAddressEditText);
        setOnClickListener(mPhoneNumberEditText);
        setOnClickListener(mCommentEditText);
        // Tapping the info icon opens the video-tour explanation popup.
        mTourVideoInfoTooltip.setOnClickListener(view -> showLeadFormPopup(view));
        mTourTypeRadioGroup.setVisibility(View.GONE);
        // Needed so ClickableSpans placed in the privacy notice later receive taps.
        mPrivacyNotice.setMovementMethod(LinkMovementMethod.getInstance());
        mForSaleComments = getResources().getStringArray(R.array.lead_form_comment);
        mForSaleCommentsNull = getResources().getStringArray(R.array.lead_form_comment_null_address);
    }

    /**
     * Returns an error string when the comment is empty, else null; whitespace-only text counts as
     * non-empty.
     */
    private String getLeadFormInputCommentValidationError() {
        String errorMessage = null;

        boolean isValid = !TextUtils.isEmpty(mCommentFieldLayout.getEditText().getText());
        if (!isValid) {
            errorMessage = getContext().getString(R.string.message_not_valid);
        }

        return errorMessage;
    }

    /**
     * Returns an error string when the email is empty or rejected by Strings.isEmailAddress, else
     * null.
     */
    private String getLeadFormInputEmailValidationError() {
        String errorMessage = null;

        boolean isInvalid = TextUtils.isEmpty(mEmailFieldLayout.getEditText().getText())
            || !Strings.isEmailAddress(mEmailFieldLayout.getEditText().getText().toString());
        if (isInvalid) {
            errorMessage = getContext().getString(R.string.email_not_valid);
        }

        return errorMessage;
    }

    /**
     * Requires at least two pieces after trimming and splitting on single spaces: a single word is
     * rejected and two words pass. Returns null without checking when the layout has no EditText.
     */
    private String getLeadFormInputNameValidationError() {
        // check first name and last name
        String errorMessage = null;

        if (mNameFieldLayout.getEditText() == null) {
            return errorMessage;
        }
        String name = mNameFieldLayout.getEditText().getText().toString().trim();

        boolean isInvalid = TextUtils.isEmpty(name) || name.split(" ").length < 2;
        if (isInvalid) {
            errorMessage = getContext().getString(R.string.first_last_name_not_valid);
        }

        return errorMessage;
    }

    /**
     * The phone is only checked when isPhoneNumberMandatory is true; an optional phone never
     * produces an error, whatever it contains.
     */
    private String getLeadFormInputPhoneNumberValidationError() {
        // check number format

        String errorMessage = null;
        String phoneNumberField = getFromPhone();
        boolean isPhoneRequired = isPhoneNumberMandatory();
        boolean isInvalid = isPhoneRequired && LeadPhoneNumberValidator.invalidPhoneNumber(phoneNumberField);
        if (isInvalid) {
            errorMessage = getContext().getString(R.string.phone_not_valid);
        }

        return errorMessage;
    }

    /**
     * With LCM enabled and LCM consent text configured, that text wins. Otherwise for-sale
     * listings and buildings get a collapsible notice: the text up to the marker plus "More",
     * which on tap becomes the full text plus " Less", and "Less" restores the collapsed copy.
     * Other listings keep whatever text the caller set and only lose link underlines.
     */
    private void handleExpandableTcpaText() {
        if (getModel().isLCMEnabled()) {
            if (handleLCMText()) {
                return;
            }
        }
        if (getModel().getPropertyStatus() == PropertyStatus.for_sale || getModel().isBuilding()) {
            // The resource is formatted with the current send button label, so the label must
            // already be set; bindDataToViews calls populateLeadForm before this.
            final String privacyPolicy = getResources().getString(R.string.privacy_policy_expandable_text,
                mSendButton.getText());
            // Keeps everything before the first marker and appends "More"; text "A B Msg/data C"
            // becomes "A B More" before HTML parsing.
            String privacyPolicyMoreText = privacyPolicy.substring(0, privacyPolicy.indexOf(MSG_DATA)) + MORE;
            final SpannableString spannableStringMore = new SpannableString(Html.fromHtml(privacyPolicyMoreText));
            final ClickableSpan more = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    SpannableString spannableStringLess = new SpannableString(Html.fromHtml(privacyPolicy + " " + LESS));
                    ClickableSpan less = new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            mPrivacyNotice.setText(spannableStringMore);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(false);
                        }
                    };
                    // The Less span is placed on the first occurrence of the word in the expanded
                    // text.
                    int lessStartIndex = spannableStringLess.toString().indexOf(LESS);
                    spannableStringLess.setSpan(less,
                        lessStartIndex,
                        lessStartIndex + LESS.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mPrivacyNotice.setText(spannableStringLess);
                    stripUnderlines(mPrivacyNotice);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };
            int moreStartIndex = spannableStringMore.toString().indexOf(MORE);
            spannableStringMore.setSpan(more, moreStartIndex, moreStartIndex + MORE.length(), Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);
            mPrivacyNotice.setText(spannableStringMore);
        }
        stripUnderlines(mPrivacyNotice);
    }

    /**
     * Returns false when no LCM consent text is configured so the caller falls back to the
     * standard notice. Otherwise it renders the HTML consent and turns three keywords into links
     * that open dialogs with matching settings text; a keyword not found is left as plain text.
     */
    private boolean handleLCMText() {
        String lcmText = mSettings.getLCMConsent();
        if (Strings.isEmpty(lcmText)){
            return false;
        }

        SpannableString spannableString = new SpannableString(Html.fromHtml(lcmText));

        ClickableSpan termsPrivacy = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                showPopupWindow(mSettings.getLCMTermsPrivacyLinks());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan more = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                showPopupWindow(mSettings.getLCMOthers());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan readHere = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                showPopupWindow(mSettings.getLCMDisclosure());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };

        // The keyword ends with the single ellipsis character U+2026, not three dots, so the
        // consent text has to use the same character.
        setKeywordLink(spannableString, termsPrivacy, "More" + "\u2026");
        setKeywordLink(spannableString, more, "others");
        setKeywordLink(spannableString, readHere, "IMPORTANT DISCLOSURES");
        mPrivacyNotice.setText(spannableString);

        return true;
    }

    /**
     * Ignored in LCM mode, where initializeLCM has already fixed the layout. Otherwise the credit
     * dropdown's container follows the switch, and the veteran checkbox shows only when the switch
     * is on, the model flag allows it and the selected credit position is not past the index of
     * the "fair" label.
     */
    private void onGetALenderToggled(final CompoundButton compoundButton, final boolean isChecked) {
        if (mIsLCMEnabled) { return; }

        // The spinner's parent is toggled so its label and frame hide with it.
        int visibility = isChecked ? View.VISIBLE : View.GONE;
        ((View)mCreditRangeDropDown.getParent()).setVisibility(visibility);

        if (getModel() != null && getModel().getClientDisplayFlags() != null) {
            mVeteranUnitedChkBox.setVisibility(
                ((!isChecked ||
                    !getModel().getClientDisplayFlags().isShowVeteransUnitedInLeadForm() ||
                    mCreditRangeDropDown.getSelectedItemPosition() > mCreditScores.indexOf(getContext().getResources().getString(R.string.lead_form_credit_score_fair)))) ?
                    View.GONE : View.VISIBLE);
        }
        // The disclaimer depends on both the switch and veteran status, so it is rebuilt after any
        // change.
        updateTcpaText();
    }

    /**
     * On each selection the veteran checkbox is shown when the model flag is on and the position
     * is at or before the "fair" label, then the disclaimer is rebuilt. setSelection in
     * populateCreditRange also fires this listener.
     */
    private void initializeCreditRange() {
        mCreditRangeDropDown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mVeteranUnitedChkBox.setVisibility((getModel().getClientDisplayFlags().isShowVeteransUnitedInLeadForm() &&
                    position <= mCreditScores.indexOf(getContext().getResources().getString(R.string.lead_form_credit_score_fair))) ?
                    View.VISIBLE : View.GONE);
                updateTcpaText();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Tapping anywhere on the lender row toggles the switch, which in turn runs
     * onGetALenderToggled.
     */
    private void initializeGetALender() {
        mGetALenderSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> onGetALenderToggled(compoundButton, isChecked));
        mGetALenderContainerView.setOnClickListener(view -> toggleGetALenderSwitch(view));
    }

    /**
     * In LCM mode the lender switch is forced on while the credit and veteran controls stay
     * hidden; onGetALenderToggled returns early in this mode, so checking the switch here does not
     * reveal them. populateLeadForm calls this last, after setUpGetALenderSection has reset the
     * switch.
     */
    private void initializeLCM() {
        if (mIsLCMEnabled) {
            mGetALenderSwitch.setChecked(true);
            mCreditScoreLayout.setVisibility(GONE);
            mVeteranUnitedChkBox.setVisibility(GONE);
        }
    }

    /**
     * Sets the picker bounds and picks the initial date: the stored date when it parses, else
     * today plus 14 days, and today plus 14 days again when the result falls before the minimum.
     * Example: a stored date that has already passed resets to 14 days from now.
     */
    private void initializeMovingDate() {
        mMovingDateTappableArea.setOnClickListener(view -> onMovingDateTapped(view));
        mMinimumMovingDate = Calendar.getInstance();
        mMaximumMovingDate = Calendar.getInstance();
        mMinimumMovingDate.add(Calendar.DAY_OF_MONTH, 1);
        mMaximumMovingDate.add(Calendar.MONTH, 6);
        mSimpleDateFormat = new SimpleDateFormat(DATE_FORMAT, Locale.US);

        Calendar defaultSelectedMovingDate = Calendar.getInstance();
        String previousMovingDate;
        // The layout editor has no user store, so today's date stands in as the stored value; it
        // parses to midnight today, below the minimum, and ends as today plus 14.
        if (isInEditMode()) {
            previousMovingDate = mSimpleDateFormat.format(new Date());
        } else {
            previousMovingDate = mUserStore.getMovingDate();
        }

        if (previousMovingDate != null && Strings.isNonEmpty(previousMovingDate)) {
            try {
                Date date = mSimpleDateFormat.parse(previousMovingDate);
                defaultSelectedMovingDate.setTime(date);
            } catch (ParseException e) {
                defaultSelectedMovingDate.add(Calendar.DAY_OF_MONTH, 14);
            }
        } else {
            defaultSelectedMovingDate.add(Calendar.DAY_OF_MONTH, 14);
        }

        if (defaultSelectedMovingDate.getTimeInMillis() < mMinimumMovingDate.getTimeInMillis()) {
            defaultSelectedMovingDate.setTimeInMillis(System.currentTimeMillis());
            defaultSelectedMovingDate.add(Calendar.DAY_OF_MONTH, 14);
        }

        mSelectedMovingDate = defaultSelectedMovingDate;
        mMovingDate.setText(mSimpleDateFormat.format(mSelectedMovingDate.getTime()));
    }

    /**
     * Attaches the formatting watcher, masked or not per settings, and makes the keyboard's send
     * action submit the form through the send button.
     */
    private void initializePhoneNumber() {
        mPhoneNumberWatcher = new PhoneNumberFormattingTextWatcher(mSettings.isPhoneNumberMaskEnabled(), mPhoneNumberEditText);
        mPhoneNumberEditText.addTextChangedListener(mPhoneNumberWatcher);
        mPhoneNumberEditText.setOnEditorActionListener((v, actionId, event) -> onPhoneEditorAction(v, actionId, event));
    }

    /**
     * Runs the four validators without touching any field or error state; true only when every one
     * returns null.
     */
    protected boolean areAllTextLeadFormInputsValid() {
        String nameInvalidMessage = getLeadFormInputNameValidationError();
        String emailInvalidMessage = getLeadFormInputEmailValidationError();
        String phoneInvalidMessage = getLeadFormInputPhoneNumberValidationError();
        String commentInvalidMessage = getLeadFormInputCommentValidationError();

        return nameInvalidMessage == null && emailInvalidMessage == null && phoneInvalidMessage == null
            && commentInvalidMessage == null;
    }

    /**
     * Returns null when the lender section is hidden, otherwise the switch state; getLeadEvent
     * uses the null to leave out veteran and credit fields.
     */
    private Boolean isContactALenderChecked() {
        Boolean isChecked = null;
        if (mGetALenderContainerView.getVisibility() == View.VISIBLE) {
            isChecked = mGetALenderSwitch.isChecked();
        }

        return isChecked;
    }

    /**
     * An explicit per-model Boolean wins. Without it the phone is mandatory when the listing is
     * cobrokered and the cobroke resource does not mark it optional, or when it is a showcase and
     * the showcase resource does not; a listing that is neither keeps it optional.
     */
    private boolean isPhoneNumberMandatory() {
        final boolean isMandatory;
        if (getModel().isPhoneRequired4LeadForm() != null) {
            isMandatory = getModel().isPhoneRequired4LeadForm();
        } else {
            boolean isCobrokePhoneIsOptional = getResources().getBoolean(R.bool.for_sale_cobroke_phone_is_optional);
            boolean isShowcasePhoneIsOptional = getResources().getBoolean(R.bool.for_sale_showcase_phone_is_optional);

            isMandatory = (getModel().isCobrokered() && !isCobrokePhoneIsOptional) || (getModel().isShowcase() && !isShowcasePhoneIsOptional);
        }

        return isMandatory;
    }

    private void toggleGetALenderSwitch(View view) {
        mGetALenderSwitch.toggle();
    }

    private void onMovingDateTapped(View view) {
        showDatePickerDialog();
    }

    /**
     * Only the send action is consumed, by clicking the send button so the same validation runs;
     * other actions fall through to the default handling.
     */
    private boolean onPhoneEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean isHandled = false;
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            mSendButton.performClick();
            isHandled = true;
        }
        return isHandled;
    }

    /**
     * Fills the dropdown from the credit score array and preselects the "good" label, which also
     * fires the selection listener from initializeCreditRange.
     */
    private void populateCreditRange() {
        mCreditScores = Arrays.asList(getContext().getResources().getStringArray(R.array.select_your_credit_score));

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(),
            R.array.select_your_credit_score, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mCreditRangeDropDown.setAdapter(adapter);
        mCreditRangeDropDown.setSelection(mCreditScores.indexOf(getContext().getResources()
            .getString(R.string.lead_form_credit_score_good)));
    }

    /**
     * In non-modular use, stored name, email and phone overwrite the fields whenever they are
     * non-empty. In modular use only empty fields are filled, so text already present in the card
     * stays.
     */
    private void populateDataFromUserStore(Context context) {
        if (!mModular || Strings.isEmpty(getFromName())) {
            String leadFormName = mUserStore.getLeadFormName();
            if (Strings.isNonEmpty(leadFormName)) {
                mNameTextEditText.setText(leadFormName);
            }
        }


        if (!mModular || Strings.isEmpty(getFromEmail())) {
            String leadFormEmail = mUserStore.getLeadFormEmail();
            if (Strings.isNonEmpty(leadFormEmail)) {
                mEmailAddressEditText.setText(leadFormEmail);
            }
        }

        if (!mModular || Strings.isEmpty(getFromPhone())) {
            String leadFormPhone = mUserStore.getPhoneNumberFromLeadForm();
            if (Strings.isNonEmpty(leadFormPhone)) {
                mPhoneNumberEditText.setText(leadFormPhone);
            }
        }
    }

    /**
     * Hides the image when suppressed or when the first listing image has no URL; otherwise loads
     * the large or medium URL chosen by ImageUtils, shows a placeholder on error and hides the
     * view when loading fails.
     */
    private void populateHeroImage() {
        if (mSuppressImage) {
            hideHeroImage();
            return;
        }

        String museumUrl = null;
        if (getModel().getListingImageInfos() != null && !getModel().getListingImageInfos().isEmpty()) {
            ListingImageInfo listingImageInfo = getModel().getListingImageInfos().get(0);
            if (ImageUtils.shouldUseLargeImage(getContext())) {
                museumUrl = listingImageInfo.getLargeUrl();
            } else {
                museumUrl = listingImageInfo.getMediumUrl();
            }
        }

        if (mSuppressImage || Strings.isEmpty(museumUrl)) {
            hideHeroImage();
        } else {
            RxImageLoader.load(museumUrl).with(getContext())
                .setErrorResource(R.drawable.photo_coming_soon)
                .onFailure(this::onHeroImageLoadFailed)
                .into(mGalleryHeroImage);
        }
    }

    /**
     * Builds the form body for the bound model: title, credit list, hero image, whether the email
     * section and send button show, the send label, the prefilled comment and user data, the phone
     * hint, the lender and moving-date sections, send validation, the call button and business
     * card, and finally the LCM overrides.
     */
    private void populateLeadForm() {
        // Each later title condition overrides the earlier ones: header variant, then transparent
        // form, then toll-free rental, then new-home form; a building overrides all of them when
        // the title is set.
        int titleRes = R.string.contact_for_more_info_experiment;

        if (mSettings.isLeadFormHeaderVariantFetched()) {
            titleRes = R.string.lead_form_title_variant;
            mLeadInfoNotice.setText(R.string.lead_form_user_info_variant);
        }

        if (mIsTransparentLeadForm) {
            titleRes = R.string.lead_form_title_transparent;
            mLeadInfoNotice.setText(R.string.lead_form_user_info_transparent);
        }

        if (getModel().isDisplayingOpcityTollFreeNumber() && mSettings.isRentalOpc()) {
            titleRes = R.string.contact_agent_title_for_rental;
        }

        final boolean showNewHomeForm = RemoteConfig.isNewHomeGoDirectEnabled(getContext())
            && getModel().isNewPlanOrSpecHomeNonBDX();
        if (showNewHomeForm) {
            titleRes = R.string.lead_form_title_new_home_builder_purchased;
            mLeadInfoNotice.setVisibility(GONE);
        }

        mCardTitle.setText(mIsBuilding ? getResources().getString(R.string.lead_form_title_building) : getResources().getString(titleRes));
        populateCreditRange();
        populateHeroImage();

        if (mLeadFormCardCallback != null) {
            mVeteranUnitedChkBox.setText(getResources().getString(R.string.veterans_checkbox_text));
        } else {
            mVeteranUnitedChkBox.setText(getResources().getString(R.string.veterans_checkbox_text));
        }

        LeadFormsData.LeadForm leadFormEntry = getModel().getLeadForm(LeadFormsData.LeadFormType.CLASSIC);
        // A CLASSIC form entry can force the email section on even without email advertisers.
        boolean isLeadFormRequired = leadFormEntry != null ? leadFormEntry.isLeadFormRequiredToDisplay() : false;

        mEmailCallButtonContainer.setVisibility(View.VISIBLE);

        boolean showRentalForm = getModel().isDisplayingOpcityTollFreeNumber() && mSettings.isRentalOpc();
        mAdvertiserProfile.setVisibility(showRentalForm ? View.GONE : View.VISIBLE);
        mBusinessCardAdvertisers = getModel().getBusinessCardAdvertisers();
        if (mBusinessCardAdvertisers != null) {
            // Reverses the list in place as the model returns it.
            Collections.reverse(mBusinessCardAdvertisers);
        }
        boolean isLeadFormValid = false;
        // The email section is usable for cobrokered listings, when the CLASSIC form is required,
        // or when at least one email advertiser exists; otherwise the email content and send
        // button are hidden.
        if (getModel().isCobrokered() || isLeadFormRequired) {
            isLeadFormValid = true;
        } else {
            List<Advertiser> advertisers = getModel().getEmailAdvertisers();
            if (advertisers != null && advertisers.size() > 0) {
                isLeadFormValid = true;
            }
        }

        if (!isLeadFormValid) {
            mEmailContent.setVisibility(View.GONE);
            setSendButtonVisible(false);
        } else {
            mEmailContent.setVisibility(View.VISIBLE);
            setSendButtonVisible(true);

            // Label precedence: toll-free rental, transparent, rental, send-message setting,
            // new-plan or spec home with its own sub-choice, then the generic contact label.
            if (mSettings.isRentalOpc() && getModel().isDisplayingOpcityTollFreeNumber()) {
                mSendButton.setText(getResources().getString(R.string.email_agent));
            } else if (mIsTransparentLeadForm) {
                mSendButton.setText(getResources().getString(R.string.submit).toUpperCase());
            } else if (getModel().isRental()) {
                mSendButton.setText(getResources().getString(R.string.email));
            } else if (mSettings.isLeadButtonTextSetToSendMessage()) {
                mSendButton.setText(getResources().getString(R.string.send_message));
            } else if (getModel().isNewPlanOrSpecHome()) {
                if (RemoteConfig.isNewHomeGoDirectEnabled(getContext())
                    && getModel().isNewPlanOrSpecHomeNonBDX()
                    && getModel().isNotBuilderPurchasedProduct()) {
                    if (getModel().isFlipTheMarketEnabled()) {
                        mSendButton.setText(com.obdato.android.lib.R.string.contact_an_agent);
                    } else {
                        mSendButton.setText(com.obdato.android.lib.R.string.email_agent);
                    }
                } else {
                    mSendButton.setText(com.obdato.android.lib.R.string.contact_builder);
                }
            } else {
                mSendButton.setText(getResources().getString(R.string.contact_agent));
            }
            mSendButton.setEnabled(true);

            if (!mIsBuilding) {
                // Non-building listings get the first subject's comment here; buildings get theirs
                // after the business card step further down.
                setCommentTextBasedOnSelectedSubject(0);
            }

            populateDataFromUserStore(getContext());

            if (isPhoneNumberMandatory()) {
                mPhoneFieldLayout.setHint(getResources().getString(R.string.phone_hint));
            } else {
                mPhoneFieldLayout.setHint(getResources().getString(R.string.phone_hint_optional));
            }

            setUpGetALenderSection();

            // && binds tighter than ||, so the date shows for a basic MLS rental, or when the
            // feature resource is on and the listing comes from either of the two listed sources.
            mMovingDateLayout.setVisibility(getModel().isBasicMlsRental() ||
                getResources().getBoolean(R.bool.costar_enabled) &&
                    (getModel().isCoStarListing() || getModel().isFromApartmentList()) ? View.VISIBLE : View.GONE);

            if (getResources().getBoolean(R.bool.costar_enabled) && getModel().isCoStarListing()) {
                mNameFieldLayout.setHint(getResources().getString(R.string.full_name));
            }

            setupTextWatchers();

            // Clears any error left from a previous model before the user edits anything.
            mNameFieldLayout.setErrorEnabled(false);
            mPhoneFieldLayout.setErrorEnabled(false);
            mEmailFieldLayout.setErrorEnabled(false);
            mCommentFieldLayout.setErrorEnabled(false);

            mAgentEmailLeadClickListener.setUserStore(mUserStore);
            mCobrokeEmailLeadClickListener.setUserStore(mUserStore);

            // Validates name, email, phone and comment in that order and shows each field's own
            // error. Focus moves only to the first invalid field, since each later refocus is
            // guarded by the earlier results. Only when all four pass is the lead sent, through
            // the cobroke listener for cobrokered listings and the agent listener otherwise.
            mSendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {


                    String invalidNameState = getLeadFormInputNameValidationError();
                    if (invalidNameState != null) {
                        mNameFieldLayout.setErrorEnabled(true);
                        mNameFieldLayout.setError(invalidNameState);
                        reFocusEditText(mNameTextEditText);

                    } else {
                        mNameFieldLayout.setErrorEnabled(false);
                    }


                    String emailAddressErrorMessage = getLeadFormInputEmailValidationError();
                    if (emailAddressErrorMessage != null) {

                        mEmailFieldLayout.setErrorEnabled(true);
                        mEmailFieldLayout.setError(emailAddressErrorMessage);
                        if (invalidNameState == null) {
                            reFocusEditText(mEmailAddressEditText);
                        }

                    } else {
                        mEmailFieldLayout.setErrorEnabled(false);
                    }



                    String invalidPhoneState = getLeadFormInputPhoneNumberValidationError();
                    if (invalidPhoneState != null) {
                        mPhoneFieldLayout.setErrorEnabled(true);
                        mPhoneFieldLayout.setError(invalidPhoneState);

                        if (invalidNameState == null && emailAddressErrorMessage == null) {
                            reFocusEditText(mPhoneNumberEditText);
                        }

                    } else {
                        mPhoneFieldLayout.setErrorEnabled(false);
                    }

                    String commentErrorMessage = getLeadFormInputCommentValidationError();
                    if (commentErrorMessage != null) {

                        mCommentFieldLayout.setErrorEnabled(true);
                        mCommentFieldLayout.setError(commentErrorMessage);
                        if (invalidNameState == null && emailAddressErrorMessage == null && invalidPhoneState == null) {
                            reFocusEditText(mCommentEditText);
                        }
                    } else {
                        mCommentFieldLayout.setErrorEnabled(false);
                    }

                    if (invalidNameState == null && emailAddressErrorMessage == null && invalidPhoneState == null && commentErrorMessage == null) {
                        if (getModel().isCobrokered()) {
                            mCobrokeEmailLeadClickListener.onClick(view);
                        } else {
                            mAgentEmailLeadClickListener.onClick(view);
                        }
                    }
                }
            });
        }

        // Call setup runs only when phone advertisers exist; it then walks all advertisers and
        // acts on the first with a phone. Earlier advertisers without a phone just hide the call
        // button and "or" text before the loop continues.
        boolean hasPhoneSupport = Phone.isPhoneSupportAvailable(getContext());
        mCallInfoDeviceWithoutPhone.setVisibility(View.GONE);
        if (getModel().getPhoneAdvertisers() != null && !getModel().getPhoneAdvertisers().isEmpty()) {
            for (Advertiser advertiser : getModel().getAdvertisers()) {
                if (Strings.isNonEmpty(advertiser.getPhone(true))) {
                    if (hasPhoneSupport) {
                        showCallButtonFor(isLeadFormValid, advertiser);
                    } else {
                        // Without telephony the number is shown as text only when there is no
                        // email option, so the card still offers a way to reach someone.
                        if (!isLeadFormValid) {
                            setCallInfoForDeviceWithoutPhone(advertiser);
                        }
                        mOrText.setVisibility(View.GONE);
                        setCallButtonVisible(false);
                    }
                    break;
                } else {
                    mOrText.setVisibility(View.GONE);
                    setCallButtonVisible(false);
                }
            }
        } else {
            mOrText.setVisibility(View.GONE);
            setCallButtonVisible(false);
        }

        // The business card area is skipped in the toll-free rental mode.
        if (!showRentalForm) {
            setupBusinessCard();
        }
        if (mIsBuilding) {
            setCommentTextBasedOnSelectedSubject(0);
        }

        // Runs last so its forced lender state survives the reset done by setUpGetALenderSection.
        initializeLCM();
    }

    private void onVeteranCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        updateTcpaText();
    }

    /**
     * Clearing first makes requestFocus fire a new focus change even if the field already had
     * focus, so the focus callbacks run again and can scroll to it.
     */
    private void reFocusEditText(EditText editText) {
        editText.clearFocus();
        editText.requestFocus();
    }

    /**
     * Integer division: a top padding of 15 with mod 2 becomes 7.
     */
    private void reduceVerticalPaddingRedesign(View editText, int mod) {
            editText.setPadding(editText.getPaddingLeft(), editText.getPaddingTop()/mod, editText.getPaddingRight(), editText.getPaddingBottom()/mod);
    }

    private void removeVerticalPaddingRedesign(View editText) {
            editText.setPadding(editText.getPaddingLeft(), 0, editText.getPaddingRight(), 0);
        }

    /**
     * The popup is created once, anchored to the tooltip icon, and shown again on later taps.
     */
    private void showLeadFormPopup(View view) {
        if (mLeadFormPopup == null) {
            mLeadFormPopup = new LeadFormPopup(mTourVideoInfoTooltip);
        }
        mLeadFormPopup.show();
    }

    /**
     * Builds and sends the viewed event with listing tracking, launch source, page number and rank
     * inherited from the base class.
     */
    private void sendTrackingEventViewed(ListingDetail model) {
        new AnalyticEventBuilder()
            .setAction(Action.LDP_LEAD_FORM_VIEWED)
            .addMapiTrackingListItem(mMapiMetaTracking)
            .addMapiTrackingListItem(model.getDetailTracking())
            .setLdpLaunchSource(mLDPLaunchSource)
            .setPageNumber(mSrpPage)
            .setRank(mSrpRank)
            .send();
    }

    private void setCallButtonVisible(final boolean show) {
        mCallButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the first advertiser's formatted number as text for devices that cannot place calls.
     */
    private void setCallInfoForDeviceWithoutPhone(final Advertiser adv) {
        String phoneNumber = Strings.formatPhoneNumber(adv.getPhone(true));
        mCallInfoDeviceWithoutPhone.setText(getResources().getString(R.string.call_info, phoneNumber));
        mCallInfoDeviceWithoutPhone.setVisibility(View.VISIBLE);
    }

    /**
     * Chooses the prefilled comment and stores it as the original text. Rentals use the floor-plan
     * template when a community rental has a named plan at this position, else the advertiser
     * text; new plans combine plan name with address or city; buildings have three variants by
     * which of name and address are null; other listings fill address and city into the template.
     * The transparent form replaces every result.
     */
    private void setCommentTextBasedOnSelectedSubject(int subjectPosition) {
        if (getModel().isRental()) {
            if (getModel().isCommunityRental()
                && getModel().hasFloorPlanData()
                && getModel().getFloorPlans().get(subjectPosition) != null
                && Strings.isNonEmpty(getModel().getFloorPlans().get(subjectPosition).name)
                ) {
                // The same index selects both the floor plan and the comment template; the calls
                // in this card pass 0.
                mOriginalCommentText = getModel().getClientDisplayText().getAdvertiser_email_form_text_with_floorplan().replace(
                    TOKEN_FLOORPLAN, getModel().getFloorPlans().get(subjectPosition).name);
            } else {
                mOriginalCommentText = getModel().getClientDisplayText().getAdvertiserEmailFormText();
            }
        } else if (getModel().isNewPlan()) {
            if (getModel().getAddressLine() == null) {
                // Plan name and city are joined by a bare comma into one argument for the
                // no-address template.
                mOriginalCommentText = String.format(mForSaleCommentsNull[subjectPosition], getModel().getClientDisplayText().getPlanName() + "," + getModel().getCity());
            } else {
                mOriginalCommentText = String.format(mForSaleComments[subjectPosition], getModel().getClientDisplayText().getPlanName() + "," + getModel().getAddressLine(), getModel().getCity());
            }
        } else if (mIsBuilding) {
            String buildingName = getModel().getBuildingName();
            String addressLine = getModel().getAddressLine();
            String city = getModel().getCity();

            if (buildingName == null && addressLine == null) {
                mOriginalCommentText = String.format(getResources().getString(R.string.building_message_building_address_null), city);
            } else if (buildingName == null) {
                // With only the building name missing, address and city are joined with ", " into
                // the single placeholder.
                mOriginalCommentText = String.format(getResources().getString(R.string.building_message_building_null), addressLine + ", " + city);
            } else {
                mOriginalCommentText = String.format(getResources().getString(R.string.building_message), buildingName, addressLine + ", " + city);
            }
        } else {
            if (getModel().getAddressLine() == null) {
                mOriginalCommentText = String.format(mForSaleCommentsNull[subjectPosition], getModel().getCity());
            } else {
                mOriginalCommentText = String.format(mForSaleComments[subjectPosition], getModel().getAddressLine(), getModel().getCity());
            }
        }

        // The transparent form ignores the branches above and uses the long address, or the city
        // when no long address is available.
        if (mIsTransparentLeadForm) {
            String addessLineLong = ListingFormatters.getAddressLineLong(getModel(), getContext());

            if (Strings.isEmpty(addessLineLong)) {
                mOriginalCommentText = String.format(getResources().
                    getString(R.string.lead_form_comment_null_address_transparent), getModel().getCity());
            } else {
                mOriginalCommentText = String.format(getResources().
                    getString(R.string.lead_form_comment_transparent), addessLineLong);
            }
        }
        mCommentEditText.setText(mOriginalCommentText);
    }

    /**
     * Puts the span on the first occurrence only; when the keyword is missing the text stays
     * unchanged.
     */
    private void setKeywordLink(SpannableString spannableString, ClickableSpan clickableSpan, String str) {
        int startIndex = spannableString.toString().indexOf(str);

        if (startIndex == -1) {
            return;
        }

        spannableString.setSpan(clickableSpan, startIndex, startIndex + str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * A tap on an already focused field refocuses it, which re-runs the focus callback.
     */
    private void setOnClickListener(EditText editText) {
        editText.setOnClickListener(view -> refocusOnClick(editText, view));
    }

    /**
     * Each field reports its own container to onFieldFocusChanged so the host can scroll that
     * container into view.
     */
    private void setOnFocusChangedListener(EditText editText, View editLayout) {
        editText.setOnFocusChangeListener((view, hasFocus) -> onFieldFocusChanged(editLayout, view, hasFocus));
    }

    /**
     * Grey text marks the number as not tappable on devices without telephony.
     */
    private void setRentalCallInfoForDeviceWithoutPhone(final String primaryNumber) {
        mLeadInfoPhone.setText(getResources().getString(R.string.call_info, primaryNumber));
        mLeadInfoPhone.setTextColor(ResourcesCompat.getColor(getResources(), R.color.grey_300, null));
    }

    private void setSendButtonVisible(boolean show) {
        mSendButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Same collapse and expand pattern as the TCPA notice but with a caller-given cut marker and a
     * "More..." label, plus an "others" link in both states that opens the tooltip. The marker has
     * to occur in the text or substring receives -1.
     */
    private void setUpExpandablePrivacy(String privacyText, String more) {
        final String fullPrivacyPolicy = privacyText;
        final String privacyPolicy = fullPrivacyPolicy;
        String privacyPolicyMoreText = privacyPolicy.substring(0, privacyPolicy.indexOf(more)) + "More...";
        final SpannableString spannableStringMore = new SpannableString(Html.fromHtml(privacyPolicyMoreText));
        final ClickableSpan moreSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                SpannableString spannableStringLess = new SpannableString(Html.fromHtml(fullPrivacyPolicy + " " + LESS));
                ClickableSpan less = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        mPrivacyNotice.setText(spannableStringMore);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                    }
                };
                int lessStartIndex = spannableStringLess.toString().indexOf(LESS);
                spannableStringLess.setSpan(less,
                    lessStartIndex,
                    lessStartIndex + LESS.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // The expanded text gets its own "others" span because it is a new SpannableString
                // built from the full policy.
                ClickableSpan others = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        displayTooltip(mPrivacyNotice);
                    }
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(getResources().getColor(R.color.label_text_color));
                    }
                };
                String privacyStr = mPrivacyNotice.getText().toString();
                int startIndex = privacyStr.indexOf("others");
                // Inclusive flags let the span grow if text is inserted at its edges; it is only
                // displayed, so this affects nothing here.
                spannableStringLess.setSpan(others, startIndex, startIndex + "others".length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                mPrivacyNotice.setText(spannableStringLess);

                stripUnderlines(mPrivacyNotice);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        int moreStartIndex = spannableStringMore.toString().indexOf("More...");
        spannableStringMore.setSpan(moreSpan, moreStartIndex, moreStartIndex + "More...".length(),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan others = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                displayTooltip(mPrivacyNotice);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.label_text_color));
            }
        };
        // The offset is taken from the text the caller just placed in the notice, which is the
        // full policy; it is applied to the collapsed copy, so "others" has to occur before the
        // cut point.
        int startIndex = mPrivacyNotice.getText().toString().indexOf("others");
        spannableStringMore.setSpan(others, startIndex, startIndex + "others".length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mPrivacyNotice.setText(spannableStringMore);

    }


    /**
     * The section shows only when the model asks for a lender and no LEX or AE params are set. The
     * switch and veteran check reset to off each time, and the veteran box hides when the model
     * flag is missing or off.
     */
    private void setUpGetALenderSection() {
        boolean isValid = getModel().needContactALender() && mLexParams == null && mAeParams == null;

        mGetALenderContainerView.setVisibility(isValid ? View.VISIBLE : View.GONE);
        mGetALenderSwitch.setChecked(false);
        mVeteranUnitedChkBox.setChecked(false);

        if (getModel().getClientDisplayFlags() == null || !getModel().getClientDisplayFlags().isShowVeteransUnitedInLeadForm()) {
            mVeteranUnitedChkBox.setVisibility(View.GONE);
        }
        updateTcpaText();
    }

    /**
     * Uses the first advertiser with a phone, replaced by the model's local number in the
     * toll-free rental mode. With telephony the number becomes blue and dials through the
     * dedicated listener; without it grey call info is shown.
     */
    private void setUpRentalPhone() {
        boolean hasPhoneSupport = Phone.isPhoneSupportAvailable(getContext());
        mCallInfoDeviceWithoutPhone.setVisibility(View.GONE);
        String phone = "";
        for (Advertiser advertiser : getModel().getAdvertisers()) {
            if (Strings.isNonEmpty(advertiser.getPhone(true))) {
                phone = advertiser.getPhone(true);
                break;
            }
        }

        if (mSettings.isRentalOpc() && getModel().isDisplayingOpcityTollFreeNumber()) {
            phone = getModel().getRentalFlipTheMarketLocalNumber();
        }

        if (hasPhoneSupport) {
            mLeadInfoPhone.setOnClickListener(mOpcityPhoneDialPhoneClickListener);
            mLeadInfoPhone.setText(PhoneNumberFormattingTextWatcher.formatPhoneNumber(phone));
            mLeadInfoPhone.setTextColor(ResourcesCompat.getColor(getResources(), R.color.material_blue, null));
        } else {
            setRentalCallInfoForDeviceWithoutPhone(PhoneNumberFormattingTextWatcher.formatPhoneNumber(phone));
        }
    }

    /**
     * Clears earlier cards and hides the advertiser profile link, then adds a business card only
     * when the feature resource is on and the listing comes from that source.
     */
    private void setupBusinessCard() {

        mBusinessCardsPlaceholder.removeAllViews();
        mAdvertiserProfile.setVisibility(GONE);
        if (getResources().getBoolean(R.bool.costar_enabled) && getModel().isCoStarListing()) {
            View view = getLayoutInflater().inflate(R.layout.costar_business_card, mBusinessCardsPlaceholder, false);
            mBusinessCardsPlaceholder.addView(view);
        }
    }

    /**
     * One watcher serves name, phone and email; it finds the source field by comparing the
     * hashCode of each field's Editable with that of the edited text. It only clears errors: name
     * once non-empty, phone once it has exactly ten digits, email once valid. Setting errors is
     * left to the send button.
     */
    private void setupTextWatchers() {
        StubTextWatcher emailPhoneWatcher = new StubTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (mNameFieldLayout.getEditText().getText().hashCode() == s.hashCode() && !TextUtils.isEmpty(s.toString())) {
                    mNameFieldLayout.setErrorEnabled(false);
                } else if (mPhoneFieldLayout.getEditText().getText().hashCode() == s.hashCode() && !Strings.isEmpty(s.toString())
                    && Strings.digitsOnly(s.toString()).length() == 10) {
                    mPhoneFieldLayout.setErrorEnabled(false);
                } else if (mEmailFieldLayout.getEditText().getText().hashCode() == s.hashCode() && !TextUtils.isEmpty(s.toString()) && Strings.isEmailAddress(s.toString())) {
                    mEmailFieldLayout.setErrorEnabled(false);
                }
            }
        };

        mNameFieldLayout.getEditText().addTextChangedListener(emailPhoneWatcher);
        mPhoneFieldLayout.getEditText().addTextChangedListener(emailPhoneWatcher);
        mEmailFieldLayout.getEditText().addTextChangedListener(emailPhoneWatcher);
    }

    /**
     * Adds the tooltip span to the given builder at the offset of "others" in the view's current
     * text and returns the same builder.
     */
    private SpannableStringBuilder setupTooltip(final TextView textView, SpannableStringBuilder tooltip) {
        ClickableSpan others = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                displayTooltip(textView);
            }
        };
        String privacyStr = textView.getText().toString();
        int startIndex = privacyStr.indexOf("others");
        tooltip.setSpan(others, startIndex, startIndex + "others".length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return tooltip;
    }

    /**
     * Shows the call button for this advertiser and the "or" divider only when email is also
     * offered. With the divider shown the send label is recomputed; this order checks rental
     * before transparent, so a transparent rental gets the plain email label here.
     */
    private void showCallButtonFor(final boolean emailAvailable, final Advertiser adv) {
        if (emailAvailable) {
            mOrText.setVisibility(View.VISIBLE);
        } else {
            mOrText.setVisibility(View.GONE);
        }

        if (mOrText.getVisibility() == View.VISIBLE) {
            if (getModel().isDisplayingOpcityTollFreeNumber() && mSettings.isRentalOpc()) {
                mSendButton.setText(getResources().getString(R.string.email_agent));
            } else if (getModel().isRental()) {
                mSendButton.setText(getResources().getString(R.string.email));
            } else if (mIsTransparentLeadForm) {
                mSendButton.setText(getResources().getString(R.string.submit).toUpperCase());
            } else if (mSettings.isLeadButtonTextSetToSendMessage()) {
                mSendButton.setText(getResources().getString(R.string.send_message));
            } else if (getModel().isNewPlanOrSpecHome()) {
                if (RemoteConfig.isNewHomeGoDirectEnabled(getContext())
                    && getModel().isNewPlanOrSpecHomeNonBDX()
                    && getModel().isNotBuilderPurchasedProduct()) {
                    if (getModel().isFlipTheMarketEnabled()) {
                        mSendButton.setText(com.obdato.android.lib.R.string.contact_an_agent);
                    } else {
                        mSendButton.setText(com.obdato.android.lib.R.string.email_agent);
                    }
                } else {
                    mSendButton.setText(com.obdato.android.lib.R.string.contact_builder);
                }
            } else {
                mSendButton.setText(getResources().getString(R.string.contact_agent));
            }
        }

        setCallButtonVisible(true);

        // Shared by both dial listeners: records the contacted listing through the host callback
        // and sends a building or listing call analytic.
        final DialPhoneClickListener.IDialPhoneListener listener = new DialPhoneClickListener.IDialPhoneListener() {
            @Override
            public void saveContactedListing(PropertyIndex propIndex) {
                mLeadFormCardCallback.saveContactedListing(propIndex);
            }

            @Override
            public void trackOpenPhoneDialerEvent(ListingDetail listingDetail, boolean withAdvertisers) {
                if (mIsBuilding) {
                    new AnalyticEventBuilder()
                        .setAction(Action.BDP_INLINE_LEAD_FORM_CALL)
                        .send();
                } else {
                    new AnalyticEventBuilder()
                        .setAction(Action.LDP_INLINE_LEAD_FORM_CALL)
                        .send();
                }
            }
        };
        // Main call button listener for this advertiser and origin. After dialling, a qualifying
        // rental with a host callback sets the flag so onResume shows the moving quote, and a
        // photo-carousel origin is cleared once unless modular, so later leads fall back to the
        // default origin.
        mDialPhoneClickListener = new DialPhoneClickListener(
            getModel(),
            adv,
            false,
            mLeadUserHistory,
            mLeadManager,
            mUserStore,
            mSettings,
            listener,
            mMapiMetaTracking,
            mOriginId,
            mPageName,
            mFormName,
            mLexParams,
            mAeParams,
            mSettings.isRentalOpc() && getModel().isDisplayingOpcityTollFreeNumber(),
            null
        ) {
            @Override
            public void onClick(final View v) {
                super.onClick(v);
                if (showMovingDialogForRentals() && mLeadFormCardCallback != null) {
                    mShowMovingQuoteAlertAfterPhoneCall = true;
                }
                String originId = "ldp:photo-carousel:lead-cta-phone";
                if (originId.equals(mOriginId) && !mModular) {
                    mDialPhoneClickListener.setOriginId(null);
                    mOriginId = null;
                }
            }
        };


        // Listener for the tappable rental phone text, with a fixed origin and the toll-free flag
        // always on.
        mOpcityPhoneDialPhoneClickListener = new DialPhoneClickListener(
            getModel(),
            adv,
            false,
            mLeadUserHistory,
            mLeadManager,
            mUserStore,
            mSettings,
            listener,
            mMapiMetaTracking,
            "ldp:lead-form:contact_opcity_number",
            mPageName,
            mFormName,
            mLexParams,
            mAeParams,
            true,
            null
        ) {
            @Override
            public void onClick(final View v) {
                super.onClick(v);
                if (showMovingDialogForRentals() && mLeadFormCardCallback != null) {
                    mShowMovingQuoteAlertAfterPhoneCall = true;
                }
            }
        };

        mCallButton.setOnClickListener(mDialPhoneClickListener);

        // In toll-free rental mode the call button is relabelled and the rental phone line is
        // configured.
        if (getModel().isDisplayingOpcityTollFreeNumber() && mSettings.isRentalOpc()) {
            mCallButton.setText(getResources().getString(R.string.call_agent));
            setUpRentalPhone();
        }
    }

    /**
     * Seeds the picker from the shown text, which has to be in DATE_FORMAT, subtracting one from
     * the month for Calendar; text of another shape makes parseInt or the index access throw. The
     * picker is limited to the stored bounds, and the keyboard is hidden first so it does not
     * cover the dialog.
     */
    private void showDatePickerDialog() {
        Calendar currentCalendar = Calendar.getInstance();
        String[] movingDateStringList = mMovingDate.getText().toString().split("-");
        int year = Integer.parseInt(movingDateStringList[0]);
        int month = Integer.parseInt(movingDateStringList[1]) - 1;
        int day = Integer.parseInt(movingDateStringList[2]);
        currentCalendar.set(Calendar.YEAR, year);
        currentCalendar.set(Calendar.MONTH, month);
        currentCalendar.set(Calendar.DAY_OF_MONTH, day);

        DatePickerDialog.OnDateSetListener dateSetListener = (datePicker, year1, month1, dayOfMonth) -> onMovingDateSet(datePicker, year1, month1, dayOfMonth);

        DatePickerDialog dialog = new DatePickerDialog(getContext(), dateSetListener, currentCalendar.get(Calendar.YEAR), currentCalendar.get(Calendar.MONTH), currentCalendar
            .get(Calendar.DAY_OF_MONTH));

        DatePicker picker = dialog.getDatePicker();
        picker.setMinDate(mMinimumMovingDate.getTimeInMillis());
        picker.setMaxDate(mMaximumMovingDate.getTimeInMillis());
        hideKeyboard(mMovingDate);
        dialog.show();
    }

    /**
     * Long toast centred on screen, used for hasValidEntries errors.
     */
    private void showErrorToast(String message) {
        Toast toast = Toast.makeText(getContext(), message, android.widget.Toast
            .LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    private void showKeyboard(View view) {
        final InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(view, 0);
        }
    }

    /**
     * Splits the typed full name: with two or more words and a space, everything before the last
     * space becomes the first name and the last word the last name, so "w1 w2 w3" gives "w1 w2"
     * and "w3"; a single word becomes the first name with an empty last name. Opens the moving
     * quote dialog with contact fields and tracking params and reports its dismissal to the host.
     */
    private void showMovingForm(LeadFormsData.LeadForm leadFormEntry) {
        String fullName = mNameTextEditText.getText().toString();
        final String firstName;
        final String lastName;
        if (fullName.split("\\w+").length > 1 && fullName.contains(" ")) {
            firstName = fullName.substring(0, fullName.lastIndexOf(" ")).trim();
            lastName = fullName.substring(fullName.lastIndexOf(" ")).trim();
        } else {
            firstName = fullName.trim();
            lastName = "";
        }
        Dialog dialog = new MovingQuoteDialog(getContext(), getModel(),
            mPhoneNumberEditText.getText().toString(), firstName, lastName,
            mEmailAddressEditText.getText().toString(), leadFormEntry, mMapiMetaTracking, mLeadUserHistory, mLeadManager, mUserStore, mSettings, mPageName, mFormName, mLexParams, mAeParams);
        dialog.show();

        dialog.setOnDismissListener(dismissedDialog -> onMovingQuoteDialogDismissed(dismissedDialog));
    }

    /**
     * Modal alert showing HTML text with working links and a close button; used for the LCM
     * consent links.
     */
    private void showPopupWindow(String msg) {
        View frameView;
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setCancelable(true);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        frameView = inflater.inflate(R.layout.lead_form_disclosure, null);

        Spanned result = Html.fromHtml(msg);
        SpannableString spanText = new SpannableString(result);
        TextView title = frameView.findViewById(R.id.lead_form_disclosure_text);
        title.setText(spanText);
        title.setMovementMethod(LinkMovementMethod.getInstance());

        builder.setView(frameView).setPositiveButton(R.string.close, null);

        builder.create().show();
    }

    /**
     * Replaces each URLSpan with one for the same URL that draws no underline, then sets the copy
     * back on the view. ClickableSpans are not URLSpans and rely on their own updateDrawState.
     */
    private void stripUnderlines(TextView textView) {
        Spannable s = new SpannableString(textView.getText());
        URLSpan[] spans = s.getSpans(0, s.length(), URLSpan.class);
        for (URLSpan span : spans) {
            int start = s.getSpanStart(span);
            int end = s.getSpanEnd(span);
            s.removeSpan(span);
            span = new URLSpan(span.getURL()) {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };
            s.setSpan(span, start, end, 0);
        }
        textView.setText(s);
    }

    private void onHeroImageLoadFailed(Throwable error) {
        mGalleryHeroImage.setVisibility(View.GONE);
    }

    /**
     * A disclaimer appears only while the lender switch is on. Precedence: the model's disclaimer
     * (replaced by veteran text for veterans), then remote TCPA text, then veteran text, then the
     * default text; with the switch off the view is hidden.
     */
    private void updateTcpaText() {
        String rcmTcpaText = mSettings.getTcpaTextFromServerConfig();
        String rcmDisclosureText = mSettings.getDisclosureTextFromServerConfig();
        boolean isModelDisclaimerText = false;
        String disclaimerText = "";

        if (mGetALenderSwitch.isChecked()) {
            String modelDisclaimerText = getModel().getDisclaimerText();
            if (Strings.isNonEmpty(modelDisclaimerText)) {
                disclaimerText = modelDisclaimerText;
                if (isVeteran()) {
                    disclaimerText = getResources().getString(R.string.veterans_tcpa_text);
                }
                isModelDisclaimerText = true;
            } else if (Strings.isNonEmpty(rcmTcpaText)) {
                disclaimerText = rcmTcpaText;
            } else if (isVeteran()) {
                disclaimerText = getResources().getString(R.string.veterans_tcpa_text);
            } else {
                disclaimerText = getResources().getString(R.string.cal_tcpa_text);
            }
        }

        //Modified Spannable text when Remote Config TCPA text is fetched and Disclosure text fetched, else uses old static keywords
        if (Strings.isNonEmpty(disclaimerText)) {
            // The linked variant is used only for remote text with a remote disclosure, never for
            // the model's own disclaimer; otherwise the HTML is shown as is.
            if (Strings.isNonEmpty(rcmTcpaText) && Strings.isNonEmpty(rcmDisclosureText) && !isModelDisclaimerText) {
                SpannableString disclaimerSpannable = new SpannableString(Html.fromHtml(disclaimerText));

                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        // The disclosure dialog is built on the first tap and reused for later
                        // taps from either link.
                        if (mDisclosureDialog == null) {
                            mDisclosureDialog = new DisclosureDialog(getContext(), rcmDisclosureText);
                            stripUnderlines(mDisclosureDialog.getDisclosureText());
                        }
                        mDisclosureDialog.show();
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                    }
                };

                ClickableSpan clickableSpanLink = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        if (mDisclosureDialog == null) {
                            mDisclosureDialog = new DisclosureDialog(getContext(), rcmDisclosureText);
                            stripUnderlines(mDisclosureDialog.getDisclosureText());
                        }
                        mDisclosureDialog.show();
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                    }
                };

                // Links the first ten characters, so the remote text has to be at least ten
                // characters long once parsed.
                disclaimerSpannable.setSpan(clickableSpan, 0, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (disclaimerSpannable.toString().contains(READ_HERE)) {
                    int startIndex = disclaimerSpannable.toString().indexOf(READ_HERE);
                    int endIndex = startIndex + READ_HERE.length();
                    disclaimerSpannable.setSpan(clickableSpanLink, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                mTcpaLanguageText.setText(disclaimerSpannable);
            } else {
                mTcpaLanguageText.setText(Html.fromHtml(disclaimerText));
            }
            mTcpaLanguageText.setVisibility(View.VISIBLE);
            mTcpaLanguageText.setMovementMethod(LinkMovementMethod.getInstance());
            stripUnderlines(mTcpaLanguageText);
        } else {
            mTcpaLanguageText.setVisibility(View.GONE);
        }
    }

    /**
     * Only acts when the clicked field already has focus; a first tap's focus change is handled by
     * the focus listener.
     */
    private void refocusOnClick(final EditText editText, final View v) {
        if (editText.isFocused()) {
            reFocusEditText(editText);
        }
    }

    /**
     * With the mask on, phone focus changes insert, position or clear the mask. On gaining focus
     * the field focus callback is preferred; the recycler interactor is told only when no focus
     * callback is set.
     */
    private void onFieldFocusChanged(View editLayout, View fieldView, boolean hasFocus) {
        if (mSettings.isPhoneNumberMaskEnabled() && fieldView.getId() == mPhoneNumberEditText.getId()) {
            setupPhoneEditTextWatcher((EditText) fieldView, hasFocus);
        }

        if (hasFocus && mLeadFormFieldFocusCallback != null) {
            mLeadFormFieldFocusCallback.onFocused(editLayout);
        } else if (hasFocus && leadFormCardRecyclerViewInteractor != null) {
            leadFormCardRecyclerViewInteractor.onEditTextInlineLeadFormFocus();
        }
    }

    @Override
    protected String getKeyName() {
        return null;
    }

    @Override
    protected ListingDetail getMockObject() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ldp_lead_form_section_material;
    }

    @Override
    protected boolean isExpandable() {
        return false;
    }

    @Override
    protected void onCardCollapsed() {

    }

    @Override
    protected void onCardExpanded() {

    }

    /**
     * Rebuilds the card for a new model instance: initializers, then visibility through
     * applicable, mode flags, form body, privacy text, notice and phone line visibility, the final
     * send label and icon.
     */
    @Override
    protected void bindDataToViews() {
        ListingDetail model = getModel();
        // Rebinding the same object keeps user edits; a different object, even an equal one,
        // re-runs the whole setup.
        if (model == mModelRenderedWith) {
            return;
        }

        mModelRenderedWith = model;
        // The initializers run before the applicable check, so date bounds and listeners exist
        // even for a hidden card.
        initializePhoneNumber();

        initializeGetALender();

        initializeCreditRange();

        initializeMovingDate();

        mEventViewedSent = false;
        if (applicable(getModel(), getContext(), mUserStore, mSettings)) {
            setVisibility(View.VISIBLE);

            mIsTransparentLeadForm = model != null
                && model.isFlipTheMarketEnabled()
                && mSettings.isTransparentLeadExperienceEnabled();

            mIsBuilding = model != null && model.isBuilding();

            mIsLCMEnabled = model != null && model.isLCMEnabled();

            populateLeadForm();

            // Privacy text precedence: toll-free rental, then for-sale without flip-the-market but
            // with the lender section, then any for-sale, then models with the TCPA flag, then the
            // default centred notice.
            boolean showGetALenderSwitch = getModel().needContactALender() && mLexParams == null && mAeParams == null;
            if (getModel().isDisplayingOpcityTollFreeNumber() && mSettings.isRentalOpc()) {
                mPrivacyNotice.setText(Html.fromHtml(getContext().getString(R.string.privacy_policy_lead_form_terms)));
                setUpExpandablePrivacy(getResources().getString(R.string.privacy_policy_lead_form_terms), "You also agree");
            } else if (model != null && (model.isForSale() && !model.isFlipTheMarketEnabled()) && showGetALenderSwitch) {
                mPrivacyNotice.setText(Html.fromHtml(getContext().getString(R.string.privacy_policy_lead_form_terms_with_checkbox_phrase)));
                setUpExpandablePrivacy(getResources().getString(R.string.privacy_policy_lead_form_terms_with_checkbox_phrase), "You also agree");
            } else if (model != null && (model.isForSale())) {
                mPrivacyNotice.setText(Html.fromHtml(getContext().getString(R.string.privacy_policy_lead_form_terms)));
                setUpExpandablePrivacy(getResources().getString(R.string.privacy_policy_lead_form_terms), "You also agree");
            } else if (model != null && model.getClientDisplayFlags() != null && model.getClientDisplayFlags().isTcpaMessageEnabled()) {
                mPrivacyNotice.setText(Html.fromHtml(getContext().getString(R.string.privacy_policy_expandable_text, mSendButton.getText())));
                handleExpandableTcpaText();
            } else {
                mPrivacyNotice.setText(R.string.privacy_notice_text);
                handleExpandableTcpaText();
                mPrivacyNotice.setGravity(Gravity.CENTER);
            }

            if ((model != null && model.isNewPlanOrSpecHome()) || (getModel().isDisplayingOpcityTollFreeNumber() && mSettings.isRentalOpc())) {
                mLeadInfoNotice.setVisibility(View.GONE);
            } else {
                mLeadInfoNotice.setVisibility(View.VISIBLE);
            }

            if (getModel().isDisplayingOpcityTollFreeNumber() && mSettings.isRentalOpc()) {
                mLeadInfoPhone.setVisibility(View.VISIBLE);
            } else {
                mLeadInfoPhone.setVisibility(View.GONE);
            }

            // Runs after populateLeadForm, so this choice overrides the label set there.
            if (getModel().isDisplayingOpcityTollFreeNumber() && mSettings.isRentalOpc()) {
                mSendButton.setText(getResources().getString(R.string.email_agent));
            } else if (mIsTransparentLeadForm) {
                mSendButton.setText(getResources().getString(R.string.submit).toUpperCase());
            } else if (mSettings.isLeadButtonTextSetToSendMessage()) {
                mSendButton.setText(getResources().getString(R.string.send_message));
            } else if (getModel().isNewPlanOrSpecHome()) {
                if (RemoteConfig.isNewHomeGoDirectEnabled(getContext())
                    && getModel().isNewPlanOrSpecHomeNonBDX()
                    && getModel().isNotBuilderPurchasedProduct()) {
                    if (getModel().isFlipTheMarketEnabled()) {
                        mSendButton.setText(com.obdato.android.lib.R.string.contact_an_agent);
                    } else {
                        mSendButton.setText(com.obdato.android.lib.R.string.email_agent);
                    }
                } else {
                    mSendButton.setText(com.obdato.android.lib.R.string.contact_builder);
                }
            } else {
                mSendButton.setText(getResources().getString(R.string.contact_agent));
            }

            // Mail icon only when the setting is on, the form is not transparent, and the listing
            // is for sale or a building.
            if (mSettings.isLeadButtonIconsEnabled() && !mIsTransparentLeadForm && model != null && (model.isForSale() || model.isBuilding())) {
                mSendButton.setIcon(getContext().getDrawable(R.drawable.ic_mail));
                mSendButton.setIconGravity(MaterialButton.ICON_GRAVITY_TEXT_START);
            }
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Hides the card and drops inflated business cards when there is no model.
     */
    @Override
    protected void bindNullDataToViews() {
        setVisibility(GONE);
        mBusinessCardsPlaceholder.removeAllViews();
    }

    /**
     * callOnClick runs the call listener even when the button is hidden.
     */
    public void clickPhoneLeadButton() {
        mCallButton.callOnClick();
    }

    public void dismissLeadFormPopup() {
        if (mLeadFormPopup == null) {
            return;
        }
        mLeadFormPopup.dismiss();
    }

    /**
     * Shows the given message as a long toast only when both title and message are non-empty;
     * otherwise a generic connection error. The title itself is never displayed.
     */
    public void displayErrorAlert(final String title, final String message) {

        Resources resources = getContext().getResources();

        String shownMessage;
        if (Strings.isEmpty(title) || Strings.isEmpty(message)) {
            shownMessage = resources.getString(R.string.connection_error_message);
        } else {
            shownMessage = message;
        }

        Toast.makeText(getContext(), shownMessage, android.widget.Toast.LENGTH_LONG).show();
    }

    /**
     * Clears the post-call flag first so onResume does not repeat the prompt, shows the dialog,
     * then sets its width to 70% of the display width; 1080 px gives 756. The buttons are looked
     * up after show because the dialog's views exist only then.
     */
    public void displayMovingQuoteDialog() {
        mShowMovingQuoteAlertAfterPhoneCall = false;
        AlertDialog alertDialog = new AlertDialog.Builder(
            getContext())
            .setView(getLayoutInflater().inflate(R.layout.get_moving_quote_dialog, null)).create();
        alertDialog.show();

        final float widthRatio = 0.7f;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        int dialogWidth = (int) (displayMetrics.widthPixels * widthRatio);
        alertDialog.getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

        Button decline = alertDialog.findViewById(R.id.no_thanks_btn);
        decline.setOnClickListener(v -> declineMovingQuote(alertDialog, v));

        Button accept = alertDialog.findViewById(R.id.like_free_quote_btn);
        accept.setOnClickListener(v -> acceptMovingQuote(alertDialog, v));
    }

    /**
     * Needs setDependencies to have run, because the search manager is resolved here.
     */
    public AgentEmailLeadSubmission getAgentEmailLeadSubmissionCallback() {
        return new AgentEmailLeadSubmission(mSearchManager.get(), this,
            mSettings.isRentalOpc() && getModel().isDisplayingOpcityTollFreeNumber());
    }

    /**
     * Bottom edge of the button container in its parent's coordinates, Y plus height; 0 before the
     * views exist.
     */
    public int getBottomScrollLocation() {
        return mEmailCallButtonContainer != null
            ? (int) mEmailCallButtonContainer.getY() + mEmailCallButtonContainer.getHeight() : 0;
    }

    public LeadEvent getCoBrokeEvent() {
        return getLeadEvent(null, LeadEvent.LeadCategory.EMAIL);
    }

    public CobrokeEmailLeadSubmission getCobrokeEmailLeadSubmissionCallback() {
        return new CobrokeEmailLeadSubmission(this, mSearchManager.get(),
            mSettings.isRentalOpc() && getModel().isDisplayingOpcityTollFreeNumber());
    }

    public String getComment() {
        return mCommentEditText.getText().toString();
    }

    /**
     * Returns the container of whichever field has focus, checked in name, email, phone, comment
     * order, or null.
     */
    public View getEditTextParentInFocus() {
        View focusedLayout = null;
        if (mNameTextEditText.isFocused()) {
            focusedLayout = mLeadFormNameContainer;
        } else if (mEmailAddressEditText.isFocused()) {
            focusedLayout = mLeadFormEmailContainer;
        } else if (mPhoneNumberEditText.isFocused()) {
            focusedLayout = mLeadFormPhoneNumberContainer;
        } else if (mCommentEditText.isFocused()) {
            focusedLayout = mCommentFieldLayout;
        }

        return focusedLayout;
    }

    public View getEmailCallButtonContainer() {
        return mEmailCallButtonContainer;
    }

    public String getFromEmail() {
        return mEmailAddressEditText.getText().toString();
    }

    public String getFromName() {
        return mNameTextEditText.getText().toString();
    }

    public String getFromPhone() {
        return mPhoneNumberEditText.getText().toString();
    }

    /**
     * Builds the lead payload from the model, tracking data and the form state. The message body
     * can be prefixed for video tours and rewritten for buildings, and optional fields are set to
     * null rather than left empty so absent data stays absent.
     */
    public LeadEvent getLeadEvent(Advertiser advertiser, LeadEvent.LeadCategory leadCategory) {
        LeadEvent.LeadPayloadClientData clientData = LeadEventHelper.getLeadPayLoadClientData(getContext(), mUserStore, mSettings, getMapiMetaTracking(), getListingDetailMapiTracking());
        LeadEvent leadEvent = new LeadEvent(getModel(), advertiser, leadCategory, clientData, LeadEventHelper.getListingTypeFromListingDetail(getModel()), LeadEventHelper.getListingPageName(getModel().isNewPlan() || getModel().isNewPlanSpecHome(), mPageName), mUserStore.getMemberId(), mLeadUserHistory.get(), mFormName, mLexParams, mAeParams);

        leadEvent.payload.lead_data.message_subject = mIsBuilding ?
            getContext().getString(R.string.building_subject) : getContext().getString(R.string.lead_form_subject);
        leadEvent.payload.setMessageBody(mCommentEditText.getText().toString());

        // A video tour prefixes the body, except on flip-the-market listings; in-person only sets
        // the tour type and no choice leaves it unset.
        if (mTourVideoRadioButton.isChecked()) {
            leadEvent.payload.lead_data.tour_type = "video";
            if (getModel() != null && !getModel().isFlipTheMarketEnabled()) {
                leadEvent.payload.setMessageBody(String.format("Video tour requested. %s", mCommentEditText.getText().toString()));
            }
        } else if (mTourInPersonRadioButton.isChecked()) {
            leadEvent.payload.lead_data.tour_type = "in_person";
        }

        // "false" only when the final body equals the prefilled text exactly; a video-tour prefix
        // alone makes it "true".
        leadEvent.payload.lead_data.message_modified = leadEvent.payload.lead_data.getMessageBody().equals(mOriginalCommentText) ? "false" : "true";

        leadEvent.payload.lead_data.from_name = mNameTextEditText.getText().toString();
        leadEvent.payload.lead_data.from_email = mEmailAddressEditText.getText().toString();

        leadEvent.payload.lead_data.contact_lender = isContactALenderChecked();

        // Emailed forms without an origin get the inline-form default, which is also stored so
        // later events from this card reuse it.
        if (leadEvent.event_name.equalsIgnoreCase("emailed_form")) {
            if (mOriginId == null) {
                mOriginId = "ldp:inline-lead-form:send-request";
            }
            leadEvent.payload.origin_id = mOriginId;
        }

        // Move-in date is sent under the same condition that makes the date row visible in
        // populateLeadForm.
        if (getModel().isBasicMlsRental() || (getResources().getBoolean(R.bool.costar_enabled) &&
            (getModel().isCoStarListing() || getModel().isFromApartmentList()))) {
            leadEvent.payload.lead_data.move_in_date = mMovingDate.getText().toString();
        }

        // In LCM mode credit is always "unknown" and veteran is omitted. Otherwise veteran is sent
        // only when the lender section was shown, and a credit code only when the switch is on;
        // selected position 2 sends "fair".
        if (mIsLCMEnabled) {
            leadEvent.payload.lead_data.credit_range = "unknown";
            leadEvent.payload.lead_data.is_veteran = null;
        } else {
            if (leadEvent.payload.lead_data.contact_lender != null) {
                leadEvent.payload.lead_data.is_veteran = isVeteran();
            }
            leadEvent.payload.lead_data.credit_range = (leadEvent.payload.lead_data.contact_lender != null
                && leadEvent.payload.lead_data.contact_lender)
                ? mCreditRangeValues[mCreditRangeDropDown.getSelectedItemPosition()] : null;
        }

        // Sends digits only, so a masked entry loses its formatting; an empty field becomes null.
        String fromPhone = mPhoneNumberEditText.getText().toString();
        leadEvent.payload.lead_data.from_phone = Strings.isNonEmpty(fromPhone) ? Strings.digitsOnly(fromPhone) : null;

        // Community rentals send the "any" floor plan for email and partner lead categories.
        if (getModel().isCommunityRental()) {
            final boolean isEmailCategory = (leadCategory == LeadEvent.LeadCategory.EMAIL);
            final boolean isCoStarLeadCategory = (leadCategory == LeadEvent.LeadCategory.COSTAR_LEAD);
            if (isEmailCategory || isCoStarLeadCategory) {
                leadEvent.payload.floor_plan = getContext().getString(R.string.any);
            }
        }
        //  For tests purpose
        setTag(R.id.testing_tag, leadEvent);

        // Building leads use their own event name, link, forms and category, and append the
        // canonical URL to the message; the model must be a Building instance for the cast to
        // succeed.
        if (mIsBuilding) {
            //Override the payload
            leadEvent.event_name = "emailed_building_form";
            Building tempBuildingModel = (Building) getModel();
            leadEvent.payload.building_href = tempBuildingModel.building_href;
            leadEvent.payload.lead_forms = tempBuildingModel.lead_forms;
            leadEvent.payload.category = "for_sale";
            leadEvent.payload.setMessageBody(leadEvent.payload.lead_data.getMessageBody() + " " + tempBuildingModel.getCanonicalWebUrl());
        }

        return leadEvent;
    }

    public ILeadFormCallback getLeadFormCallback() {
        return mLeadFormCardCallback;
    }

    public String getListingDetailMapiTracking() {
        return getModel().getDetailTracking();
    }

    public String getMovingDate() {
        return mMovingDate.getText().toString();
    }

    public View getNameField() {
        return mNameFieldLayout;
    }

    public String getOriginId() {
        return mOriginId;
    }

    public PageName getPageName() {
        return mPageName;
    }

    /**
     * Runs every check so several toasts can appear at once. The name needs two space-separated
     * pieces (failure also focuses the field), and the moving date must lie within the bounds set
     * by initializeMovingDate.
     */
    public boolean hasValidEntries() {
        String[] name = mNameTextEditText.getText().toString().trim().split(" ");
        boolean isValid = name.length >= 2;
        if (!isValid) {
            showErrorToast(getResources().getString(R.string.first_last_name_error_msg));
            mNameTextEditText.requestFocus();
        }

        if (mSelectedMovingDate.getTimeInMillis() < mMinimumMovingDate.getTimeInMillis()) {
            showErrorToast(getResources().getString(R.string.minimum_moving_date_error_msg));
            isValid = false;
        }

        if (mSelectedMovingDate.getTimeInMillis() > mMaximumMovingDate.getTimeInMillis()) {
            showErrorToast(getResources().getString(R.string.maximum_moving_date_error_msg));
            isValid = false;
        }

        return isValid;
    }

    public void hideHeroImage() {
        mGalleryHeroImage.setVisibility(View.GONE);
    }

    public void hideKeyboard(View view) {
        final InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public boolean isAttached() {
        return mAttached;
    }

    /**
     * Counts only when the checkbox is both visible and checked, so a checked box hidden by a
     * later credit change does not count.
     */
    public boolean isVeteran() {
        return mVeteranUnitedChkBox.getVisibility() == View.VISIBLE && mVeteranUnitedChkBox.isChecked();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAttached = true;
    }

    /**
     * Passes detachment on to both submit listeners.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        mAttached = false;

        if (mAgentEmailLeadClickListener != null) {
            mAgentEmailLeadClickListener.onDetachedFromWindow();
        }

        if (mCobrokeEmailLeadClickListener != null) {
            mCobrokeEmailLeadClickListener.onDetachedFromWindow();
        }
    }

    /**
     * Shows the moving prompt once the host returns, for example after the dialer, when a
     * qualifying call set the flag.
     */
    public void onResume() {
        if (mShowMovingQuoteAlertAfterPhoneCall) {
            displayMovingQuoteDialog();
        }
    }

    /**
     * Sends the viewed event once per bind, when the card's top lies between 0 and its own height
     * in window coordinates; with height 600, a top of 250 counts and 0 or negative does not.
     */
    public void onScroll() {
        int[] positions = new int[2];
        getLocationInWindow(positions);
        boolean seen = positions[1] < getHeight() && positions[1] > 0;
        if (seen && !mEventViewedSent) {
            sendTrackingEventViewed(getModel());
            mEventViewedSent = true;
        }
    }

    public void requestNameFieldFocus() {
        if (mNameTextEditText != null) {
            mNameTextEditText.requestFocus();
        }
    }

    /**
     * Restores the raw field texts and the post-call flag; the moving date is not validated, so
     * showDatePickerDialog relies on it still being in DATE_FORMAT. The building flag is
     * recomputed from the model if one is bound.
     */
    public void restoreState(Bundle state) {
        setComment(state.getString(KEY_LEAD_FORM_NOTE));
        setFromEmail(state.getString(KEY_LEAD_FORM_EMAIL));
        setFromPhone(state.getString(KEY_LEAD_FORM_PHONE));
        setFromName(state.getString(KEY_LEAD_FORM_NAME));
        setMovingDate(state.getString(KEY_LEAD_MOVING_DATE));
        mShowMovingQuoteAlertAfterPhoneCall = state.getBoolean(KEY_SHOW_MOVING_QUOTE_ALERT_AFTER_PHONE_CALL);
        if (getModel() != null) {
            mIsBuilding = getModel().isBuilding();
        }
    }

    public void saveState(Bundle state) {
        state.putString(KEY_LEAD_FORM_EMAIL, getFromEmail());
        state.putString(KEY_LEAD_FORM_PHONE, getFromPhone());
        state.putString(KEY_LEAD_FORM_NOTE, getComment());
        state.putString(KEY_LEAD_FORM_NAME, getFromName());
        state.putString(KEY_LEAD_MOVING_DATE, getMovingDate());
        state.putBoolean(KEY_SHOW_MOVING_QUOTE_ALERT_AFTER_PHONE_CALL, mShowMovingQuoteAlertAfterPhoneCall);
    }

    public void setCallbackListener(ILeadFormCallback callback) {
        mLeadFormCardCallback = callback;
    }

    protected void setComment(final String comment) {
        mCommentEditText.setText(comment);
    }

    /**
     * Injects the lazy providers used by dial listeners, lead events and submission callbacks.
     */
    public void setDependencies(Lazy<ISmarterLeadUserHistory> leadUserHistory, Lazy<LeadManager> leadManager,
                                Lazy<SearchManager> searchManager) {
        mLeadUserHistory = leadUserHistory;
        mLeadManager = leadManager;
        mSearchManager = searchManager;
    }

    public void setFocusCallbackListener(ILeadFormFieldFocusCallback callback) {
        mLeadFormFieldFocusCallback = callback;
    }

    protected void setFromEmail(final String email) {
        mEmailAddressEditText.setText(email);
    }

    protected void setFromName(final String name) {
        mNameTextEditText.setText(name);
    }

    protected void setFromPhone(final String phone) {
        mPhoneNumberEditText.setText(phone);
    }

    public void setLeadFormCardRecyclerViewInteractor(RVLeadFormInteractor leadFormCardRecyclerViewInteractor) {
        this.leadFormCardRecyclerViewInteractor = leadFormCardRecyclerViewInteractor;
    }

    /**
     * Stores tracking data and re-runs the lender setup, which hides the lender section whenever
     * either param is non-null; a model must already be bound.
     */
    public void setLexTrackingData(String formName, LexParams lexParams, AeParams aeParams) {
        mFormName = formName;
        mLexParams = lexParams;
        mAeParams = aeParams;
        setUpGetALenderSection();
    }

    public void setModular(boolean modular) {
        mModular = modular;
    }

    public void setMovingDate(String movingDate) {
        mMovingDate.setText(movingDate);
    }

    /**
     * The call listener receives the origin with "email" swapped for "phone", so
     * "ldp:open-house-info-section:lead-cta-email" becomes "...lead-cta-phone"; a null origin
     * leaves the listener alone. Origin-specific text and tour selection are applied afterwards.
     */
    public void setOriginId(String originId) {
        mOriginId = originId;
        if (mDialPhoneClickListener != null && mOriginId != null) {
            mDialPhoneClickListener.setOriginId(originId.replace("email", "phone"));
        }
        changeTextForOrigin();
        changeRadioButtonForOrigin();
    }

    public void setPageName(PageName pageName) {
        mPageName = pageName;
    }

    public void setSendButtonEnabled(boolean enabled) {
        mSendButton.setEnabled(enabled);
    }

    /**
     * Mask handling for the phone field. Focusing an empty field inserts the template with the
     * watcher detached, so the watcher does not reformat it, and puts the caret after the opening
     * bracket. Focusing a partly filled field moves the caret to the first blank. Any other case
     * clears the field, so an untouched template never reaches validation.
     */
    public void setupPhoneEditTextWatcher(EditText editText, boolean hasFocus) {

        if (hasFocus && editText.length() == 0) {
            editText.removeTextChangedListener(mPhoneNumberWatcher);
            editText.setText("(___) ___-____");
            editText.setLetterSpacing(0.05f);
            // Posted so the selection is applied after setText and the focus change have been
            // processed.
            editText.post(() -> editText.setSelection(1));
            editText.addTextChangedListener(mPhoneNumberWatcher);
            showKeyboard(editText);
        } else if (editText.length() != 0 && !editText.getText().toString().equalsIgnoreCase("(___) ___-____")) {
            if (hasFocus) {
                if (editText.length() > 0) {
                    if (editText.getText().toString().contains("_")) {
                        editText.setCursorVisible(false);
                        editText.post(() -> {
                            editText.setSelection(editText.getText().toString().indexOf('_'));
                            editText.setCursorVisible(true);
                        });
                    }
                }
            }
        } else {
            editText.removeTextChangedListener(mPhoneNumberWatcher);
            editText.setText("");
            editText.addTextChangedListener(mPhoneNumberWatcher);
        }
    }

    public void shouldResetComment(boolean shouldResetComment) {
        mShouldResetComment = shouldResetComment;
    }

    /**
     * True for rentals with no business-card advertisers, or rentals that are new plan, spec home,
     * community, unit or showcase listings.
     */
    public boolean showMovingDialogForRentals() {
        return getModel().isRental() && ((mBusinessCardAdvertisers == null || mBusinessCardAdvertisers.size() == 0) || getModel().isNewPlan() || getModel().isNewPlanSpecHome() ||
            getModel().isCommunityRental() || getModel().isUnitRental() || getModel().isShowcase());
    }

    /**
     * Must be called before binding; populateHeroImage then hides the hero image.
     */
    public void suppressImage() {
        mSuppressImage = true;
    }

    /**
     * Host hook for scrolling; onEditTextInlineLeadFormFocus is called when a field gains focus
     * and no field focus callback is set.
     */
    public interface RVLeadFormInteractor {
        void onKeyboardVisibilityChange();

        void onEditTextInlineLeadFormFocus();
    }
}
