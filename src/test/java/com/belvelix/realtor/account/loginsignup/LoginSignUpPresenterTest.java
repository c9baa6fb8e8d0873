/*
 * Checks that the log-in presenter refuses an empty e-mail and a too-short password on the device.
 * The view is a dynamic proxy that returns the given form values and records every error method
 * called, together with its message id. Both log-ins append to the same list, so the assertion
 * also checks the order of the refusals.
 */
package com.belvelix.realtor.account.loginsignup;

import static org.junit.Assert.assertEquals;

import com.belvelix.realtor.usermanagement.R;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginSignUpPresenterTest {

    /**
     * Each entry is a method name and a resource id, in call order across the whole test.
     */
    private final List<String> shown = new ArrayList<>();

    private LoginSignUpContract.View form(String email, String password) {
        return (LoginSignUpContract.View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{LoginSignUpContract.View.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getLogInEmail": return email;
                        case "getLogInPassword": return password;
                        case "isKeyboardUp": return false;
                        case "showEmailLogInError":
                        case "showLogInInvalidPasswordError":
                            shown.add(method.getName() + ":" + args[0]);
                            return null;
                        // Any other view method does nothing. Boolean ones return false, because a
                        // null cannot be unboxed into a primitive return value.
                        default: return method.getReturnType() == boolean.class ? false : null;
                    }
                });
    }

    private void logIn(String email, String password) {
        LoginSignUpContract.View view = form(email, password);
        // no gateway, store or container: a refused form never reaches them
        new LoginSignUpPresenter(view, null, null, null, null, null, null, null, null, null).onEmailLoginClick();
    }

    @Test
    public void emptyEmailAndShortPasswordAreRefusedOnTheDevice() {
        logIn("", "secret123");
        // "abcde" has five characters, one fewer than the six the error message names.
        logIn("buyer@example.com", "abcde");
        // Each refused log-in adds exactly one entry: the e-mail error for the first and the
        // password error for the second.
        assertEquals(List.of("showEmailLogInError:" + R.string.email_not_valid,
                "showLogInInvalidPasswordError:" + R.string.password_needs_to_be_six_characters), shown);
    }
}
