/*
 * Checks two lead form helpers: a watcher that enables a button only when every given field has
 * text and reports the first empty one, and a phone formatter together with its ten-digit
 * validator.
 */
package com.belvelix.leadform.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LeadFormFieldsTest {

    @Test
    public void sendStaysOffWhileOneFieldIsEmpty() {
        Context context = RuntimeEnvironment.getApplication();
        EditText name = new EditText(context);
        EditText email = new EditText(context);
        EditText phone = new EditText(context);
        Button send = new Button(context);

        // Takes the button and then the fields in order. The button's state follows each text
        // change in any of them.
        ViewEnabler.Watcher watcher = ViewEnabler.enableWhenAllHaveText(send, name, email, phone);
        name.setText("Jane Doe");
        phone.setText("(555) 123-4567");

        assertFalse(send.isEnabled());
        // Email is the only empty field. It is reported as the first empty one in argument order,
        // by identity.
        assertSame(email, watcher.getEnableWhenAllHaveTextWatcher().getFirstEmptyEditTextView());

        email.setText("jane@example.com");
        assertTrue(send.isEnabled());
    }

    @Test
    public void phoneIsFormattedAndNeedsTenDigits() {
        EditText phone = new EditText(RuntimeEnvironment.getApplication());
        phone.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        // Eleven digits with a leading 1 are formatted to "(555) 123-4567", without the leading 1.
        phone.setText("15551234567");

        assertEquals("(555) 123-4567", phone.getText().toString());
        assertFalse(LeadPhoneNumberValidator.invalidPhoneNumber(phone.getText().toString()));
        // Five digits still fail validation after formatting.
        assertTrue(LeadPhoneNumberValidator.invalidPhoneNumber(PhoneNumberFormattingTextWatcher.formatPhoneNumber("55512")));
    }
}
