/*
 * Formats phone input as it is typed into the "(AAA) PPP-SSSS" shape. formatPhoneNumber keeps only
 * digits, drops a leading 1, and builds a partial format based on how many digits remain.
 * afterTextChanged either replaces the text with that format, or, in mask-test mode, pads it with
 * the rest of an underscore template and moves the cursor. A re-entry flag stops the watcher's own
 * edits from triggering another pass.
 */
package com.belvelix.leadform.util;

import android.text.Editable;
import android.text.InputFilter;
import android.widget.EditText;

import com.belvelix.realtor_core.utils.Strings;

public class PhoneNumberFormattingTextWatcher extends StubTextWatcher {

    /**
     * Mask template of 14 characters. Padding takes its tail, starting at the length of the
     * formatted text.
     */
    public static final String EXPECTED_PHONE_FORMAT = "(___) ___-____";

    private boolean isPhoneNumberMaskTestEnabled;

    private EditText mEditText;

    /**
     * Set while this watcher is editing the text, so the afterTextChanged fired by its own replace
     * returns at once.
     */
    private boolean isInAfterTextChanged;

    public PhoneNumberFormattingTextWatcher() {
        super();
    }

    public PhoneNumberFormattingTextWatcher(boolean isPhoneNumberMaskTestEnabled, EditText textView) {
        super();
        this.isPhoneNumberMaskTestEnabled = isPhoneNumberMaskTestEnabled;
        mEditText = textView;
    }

    /**
     * Example: the digits "415" format as "(415", which is padded to "(415) ___-____" with the
     * cursor at 4. Empty input shows the whole template with the cursor at 1, just after "(".
     */
    private void appendExpectedPhoneFormat(Editable phoneNumber) {
        mEditText.setLetterSpacing(0.05f);
        String formattedNumber = formatPhoneNumber(phoneNumber.toString());
        // Only the first input filter, if any, is kept on the editable.
        if (phoneNumber.getFilters().length > 0) {
            phoneNumber.setFilters(new InputFilter[]{phoneNumber.getFilters()[0]});
        }
        int txLength = formattedNumber.length();
        phoneNumber.replace(0, phoneNumber.length(), (EXPECTED_PHONE_FORMAT.length() ==
                txLength) ? formattedNumber : formattedNumber + EXPECTED_PHONE_FORMAT.substring(txLength));
        if (phoneNumber.length() < EXPECTED_PHONE_FORMAT.length()) {
            phoneNumber.append(EXPECTED_PHONE_FORMAT.substring(txLength));
        }

        // Letter spacing goes back to 0 once all ten digits are in place.
        if (formattedNumber.length() == EXPECTED_PHONE_FORMAT.length()) {
            mEditText.setLetterSpacing(0);
        }
        mEditText.setSelection(txLength == 0 ? txLength + 1 : txLength);
    }

    /**
     * Example: "1-415-555-1234" becomes "4155551234" after the leading 1 is dropped, then "(415)
     * 555-1234". "41555" gives "(415) 55". Digits past the tenth are cut off by the suffix
     * substring.
     */
    public static String formatPhoneNumber(String number) {
        String phoneNumber = Strings.digitsOnly(number);

        int length = phoneNumber.length();

        if (length > 0 && phoneNumber.charAt(0) == '1') {
            phoneNumber = phoneNumber.substring(1);
            length = phoneNumber.length();
        }

        String areaCode = phoneNumber.substring(0, Math.min(length, 3));
        String prefix = (length > 3) ? phoneNumber.substring(3, Math.min(length, 6)) : null;
        String sufix = (length > 6) ? phoneNumber.substring(6, Math.min(length, 10)) : null;

        if (length == 0) {
            return "";
        }

        if (length < 4) {
            return String.format("(%s", areaCode);
        }

        if (length < 7) {
            return String.format("(%s) %s", areaCode, prefix);
        }

        return String.format("(%s) %s-%s", areaCode, prefix, sufix);
    }

    @Override
    public void afterTextChanged(Editable phoneNumber) {
        if (isInAfterTextChanged) {
            return;
        }
        isInAfterTextChanged = true;

        if (isPhoneNumberMaskTestEnabled) {
            appendExpectedPhoneFormat(phoneNumber);
        } else {
            phoneNumber.replace(0, phoneNumber.length(), formatPhoneNumber(phoneNumber.toString()));
        }

        isInAfterTextChanged = false;
    }

}
