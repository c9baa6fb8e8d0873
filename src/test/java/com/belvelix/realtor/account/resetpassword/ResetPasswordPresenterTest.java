/*
 * Checks that the reset presenter warns about an empty or malformed e-mail and calls the gateway's
 * resetPassword only for a well-formed one. One proxy factory builds the view, the gateway and the
 * returned Call. It logs resetPassword and showWarning calls into a single list, so warnings and
 * requests can be compared in order.
 */
package com.belvelix.realtor.account.resetpassword;

import static org.junit.Assert.assertEquals;

import com.belvelix.realtor.usermanagement.R;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Call;

@RunWith(RobolectricTestRunner.class)
public class ResetPasswordPresenterTest {

    private final List<String> calls = new ArrayList<>();

    @SuppressWarnings("unchecked")
    private <T> T record(Class<T> type, String email) {
        return (T) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "getEmail": return email;
                // Returns a proxy Call so the presenter gets a non-null object. Its methods do
                // nothing and return null or false.
                case "resetPassword": calls.add("resetPassword:" + args[0]); return record(Call.class, null);
                case "showWarning": calls.add("showWarning:" + args[0]); return null;
                // Other methods return false for a primitive boolean and null otherwise, which
                // avoids unboxing a null.
                default: return method.getReturnType() == boolean.class ? false : null;
            }
        });
    }

    private void send(String email) {
        ResetPasswordContract.View view = record(ResetPasswordContract.View.class, email);
        new ResetPasswordPresenter(view, null, record(IAwsMapiGateway.class, null), null).onSendClick();
    }

    @Test
    public void malformedOrEmptyEmailIsRefused() {
        send("not-an-email");
        send("");
        send("buyer@example.com");
        // Each invalid address gives one warning and no request. Only the valid address reaches
        // the gateway.
        assertEquals(List.of("showWarning:" + R.string.email_not_valid, "showWarning:" + R.string.email_not_valid,
                "resetPassword:buyer@example.com"), calls);
    }
}
