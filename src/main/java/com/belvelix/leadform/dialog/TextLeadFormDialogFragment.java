/*
 * Shows a full-screen dialog that collects a phone number for one listing, pre-filled from the
 * user store, and passes valid numbers to the injected presenter. Arguments are read in onCreate
 * and onCreateView, injection happens in onCreate, and views are bound in onCreateView. A global
 * layout listener drives the keyboard: onResume may set a one-shot flag that opens the keyboard on
 * the next layout, and later layouts scroll to the phone field while the keyboard is showing.
 * Submission results come back from the presenter through the View contract and are forwarded to
 * the host activity.
 */
package com.belvelix.leadform.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.leadform.R;
import com.belvelix.leadform.util.LeadPhoneNumberValidator;
import com.belvelix.leadform.util.PhoneNumberFormattingTextWatcher;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.ListingImageInfo;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.urlparams.AeParams;
import com.belvelix.realtor_core.javalib.model.urlparams.LexParams;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.network.mapitracking.enums.PageName;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.realtor_core.utils.Strings;
import com.belvelix.rximageloader.RxImageLoader;
import com.belvelix.rximageloader.util.ImageUtils;

import javax.inject.Inject;

import dagger.android.support.AndroidSupportInjection;

public class TextLeadFormDialogFragment extends DialogFragment
        implements TextLeadFormDialogContract.View {

    /**
     * Argument keys read from getArguments(); LISTING_DETAIL, LEX_PARAMS, AE_PARAMS and PAGE_NAME
     * must hold Serializable values of the types they are cast to, and FORM_NAME and MODAL_TRIGGER
     * hold strings.
     */
    public static final String FORM_NAME = "FORM_NAME";
    public static final String LEX_PARAMS = "LEX_PARAMS";
    public static final String AE_PARAMS = "AE_PARAMS";
    public static final String LISTING_DETAIL = "LISTING_DETAIL";
    public static final String PAGE_NAME = "PAGE_NAME";
    public static final String MODAL_TRIGGER = "MODAL_TRIGGER";
    /**
     * The injected fields are package-private so the members injector in this package can assign
     * them; they stay null until AndroidSupportInjection.inject runs in onCreate.
     */
    @Inject
    ISettings mSettings;
    @Inject
    IUserStore mUserStore;
    @Inject
    TextLeadFormDialogContract.Presenter<TextLeadFormDialogContract.View> mPresenter;

    private View mDialogRootView;
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener;
    private ImageView mHeroImageView;
    /**
     * Set from the host context in onAttach; it receives the submission outcome that the presenter
     * reports back to this fragment.
     */
    private TextLeadFormSubmissionResultListener textLeadFormSubmissionResultListener;
    private TextInputEditText mPhoneNumberEditText;
    private TextInputLayout mPhoneNumberLayout;
    private ScrollView mScrollView;
    private ListingDetail mListingDetail;
    private String mFormName;
    private LexParams mLexParams;
    private AeParams mAeParams;
    private PageName mPageName;
    /**
     * One-shot flag set in onResume and cleared by the first layout pass that acts on it.
     */
    private boolean mOpenSoftKeyboard = false;
    /**
     * Defaults to an empty string, so both analytics events carry an empty trigger when
     * MODAL_TRIGGER is absent.
     */
    private String modalTrigger = "";

    /**
     * pageScroll(FOCUS_DOWN) moves the scroll view down by one page before the phone field takes
     * focus.
     */
    private void scrollToPhoneField() {
        mScrollView.pageScroll(View.FOCUS_DOWN);
        mPhoneNumberEditText.requestFocus();
    }

    private void checkKeyboardVisibility() {
        // Opens the keyboard once after layout when requested in onResume;
        // otherwise scrolls to the phone field while the keyboard is shown.
        if (mOpenSoftKeyboard) {
            mOpenSoftKeyboard = false;
            mPhoneNumberEditText.requestFocus();
            // The keyboard request is posted rather than made inline, so it runs after the current
            // layout pass has finished.
            mScrollView.post(() -> openSoftKeyboard());
            return;
        }

        // The keyboard counts as shown when more than 15% of the root height lies below the
        // visible frame. For example, a root height of 2000 and a frame bottom of 1200 give a
        // difference of 800, which is above 300, so the scroll is posted.
        Rect r = new Rect();
        mDialogRootView.getWindowVisibleDisplayFrame(r);
        int heightDiff = mDialogRootView.getRootView().getHeight() - r.bottom;
        if (heightDiff > mDialogRootView.getRootView().getHeight() * 0.15) {
            mScrollView.post(() -> scrollToPhoneField());
        }
    }

    /**
     * Only the send action that onCreateView sets on the field submits the form; any other action
     * returns false and keeps its default handling.
     */
    private boolean handleEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            submitTextLead();
            handled = true;
        }
        return handled;
    }

    /**
     * Only hides the keyboard; the links in the text are opened by the LinkMovementMethod set in
     * onCreateView.
     */
    private void onPrivacyPolicyClicked(View view) {
        closeSoftKeyboard();
    }

    private void onTextMeClicked(View view) {
        submitTextLead();
    }

    /**
     * Hides the keyboard before dismissing, then records a lead abandonment event tagged with the
     * modal trigger.
     */
    private void onCloseClicked(View view) {
        closeSoftKeyboard();
        this.dismiss();
        new AnalyticEventBuilder()
                .setAction(Action.LEAD_ABANDONMENT)
                .setSourceType(modalTrigger)
                .send();
    }

    /**
     * Falls back to a bundled drawable when the listing photo cannot be loaded.
     */
    private void onHeroImageLoadFailed(Throwable throwable) {
        mHeroImageView.setImageDrawable(getResources().getDrawable(R.drawable.text_lead_ldp));
    }

    /**
     * Hides the keyboard using the window token of the activity's focused view. It returns quietly
     * when there is no activity, focused view, token or input method manager.
     */
    private void closeSoftKeyboard() {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        View view = activity.getCurrentFocus();
        if (view == null) {
            return;
        }

        IBinder token = view.getWindowToken();
        if (token == null) {
            return;
        }

        InputMethodManager manager = (InputMethodManager)
                activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        if (manager == null) {
            return;
        }

        manager.hideSoftInputFromWindow(token, 0);
    }

    /**
     * Returns quietly once detached. With the mask enabled, the field is reset to the empty mask
     * pattern before the keyboard is requested, which replaces any text already in it.
     */
    private void openSoftKeyboard() {
        Context context = getContext();
        if (context == null) {
            return;
        }

        mPhoneNumberEditText.requestFocus();
        if (mSettings.isPhoneNumberMaskEnabled()) {
            mPhoneNumberEditText.setText("(___) ___-____");
        }

        InputMethodManager imm =
                (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mPhoneNumberEditText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Uses only the first listing image, choosing the large or medium URL through ImageUtils; with
     * no images the view is left untouched. It reads mListingDetail, so LISTING_DETAIL must have
     * been supplied.
     */
    private void showHeroImage() {
        if (mHeroImageView == null) {
            return;
        }

        if (mListingDetail.getListingImageInfos() != null && !mListingDetail.getListingImageInfos().isEmpty()) {
            final ListingImageInfo info = mListingDetail.getListingImageInfos().get(0);
            String url = ImageUtils.shouldUseLargeImages(getContext()) ? info.getLargeUrl() : info.getMediumUrl();

            RxImageLoader
                    .load(url)
                    .with(getContext())
                    .onFailure(throwable -> onHeroImageLoadFailed(throwable))
                    .into(mHeroImageView);
            mHeroImageView.setAdjustViewBounds(true);
            mHeroImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    /**
     * Rebuilds each URLSpan as an anonymous subclass that draws without an underline, over the
     * same start and end. The edited copy is set back on the view, so this must run after the HTML
     * text has been set.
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
                public void updateDrawState(TextPaint tp) {
                    super.updateDrawState(tp);
                    tp.setUnderlineText(false);
                }
            };
            s.setSpan(span, start, end, 0);
        }

        textView.setText(s);
    }

    /**
     * An invalid number only sets an error on the layout and keeps the dialog open. A valid number
     * goes to the presenter and is saved for the next prefill, and the dialog is dismissed at
     * once; the result arrives later through the View callbacks.
     */
    private void submitTextLead() {
        String phoneNumber = mPhoneNumberEditText.getText().toString();
        if (LeadPhoneNumberValidator.invalidPhoneNumber(phoneNumber)) {
            mPhoneNumberLayout.setError(getString(R.string.phone_not_valid));
        } else {
            closeSoftKeyboard();
            mPresenter.submitTextLead(getContext(), phoneNumber,
                    mPageName, mFormName, mLexParams, mAeParams);
            mUserStore.setPhoneNumberFromTextLeadForm(phoneNumber);
            dismiss();
        }
    }

    /**
     * afterTextChanged clears a shown error once the text has exactly ten digits; "(555) 123-4567"
     * gives 10, while the empty mask "(___) ___-____" gives none and leaves the error.
     * onTextChanged switches the hint to the mobile phone label for any non-empty text.
     */
    private TextWatcher textWatcher() {
        return new TextWatcher() {

            @Override
            public void afterTextChanged(Editable editable) {
                if (!Strings.isEmpty(editable.toString())
                        && Strings.digitsOnly(editable.toString()).length() == 10) {
                    mPhoneNumberLayout.setError(null);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // no-op
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    mPhoneNumberLayout.setHint(getResources().getString(R.string.mobile_phone_number));
                }
            }
        };
    }

    public ListingDetail getListingDetail() {
        return mListingDetail;
    }

    /**
     * The host context must implement TextLeadFormSubmissionResultListener; otherwise the cast
     * fails and a ClassCastException naming that interface is thrown.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            textLeadFormSubmissionResultListener = (TextLeadFormSubmissionResultListener) context;
        } catch (ClassCastException cce) {
            throw new ClassCastException("Activity needs to implement "
                    + TextLeadFormSubmissionResultListener.class.getSimpleName());
        }
    }

    @Override
    @SuppressWarnings("PMD")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must be called here, before the dialog is created, for the theme to take
        // effect.
        setStyle(STYLE_NORMAL, R.style.RealtorCustomThemeLight);
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(LISTING_DETAIL)) {
                mListingDetail = (ListingDetail) args.getSerializable(LISTING_DETAIL);
            }
            mFormName = args.getString(FORM_NAME);
            mLexParams = (LexParams) args.getSerializable(LEX_PARAMS);
            mAeParams = (AeParams) args.getSerializable(AE_PARAMS);
        }
        // Injection has to come before mPresenter.onAttach, because mPresenter is null until then.
        AndroidSupportInjection.inject(this);
        mPresenter.onAttach(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mDialogRootView = inflater.inflate(R.layout.ldp_text_lead_form_dialog_variant, container,
                false);
        // The hero view is looked up before showHeroImage, which returns early while it is null.
        mHeroImageView = mDialogRootView.findViewById(R.id.text_lead_image_view);

        // Kept in a field so onDestroyView can remove this same instance; it first fires after
        // this method returns, by which time mScrollView and the phone field are bound.
        mGlobalLayoutListener = () -> {
            checkKeyboardVisibility();
        };

        showHeroImage();
        mDialogRootView.getViewTreeObserver()
                .addOnGlobalLayoutListener(mGlobalLayoutListener);

        Toolbar toolbar = mDialogRootView.findViewById(R.id.ldp_text_lead_form_toolbar);
        mScrollView = mDialogRootView.findViewById(R.id.ldp_text_lead_form_scrollview);
        mPhoneNumberEditText = mDialogRootView.findViewById(R.id.text_lead_phone_number);
        // handleEditorAction checks for IME_ACTION_SEND; IME_FLAG_NO_EXTRACT_UI stops the
        // full-screen extract editor from covering the dialog.
        mPhoneNumberEditText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_SEND);
        mPhoneNumberEditText.addTextChangedListener(new PhoneNumberFormattingTextWatcher(
                mSettings.isPhoneNumberMaskEnabled(), mPhoneNumberEditText));
        mPhoneNumberEditText.addTextChangedListener(textWatcher());
        mPhoneNumberLayout = mDialogRootView.findViewById(R.id.text_phone_lead_layout);
        mPhoneNumberEditText.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            return handleEditorAction(textView, actionId, keyEvent);
        });

        TextView textView = mDialogRootView.findViewById(R.id.text_lead_privacy_policy);
        textView.setText(Html.fromHtml(getResources().getString(R.string.text_lead_form_tcpa_text)));
        stripUnderlines(textView);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setOnClickListener(view -> onPrivacyPolicyClicked(view));

        MaterialButton button = mDialogRootView.findViewById(R.id.text_lead_text_me_button);
        // Half the minimum height gives fully rounded ends; for example, a minimum height of 48px
        // gives a radius of 24px.
        button.setCornerRadius(button.getMinimumHeight() / 2);
        button.setOnClickListener(view -> onTextMeClicked(view));
        if(mSettings.isLeadButtonIconsEnabled()) {
            button.setIconResource(R.drawable.ic_message);
        }

        // MODAL_TRIGGER and PAGE_NAME are read here, not in onCreate. mPageName stays null when
        // PAGE_NAME is absent and is passed on to the presenter unchanged.
        if (getArguments() != null) {
            if (getArguments().containsKey(MODAL_TRIGGER)) {
                modalTrigger = getArguments().getString(MODAL_TRIGGER);
            }

            if (getArguments().containsKey(PAGE_NAME)) {
                mPageName = (PageName) getArguments().getSerializable(PAGE_NAME);
            }
        }

        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.ic_close_black);
            toolbar.setNavigationOnClickListener(view -> onCloseClicked(view));
        }

        // A number saved by an earlier submission fills the field, and it also stops onResume from
        // forcing the keyboard open.
        String memberPhoneNumber = mUserStore.getPhoneNumberFromTextLeadForm();
        if (!TextUtils.isEmpty(memberPhoneNumber)) {
            mPhoneNumberEditText.setText(memberPhoneNumber);
        }

        // The impression event reads the listing's property status, so it also depends on
        // LISTING_DETAIL being present.
        new AnalyticEventBuilder()
                .setAction(Action.TEXT_LEAD_MODAL_IMPRESSION)
                .setSiteSection(PropertyStatus.getPropertyStatusForTracking(mListingDetail.getPropertyStatus()))
                .setModalTrigger(modalTrigger)
                .send();
        return mDialogRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the listener stops layout callbacks, which touch the bound views, from arriving
        // after the view is destroyed.
        if (mGlobalLayoutListener != null && mDialogRootView != null) {
            ViewTreeObserver viewTreeObserver = mDialogRootView.getViewTreeObserver();
            if (viewTreeObserver != null) {
                viewTreeObserver.removeOnGlobalLayoutListener(mGlobalLayoutListener);
            }
        }
        mGlobalLayoutListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        String existingPhoneNumber = mUserStore.getPhoneNumberFromTextLeadForm();
        // The keyboard is forced open only in portrait and only when no number is saved;
        // checkKeyboardVisibility uses up the flag on the next global layout.
        boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        boolean shouldForceOpenKeyboard = TextUtils.isEmpty(existingPhoneNumber) && isPortrait;
        if (shouldForceOpenKeyboard) {
            mOpenSoftKeyboard = true;
        }
    }

    /**
     * Both result callbacks pass straight through to the host listener captured in onAttach.
     */
    @Override
    public void onTextLeadSubmitFailure(String message) {
        textLeadFormSubmissionResultListener.onTextLeadSubmitFailure(message);
    }

    @Override
    public void onTextLeadSubmitSuccess() {
        textLeadFormSubmissionResultListener.onTextLeadSubmitSuccess();
    }

    public interface TextLeadFormSubmissionResultListener {
        void onTextLeadSubmitSuccess();

        void onTextLeadSubmitFailure(String message);
    }
}
