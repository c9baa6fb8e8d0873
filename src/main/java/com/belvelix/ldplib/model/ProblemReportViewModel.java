/*
 * Holds the problem-report form state for data binding and decides when it may be sent. Each edit
 * to email, details or issue type reruns validate(), and each field's error text is set or cleared
 * from its value and whether that field has been touched. A field counts as touched when it loses
 * focus or when submit() runs, so empty required fields show no error until then. submit() builds
 * a ProblemReport and passes it to the repository with the screen's callback, which is then
 * expected to report the outcome.
 */
package com.belvelix.ldplib.model;

import android.app.Application;
import android.view.View;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;

import com.belvelix.realtor_core.javalib.model.domain.ProblemReport;
import com.belvelix.ldplib.ProblemReportRepository;
import com.belvelix.ldplib.R;
import com.belvelix.ldplib.view.ProblemReportFragmentCallback;
import com.belvelix.realtor_core.utils.Strings;

public class ProblemReportViewModel extends AndroidViewModel
        implements View.OnFocusChangeListener {

    /**
     * Supplies the saved user email in clearForm() and sends the finished report in submit().
     */
    private final ProblemReportRepository repository;

    public final ObservableField<String> emailField = new ObservableField<>("");
    public final ObservableField<String> detailsField = new ObservableField<>("");
    public final ObservableField<String> issueTypeField = new ObservableField<>("");
    public final ObservableField<String> emailError = new ObservableField<>();
    public final ObservableField<String> detailsError = new ObservableField<>();
    public final ObservableField<String> issueTypeError = new ObservableField<>();
    public final ObservableBoolean sendEnabled = new ObservableBoolean();
    /**
     * Filled with the consumer string resource by validate() when null or empty, so a report
     * always carries a user type.
     */
    public String userType = "";
    private String requestUrl = "";
    private String propertyAddress = "";
    /**
     * The touched flags keep required-field errors hidden until the user has left a field or
     * pressed send; clearForm() resets all of them to false.
     */
    private boolean emailTouched = false;
    private boolean detailsTouched = false;
    private boolean issueTypeTouched = false;

    /**
     * initState() runs before the callbacks are registered, so its sets do not trigger validate().
     */
    public ProblemReportViewModel(Application application, ProblemReportRepository repository) {
        super(application);
        this.repository = repository;
        initState();
        registerValidationCallbacks();
    }

    /**
     * Appends listing and device details to the user's text, e.g. "Wrong price" becomes "Wrong
     * price\nListing address: <address>\nDevice: <maker> <model>\nOS version: <release>".
     */
    private String buildDescription() {
        return detailsField.get()
                + "\nListing address: " + propertyAddress
                + "\nDevice: " + android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL
                + "\nOS version: " + android.os.Build.VERSION.RELEASE;
    }

    private void registerValidationCallbacks() {
        // One shared callback watches all three fields, so any change recomputes every error, not
        // just the changed field's.
        final ProblemReportViewModel.ValidateOnPropertyChangedCallback validationCallback =
                new ProblemReportViewModel.ValidateOnPropertyChangedCallback();

        emailField.addOnPropertyChangedCallback(validationCallback);
        detailsField.addOnPropertyChangedCallback(validationCallback);
        issueTypeField.addOnPropertyChangedCallback(validationCallback);
    }

    private void initState() {
        sendEnabled.set(true);
        emailError.set(null);
        detailsError.set(null);
        issueTypeError.set(null);
        detailsField.set("");
    }


    /**
     * Returns true only if no check fails, and as a side effect sets each error field to a message
     * or clears it to null.
     */
    private boolean validate() {

        if (userType == null || userType.isEmpty()) {
            userType = getApplication().getString(R.string.consumer);
        }

        boolean isValid = true;

        // An invalid email blocks sending only once touched; with emailTouched false, an empty
        // email leaves isValid true and no error.
        if (!isEmailValid(emailField) && emailTouched) {
            isValid = false;
            emailError.set(getApplication().getString(R.string.please_enter_email));
        } else {
            emailError.set(null);
        }


        // The empty check waits for detailsTouched, but the length limit applies at once: 1001
        // characters gives max_length_error formatted with 1001.
        if ((detailsField.get() == null || detailsField.get().isEmpty()) && detailsTouched) {
            isValid = false;
            detailsError.set(getApplication().getString(R.string.please_enter_details));
        } else if (detailsField.get().length() > 1000) {
            isValid = false;
            detailsError
                    .set(getApplication().getString(R.string.max_length_error, detailsField.get().length()));
        } else {
            detailsError.set(null);
        }

        // Because && binds tighter than ||, a null issue type fails whether touched or not, while
        // an empty one fails only when touched.
        if (issueTypeField.get() == null ||
                issueTypeField.get().isEmpty() && issueTypeTouched) {
            issueTypeError.set(getApplication().getString(R.string.please_select_issue_type));
            isValid = false;
        } else {
            issueTypeError.set(null);
        }

        return isValid;
    }

    public void setRequestUrl(final String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public void setUserType(final String userType) {
        this.userType = userType;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    /**
     * Each set below reruns validate() while the old touched flags still hold, which can leave
     * errors set; the explicit null assignments afterwards clear them.
     */
    public void clearForm() {
        emailField.set(repository.getUserEmail());
        detailsField.set("");
        issueTypeField.set("");
        setAllTouched(false);
        emailError.set(null);
        detailsError.set(null);
        issueTypeError.set(null);
        sendEnabled.set(true);
    }

    @Override
    public void onFocusChange(View view, boolean isFocused) {
        if (!isFocused) {
            if (view.getId() == R.id.report_email_edittext) {
                emailTouched = true;
            } else if (view.getId() == R.id.report_details_edittext) {
                detailsTouched = true;
            } else if (view.getId() == R.id.report_issue_type_spinner) {
                issueTypeTouched = true;
            }
            validate();
        }
    }

    private void setAllTouched(boolean touched) {
        this.emailTouched = touched;
        this.detailsTouched = touched;
        this.issueTypeTouched = touched;
    }

    public void submit(ProblemReportFragmentCallback callback) {

        // Marking everything touched makes empty required fields report errors on this pass.
        setAllTouched(true);

        // Send stays disabled until the result comes back; the callback's owner re-enables it on
        // failure, and the invalid branch below does it directly.
        sendEnabled.set(false);

        boolean isValid = validate();
        if (isValid) {

            final ProblemReport problemReport = new ProblemReport(
                    getApplication().getString(com.obdato.android.lib.R.string.android),
                    issueTypeField.get(),
                    requestUrl,
                    userType,
                    "3.8.0",
                    emailField.get(),
                    buildDescription(),
                    propertyAddress);

            repository.sendReport(problemReport, callback);
        } else {
            callback.showMessage(R.string.please_correct_errors);
            sendEnabled.set(true);
        }
    }

    public void setPropertyAddress(final String propertyAddress) {
        this.propertyAddress = propertyAddress;
    }

    /**
     * The null and non-empty checks run before the format check.
     */
    private boolean isEmailValid(ObservableField<String> field) {
        return (field.get() != null
                && Strings.isNonEmpty(field.get())
                && Strings.isEmailAddress(field.get()));
    }

    /**
     * An inner, non-static class so it can call the enclosing validate().
     */
    private class ValidateOnPropertyChangedCallback extends Observable.OnPropertyChangedCallback {

        ValidateOnPropertyChangedCallback() {
        }

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            validate();
        }
    }
}
