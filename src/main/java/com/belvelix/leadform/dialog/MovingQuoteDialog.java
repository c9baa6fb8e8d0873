/*
 * Collects moving-quote details and contact data in a dialog and submits them as a moving lead.
 * The constructor stores the caller's prefill values, lead form rules and tracking parameters,
 * sets date bounds of tomorrow and six months out, then builds the toolbar and form. The form
 * prefills fields and a default date, and it marks which fields are required. Tapping Get Quotes
 * validates every visible field, then builds a LeadEvent, saves its payload to the user store and
 * submits it on an IO thread. The result comes back on the main thread to a callback that toggles
 * the button and shows a toast or alert, after which the dialog is dismissed.
 */
package com.belvelix.leadform.dialog;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;
import com.belvelix.androidlib.util.Toast;
import com.belvelix.leadform.ILeadSubmission;
import com.belvelix.leadform.R;
import com.belvelix.leadform.util.LeadEventHelper;
import com.belvelix.leadform.util.LeadManager;
import com.belvelix.leadform.util.PhoneNumberFormattingTextWatcher;
import com.belvelix.leadform.util.ViewEnabler;
import com.belvelix.realtor_core.javalib.model.ISmarterLeadUserHistory;
import com.belvelix.realtor_core.javalib.model.LeadFormsData;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.domain.LeadEvent;
import com.belvelix.realtor_core.javalib.model.responses.LeadSubmissionResponse;
import com.belvelix.realtor_core.javalib.model.urlparams.AeParams;
import com.belvelix.realtor_core.javalib.model.urlparams.LexParams;
import com.belvelix.realtor_core.network.mapitracking.enums.PageName;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.realtor_core.utils.Strings;

import dagger.Lazy;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MovingQuoteDialog extends Dialog {
    private EditText mMovingFromEditText;
    private TextView mMovingDate;
    private EditText mFirstNameEditText;
    private EditText mLastNameEditText;
    private EditText mEmailEditText;
    private EditText mPhoneNoEditText;
    private ArrayAdapter<CharSequence> mMovingSizeAdapter;
    private Spinner mMovingSizeSpinner;
    private MaterialButton mGetQuotesBtn;
    private Subscription mLeadSubmissionSubscription;
    private Context mContext;
    private LeadFormsData.LeadForm mLeadForm;
    private ListingDetail mListingDetail;
    /**
     * Pattern yyyy-MM-dd in Locale.US: used to parse the stored moving date, to fill the date
     * label and, implicitly, by showDatePickerDialog, which splits the label on "-".
     */
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(DATE_FORMAT, Locale.US);
    /**
     * Starts as now, is replaced in initForm when the date label is visible, and is updated by
     * dateSetListener; validEntries checks it against the two bounds below.
     */
    private Calendar mSelectedMovingDate = Calendar.getInstance();
    /**
     * The constructor moves this to now plus one day and the next field to now plus six months,
     * both keeping the current time of day. They bound the date picker and the validation.
     */
    private Calendar mMinimumMovingDate = Calendar.getInstance();
    private Calendar mMaximumMovingDate = Calendar.getInstance();
    private static final String DATE_FORMAT = "yyyy-MM-dd";
    private String mPhoneNo;
    private String mFirstName;
    private String mLastName;
    private String mEmail;
    /**
     * Watcher over the required fields, kept so that onEditorAction can read its enabled state and
     * find the first empty field.
     */
    private ViewEnabler.EnableWhenAllHaveTextWatcher mViewEnabler;
    /**
     * Recreated for each submission in requestMovingQuote; null until the first one.
     */
    private MovingQuoteLeadSubmission mMovingQuoteLeadSubmissionCallback;
    private String mMapiMetaTracking;
    private PageName mPageName;
    private String mFormName;
    private LexParams mLexParams;
    private AeParams mAeParams;

    /**
     * Both Lazy dependencies are resolved with get() only when a lead is built, submitted or
     * tracked.
     */
    Lazy<ISmarterLeadUserHistory> mSmarterLeadUserHistory;

    Lazy<LeadManager> mLeadManager;

    private IUserStore mUserStore;
    private ISettings mSettings;

    public MovingQuoteDialog(Context context, ListingDetail listingDetail, String phoneNo, String firstName,
                             String lastName, String email, LeadFormsData.LeadForm leadForm, String mapiMetaTracking,
                             Lazy<ISmarterLeadUserHistory> smarterLeadUserHistory,
                             Lazy<LeadManager> leadManager, IUserStore userStore, ISettings settings,
                             PageName pageName, String formName, LexParams lexParams, AeParams aeParams) {
        super(context, R.style.RealtorCustomThemeLight);

        mSmarterLeadUserHistory = smarterLeadUserHistory;
        mLeadManager = leadManager;
        mUserStore = userStore;
        mSettings = settings;
        mListingDetail = listingDetail;
        mLeadForm = leadForm;
        mPhoneNo = phoneNo;
        mFirstName = firstName;
        mLastName = lastName;
        mEmail = email;
        mContext = context;
        mMapiMetaTracking = mapiMetaTracking;
        mPageName = pageName;
        mFormName = formName;
        mLexParams = lexParams;
        mAeParams = aeParams;

        setContentView(R.layout.moving_quote_dialog);
        // setContentView must come before initToolbar and initForm because they look views up. The
        // bounds must be set before initForm, which compares the default date with the minimum.
        mMinimumMovingDate.add(Calendar.DAY_OF_MONTH, 1);
        mMaximumMovingDate.add(Calendar.MONTH, 6);

        initToolbar();
        initForm();
    }

    private void dismissDialog() {
        dismiss();
    }

    private void onMovingDateClicked(View view) {
        showDatePickerDialog();
    }

    /**
     * Posts the dismissal to the main looper so it runs after the current main-thread work,
     * including the callback's toast or alert.
     */
    private void dismissWithoutVisibleFlashing() {
        new Handler(Looper.getMainLooper()).post(() -> dismissDialog());
    }

    /**
     * When validation fails, validEntries has already set the field errors or shown a toast, and
     * nothing is sent.
     */
    private void onGetQuotesClicked(View view) {
        if (validEntries()) {
            hideKeyboard(view);
            requestMovingQuote();
        }
    }

    /**
     * Returns true to consume only the send action; any other action returns false so the default
     * handling applies.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            if (mViewEnabler.isEnabled()) {
                mGetQuotesBtn.performClick();
            } else {
                // The send key on an incomplete form moves focus to the first empty required field
                // instead of submitting.
                mViewEnabler.getFirstEmptyEditTextView().requestFocus();
            }
            return true;
        }
        return false;
    }

    private void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void onNavigationClicked(View view) {
        onBackPressed();
    }

    private void initForm() {
        mMovingFromEditText = findViewById(R.id.moving_from);

        mMovingDate = findViewById(R.id.moving_date);
        findViewById(R.id.moving_date_tappable_area).setOnClickListener(v -> onMovingDateClicked(v));
        mFirstNameEditText = findViewById(R.id.first_name);
        mLastNameEditText = findViewById(R.id.last_name);
        mEmailEditText = findViewById(R.id.email);
        mPhoneNoEditText = findViewById(R.id.phone_number);
        mPhoneNoEditText.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

        mMovingSizeSpinner = findViewById(R.id.moving_size);
        mGetQuotesBtn = findViewById(R.id.get_quotes);
        // Sets the corner radius to half the button's minimum height, which rounds its ends.
        mGetQuotesBtn.setCornerRadius(mGetQuotesBtn.getMinimumHeight() / 2);
        mGetQuotesBtn.setOnClickListener(v -> onGetQuotesClicked(v));

        TextView tcpaTextView = findViewById(R.id.moving_quote_tcpa);
        // Inserts the button's current label into the moving_lead_tcpa string, then renders the
        // result as HTML.
        tcpaTextView.setText(Html.fromHtml(getContext().getResources().getString(R.string.moving_lead_tcpa, mGetQuotesBtn.getText())));

        if (!Strings.isEmpty(mFirstName)) {
            mFirstNameEditText.setText(mFirstName);
        }

        if (!Strings.isEmpty(mLastName)) {
            mLastNameEditText.setText(mLastName);
        }

        if (!Strings.isEmpty(mEmail)) {
            mEmailEditText.setText(mEmail);
        }

        if (!Strings.isEmpty(mPhoneNo)) {
            mPhoneNoEditText.setText(mPhoneNo);
        }

        // Fields are added in a fixed order: zip, first name, last name, email, phone. The order
        // matters because the last entry gets the send action. For example, with only email and
        // phone required, the phone field gets the send action.
        List<EditText> editTextList = new ArrayList<>();

        if (mLeadForm.getFromZip().required) {
            editTextList.add(mMovingFromEditText);
        }

        if (mLeadForm.getFirstName().required) {
            editTextList.add(mFirstNameEditText);
        }

        if (mLeadForm.getLastName().required) {
            editTextList.add(mLastNameEditText);
        }

        if (mLeadForm.getEmail().required) {
            editTextList.add(mEmailEditText);
        }

        if (mLeadForm.getPhone().required) {
            editTextList.add(mPhoneNoEditText);
        }

        // Ties the Get Quotes button's enabled state to the required fields through
        // ViewEnabler.enableWhenAllHaveText.
        mViewEnabler = ViewEnabler.enableWhenAllHaveText(mGetQuotesBtn, editTextList.toArray(new EditText[editTextList.size()]))
                .getEnableWhenAllHaveTextWatcher();

        // The spinner is set up only when the layout shows it.
        if (mMovingSizeSpinner.getVisibility() == View.VISIBLE) {
            setUpMovingSizeSpinner();
        }

        if (!editTextList.isEmpty()) {
            editTextList.get(editTextList.size() - 1).setImeOptions(EditorInfo.IME_ACTION_SEND);
            editTextList.get(editTextList.size() - 1).setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
        }

        // Default date: the stored date if it parses, otherwise today plus 14 days. A stored date
        // from last week parses but falls before the minimum of tomorrow, so it is also replaced
        // by today plus 14 days.
        if (mMovingDate.getVisibility() == View.VISIBLE) {
            Calendar calendar = Calendar.getInstance();
            String date = mUserStore.getMovingDate();
            if (date != null && Strings.isNonEmpty(date)) {
                try {
                    calendar.setTime(mSimpleDateFormat.parse(date));
                } catch (ParseException e) {
                    calendar.add(Calendar.DAY_OF_MONTH, 14);
                }
            } else {
                calendar.add(Calendar.DAY_OF_MONTH, 14);
            }
            if (calendar.getTimeInMillis() < mMinimumMovingDate.getTimeInMillis()) {
                // Reset to now first, since the parsed calendar holds the old date, and adding 14
                // days to it could still fall below the minimum.
                calendar.setTimeInMillis(System.currentTimeMillis());
                calendar.add(Calendar.DAY_OF_MONTH, 14);
            }

            mSelectedMovingDate = calendar;
            mMovingDate.setText(mSimpleDateFormat.format(calendar.getTime()));
        }
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.top_toolbar);
        toolbar.setTitle(R.string.moving_quote_dialog_title);
        toolbar.setNavigationIcon(R.drawable.ic_close_black);
        toolbar.setNavigationOnClickListener(v -> onNavigationClicked(v));
    }

    private void onLeadSubmitted(LeadEvent leadEvent, LeadSubmissionResponse response) {
        // The last argument is true for a new plan that has a subdivision, or for a new-plan spec
        // home. For example, a new plan with no subdivision passes false.
        mLeadManager.get().trackLeadSubmission(mListingDetail, leadEvent, null, response.getTrackingParams(), mListingDetail.isNewPlan() && mListingDetail.getSubdivision() != null || mListingDetail.isNewPlanSpecHome());
        // A response that carries errors goes to onFailure with the server's title and
        // description. Both branches then dismiss the dialog.
        if (response.hasErrors()) {
            mMovingQuoteLeadSubmissionCallback.onFailure(response.getUIErrorMessageTitle(), response.getUIErrorMessageDescription());
        } else {
            mMovingQuoteLeadSubmissionCallback.onSuccess(response);
        }
        dismissWithoutVisibleFlashing();
    }

    /**
     * A thrown error passes null title and description, so displayErrorAlert falls back to the
     * generic strings. The dialog stays open, and onFailure re-enables the button for a retry.
     */
    private void onLeadSubmitError(Throwable throwable) {
        mMovingQuoteLeadSubmissionCallback.onFailure(null, null);
    }

    private void requestMovingQuote() {

        LeadEvent.LeadPayloadClientData leadPayloadClientData = LeadEventHelper.getLeadPayLoadClientData(mContext, mUserStore, mSettings, mMapiMetaTracking, mListingDetail.getDetailTracking());
        // The event takes the MOVING_LEAD category, client data from LeadEventHelper, and a page
        // name derived from whether the listing is a new plan or new-plan spec home.
        LeadEvent leadEvent = new LeadEvent(mListingDetail, null,
                LeadEvent.LeadCategory.MOVING_LEAD, leadPayloadClientData, LeadEventHelper.getListingTypeFromListingDetail(mListingDetail), LeadEventHelper.getListingPageName((mListingDetail.isNewPlan() || mListingDetail.isNewPlanSpecHome()), mPageName), mUserStore.getMemberId(), mSmarterLeadUserHistory.get(), mFormName, mLexParams, mAeParams);

        // The spinner position indexes the lead form's options directly. The move size is only set
        // when that position is within the options list.
        List<LeadFormsData.LeadForm.MovingSize.MovingOption> movingOptions = mLeadForm.getMovingSize().options;
        int movingSizePosition = mMovingSizeSpinner.getSelectedItemPosition();
        if (movingSizePosition >= 0 && movingSizePosition < movingOptions.size()) {
            // Example: with four options and the default selection of 3, the value of
            // options.get(3) is sent. When the form has no options, the spinner shows the resource
            // array instead, no position passes the check, and move_size stays unset.
            LeadFormsData.LeadForm.MovingSize.MovingOption movingOption = movingOptions.get(movingSizePosition);
            leadEvent.payload.lead_data.move_size = movingOption.value;
        }
        // The move date is sent as the label's yyyy-MM-dd text, not read from mSelectedMovingDate.
        leadEvent.payload.lead_data.move_date = mMovingDate.getText().toString();
        leadEvent.payload.lead_data.from_zip = mMovingFromEditText.getText().toString();
        // The destination zip is always the listing's postal code. Only the origin zip comes from
        // user input.
        leadEvent.payload.lead_data.to_zip = mListingDetail.getPostalCode();
        // For each contact field, the typed text is used if the field is visible; otherwise the
        // value passed to the constructor is used.
        leadEvent.payload.lead_data.from_email = mEmailEditText.getVisibility() == View.VISIBLE ? mEmailEditText.getText().toString() : mEmail;
        leadEvent.payload.lead_data.first_name = mFirstNameEditText.getVisibility() == View.VISIBLE ? mFirstNameEditText.getText().toString() : mFirstName;
        leadEvent.payload.lead_data.last_name = mLastNameEditText.getVisibility() == View.VISIBLE ? mLastNameEditText.getText().toString() : mLastName;
        leadEvent.payload.lead_data.from_phone = mPhoneNoEditText.getVisibility() == View.VISIBLE ? mPhoneNoEditText.getText().toString() : mPhoneNo;

        leadEvent.payload.lead_data.page_section = null;

        // The payload is written to the user store before submission, whatever the result.
        mUserStore.updateLeadFormInformation(leadEvent.payload);

        mMovingQuoteLeadSubmissionCallback = new MovingQuoteLeadSubmission(this);

        // Cancels any earlier pending submission so that its response is no longer delivered here.
        if (mLeadSubmissionSubscription != null) {
            mLeadSubmissionSubscription.unsubscribe();
        }

        // The request runs on the IO scheduler and results are observed on the main thread, so the
        // callbacks can touch views.
        mLeadSubmissionSubscription = mLeadManager.get().submitLead(leadEvent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(leadSubmissionResponse -> onLeadSubmitted(leadEvent,
                        leadSubmissionResponse), throwable -> onLeadSubmitError(throwable));

        // The response is delivered through the main thread after this click handler returns, so
        // the button is disabled before any result is handled.
        mMovingQuoteLeadSubmissionCallback.onRequest();
    }

    //This method will set up moving size spinner
    private void setUpMovingSizeSpinner() {
        // Spinner labels come from each option's text, in list order, so spinner positions line up
        // with the option indexes used in requestMovingQuote.
        List<CharSequence> movingSizeArray = new ArrayList<>();
        for (LeadFormsData.LeadForm.MovingSize.MovingOption option : mLeadForm.getMovingSize().options) {
            movingSizeArray.add(option.text);
        }

        // With an empty options list, the labels come from the moving_lead_form_moving_size array
        // resource instead.
        if (mLeadForm.getMovingSize().options.size() > 0) {
            mMovingSizeAdapter = new ArrayAdapter<>(mContext, R.layout.moving_lead_form_spinner_text, movingSizeArray);
        } else {
            mMovingSizeAdapter = ArrayAdapter.createFromResource(mContext, R.array.moving_lead_form_moving_size,
                    R.layout.moving_lead_form_spinner_text);
        }

        mMovingSizeAdapter.setDropDownViewResource(R.layout.moving_lead_form_spinner_text);
        // The later call wins: drop-down rows use the platform simple_spinner_dropdown_item
        // layout, while the closed spinner uses moving_lead_form_spinner_text from the adapter
        // constructor.
        mMovingSizeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mMovingSizeSpinner.setAdapter(mMovingSizeAdapter);
        //Selecting the fourth option as default option
        mMovingSizeSpinner.setSelection(3, true);
    }

    // Shows the datepickerDialog with current moving date as default date
    private void showDatePickerDialog() {
        // Parses the label text, assumed to be yyyy-MM-dd, by splitting it on "-". The month is
        // decreased by one because Calendar months start at zero, so "03" becomes MONTH 2.
        Calendar calendar = Calendar.getInstance();
        String date = mMovingDate.getText().toString();
        String[] stringArray = date.split("-");
        calendar.set(Calendar.YEAR, Integer.parseInt(stringArray[0]));
        calendar.set(Calendar.MONTH, Integer.parseInt(stringArray[1]) - 1);
        calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(stringArray[2]));

        DatePickerDialog dialog = new DatePickerDialog(
                mContext, dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        DatePicker datePicker = dialog.getDatePicker();
        // The picker only offers dates between the minimum and maximum set in the constructor.
        // validEntries checks the same bounds again.
        datePicker.setMinDate(mMinimumMovingDate.getTimeInMillis());
        datePicker.setMaxDate(mMaximumMovingDate.getTimeInMillis());
        // Hides the soft keyboard before the picker opens, using the date label's window token.
        hideKeyboard(mMovingDate);
        dialog.show();
    }

    /**
     * Writes the picked day, month and year into the existing mSelectedMovingDate, keeping its
     * time of day, then refreshes the label. Both requestMovingQuote and validEntries read from
     * these.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            mSelectedMovingDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            mSelectedMovingDate.set(Calendar.MONTH, monthOfYear);
            mSelectedMovingDate.set(Calendar.YEAR, year);
            mMovingDate.setText(mSimpleDateFormat.format(mSelectedMovingDate.getTime()));
        }
    };

    // Check whether the first name, last name, zip code, phone number , email and moving date is valid or not.
    private boolean validEntries() {
        // Every check runs, with no early return, so all invalid fields show their errors at once.
        boolean valid = true;

        if (mMovingFromEditText.getVisibility() == View.VISIBLE) {
            String zipCode = mMovingFromEditText.getText().toString();
            // The digit count must lie within the form's minimum and maximum, both inclusive. For
            // example, with both set to 5, "1234" fails and "12345" passes.
            if (Strings.digitsOnly(zipCode).length() < mLeadForm.getFromZip().minimumCharacterCount ||
                    Strings.digitsOnly(zipCode).length() > mLeadForm.getFromZip().maximumCharacterCount) {
                mMovingFromEditText.setError(mContext.getString(R.string.zip_error_msg));
                valid = false;
            }
        }

        // Names are checked only against a minimum length. Hidden name fields are skipped.
        if (mFirstNameEditText.getVisibility() == View.VISIBLE && mFirstNameEditText.getText().toString().length() < mLeadForm.getFirstName().minimumCharacterCount) {
            mFirstNameEditText.setError(mContext.getString(R.string.first_name_error_msg));
            valid = false;
        }

        if (mLastNameEditText.getVisibility() == View.VISIBLE && mLastNameEditText.getText().toString().length() < mLeadForm.getLastName().minimumCharacterCount) {
            mLastNameEditText.setError(mContext.getString(R.string.last_name_error_msg));
            valid = false;
        }

        if (mEmailEditText.getVisibility() == View.VISIBLE) {
            String email = mEmailEditText.getText().toString();
            // The email must pass Strings.isEmailAddress and also meet the form's minimum length.
            if (!Strings.isEmailAddress(email) || email.length() < mLeadForm.getEmail().minimumCharacterCount) {
                mEmailEditText.setError(mContext.getString(R.string.email_error_msg));
                valid = false;
            }
        }

        if (mPhoneNoEditText.getVisibility() == View.VISIBLE) {
            // Besides validating, this stores the typed phone text in mPhoneNo.
            mPhoneNo = mPhoneNoEditText.getText().toString();
            if (Strings.digitsOnly(mPhoneNo).length() < mLeadForm.getPhone().minimumCharacterCount ||
                    Strings.digitsOnly(mPhoneNo).length() > mLeadForm.getPhone().maximumCharacterCount) {
                mPhoneNoEditText.setError(mContext.getString(R.string.phone_no_error_msg));
                valid = false;
            }
        }

        // Date errors are shown as a toast rather than on a field, because the date label is not
        // an EditText.
        if (mSelectedMovingDate.getTimeInMillis() < mMinimumMovingDate.getTimeInMillis()) {
            Toast.makeText(mContext, mContext.getString(R.string.minimum_moving_date_error_msg), android.widget.Toast.LENGTH_LONG).show();
            valid = false;
        }


        if (mSelectedMovingDate.getTimeInMillis() > mMaximumMovingDate.getTimeInMillis()) {
            Toast.makeText(mContext, mContext.getString(R.string.maximum_moving_date_error_msg), android.widget.Toast.LENGTH_LONG).show();
            valid = false;
        }

        return valid;
    }

    /**
     * Detaching from the window lets the current callback unsubscribe any pending submission.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mMovingQuoteLeadSubmissionCallback != null) {
            mMovingQuoteLeadSubmissionCallback.onViewDetachedFromWindow();
        }
    }

    /**
     * ILeadSubmission implementation for a single submission. It holds the dialog through a weak
     * reference, and each method first checks whether the dialog is still reachable.
     */
    private class MovingQuoteLeadSubmission implements ILeadSubmission {

        private final WeakReference<MovingQuoteDialog> mMovingQuoteDialogWeakReference;

        public MovingQuoteLeadSubmission(MovingQuoteDialog movingQuoteDialog) {
            mMovingQuoteDialogWeakReference = new WeakReference<>(movingQuoteDialog);
        }

        private void displayErrorAlert(String messageTitle, String messageDescription) {
            MovingQuoteDialog movingQuoteDialog = mMovingQuoteDialogWeakReference.get();
            if (movingQuoteDialog == null) {
                return;
            }

            Resources resources = movingQuoteDialog.getContext().getResources();
            // If either the title or the description is empty, both are replaced with the generic
            // error and not-sent strings.
            if (Strings.isEmpty(messageTitle) || Strings.isEmpty(messageDescription)) {
                messageTitle = resources.getString(R.string.error);
                messageDescription = resources.getString(R.string.get_quote_msg_was_not_sent);
            }

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(movingQuoteDialog.getContext(), R.style.RealtorDialog);
            // The alert cannot be cancelled by back or by tapping outside. The OK button has no
            // listener, so it only closes the alert.
            alertDialog.setTitle(messageTitle).setMessage(messageDescription).setPositiveButton(resources.getString(R.string.ok), null).setCancelable(false).create().show();
        }

        /**
         * Builds a centred toast from the toast_with_icon layout. The icon is set only when a
         * drawable is given; the text comes from the string resource.
         */
        private Toast getIconToast(int resId, Drawable drawable, MovingQuoteDialog movingQuoteDialog) {
            View view = movingQuoteDialog.getLayoutInflater().inflate(R.layout.toast_with_icon, null);
            if (drawable != null) {
                ImageView iconView = (ImageView) view.findViewById(R.id.listing_detail_image_view);
                iconView.setImageDrawable(drawable);
            }
            TextView textView = (TextView) view.findViewById(R.id.text);
            textView.setText(resId);
            Toast toast = new Toast(movingQuoteDialog.getContext());
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setView(view);
            return toast;
        }

        @Override
        public void onFailure(String messageTitle, String messageDescription) {
            MovingQuoteDialog movingQuoteDialog = mMovingQuoteDialogWeakReference.get();
            if (movingQuoteDialog == null) {
                return;
            }

            // Re-enables the button so the user can retry after the alert.
            movingQuoteDialog.setGetQuotesButtonEnabled(true);
            displayErrorAlert(messageTitle, messageDescription);
        }

        @Override
        public void onRequest() {
            MovingQuoteDialog movingQuoteDialog = mMovingQuoteDialogWeakReference.get();
            if (movingQuoteDialog == null) {
                return;
            }

            // Keeps the button disabled while the request is pending, which blocks duplicate
            // submissions.
            movingQuoteDialog.setGetQuotesButtonEnabled(false);
        }

        /**
         * Intentionally empty: this dialog shows its result through onSuccess and onFailure
         * instead.
         */
        @Override
        public void displayLeadSubmissionMessage(View leadFormContainer) {

        }

        @Override
        public void onSuccess(LeadSubmissionResponse response) {
            MovingQuoteDialog movingQuoteDialog = mMovingQuoteDialogWeakReference.get();
            if (movingQuoteDialog == null) {
                return;
            }
            // Re-enables the button and shows a check-mark toast. onLeadSubmitted then dismisses
            // the dialog.
            movingQuoteDialog.setGetQuotesButtonEnabled(true);

            Drawable icon = ContextCompat.getDrawable(movingQuoteDialog.getContext(), R.drawable.ic_check_mark_white);
            Toast toast = getIconToast(R.string.moving_quote_requested, icon, movingQuoteDialog);
            toast.show();
        }

        @Override
        public void onViewDetachedFromWindow() {
            // Unsubscribing stops a response from reaching onLeadSubmitted once the dialog has
            // left the window.
            if (mLeadSubmissionSubscription != null) {
                mLeadSubmissionSubscription.unsubscribe();
            }
        }
    }

    /**
     * Called by MovingQuoteLeadSubmission to disable the button while a request is pending and
     * re-enable it afterwards.
     */
    public void setGetQuotesButtonEnabled(boolean isEnabled) {
        mGetQuotesBtn.setEnabled(isEnabled);
    }
}
