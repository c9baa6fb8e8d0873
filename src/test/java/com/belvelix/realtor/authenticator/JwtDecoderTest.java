/*
 * Builds JWT strings from payload JSON and checks what JwtDecoder reads from them: expiry, refresh
 * time, the member id in the subject, and the authorization claim. Every time claim is compared
 * against the current epoch second, and each test builds its own tokens.
 */
package com.belvelix.realtor.authenticator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JwtDecoderTest {

    /**
     * Each segment is URL-safe Base64 with no line wrap and no padding, the form JWT segments
     * take; the third segment is a fixed constant, not a signature computed over the first two.
     */
    private static String token(String payloadJson) {
        int flags = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
        String header = Base64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(), flags);
        String payload = Base64.encodeToString(payloadJson.getBytes(), flags);
        return header + "." + payload + ".c2ln";
    }

    @Test
    public void tokenPastItsExpiryIsExpiredAndAMissingTokenToo() {
        // The exp and rdc_ttr claims are epoch seconds, so milliseconds are divided by 1000; the
        // margins of 60 s past and one hour ahead keep each case clear of the time the test takes
        // to run.
        long now = System.currentTimeMillis() / 1000;
        assertTrue(JwtDecoder.isAccessTokenExpired(token("{\"exp\":" + (now - 60) + "}")));
        assertFalse(JwtDecoder.isAccessTokenExpired(token("{\"exp\":" + (now + 3600) + "}")));
        // An empty refresh token counts as expired.
        assertTrue(JwtDecoder.isRefreshTokenExpired(""));
    }

    @Test
    public void memberIdIsTheSecondPipeFieldOfTheSubject() {
        // For a subject of "a|123|b", the second pipe-separated field "123" is returned, and a
        // subject with no pipe gives null; the error callback ignores what it receives.
        assertEquals("123", JwtDecoder.getMemberIdFromToken(token("{\"sub\":\"a|123|b\"}"), e -> { }));
        assertNull(JwtDecoder.getMemberIdFromToken(token("{\"sub\":\"nopipe\"}"), e -> { }));
    }

    @Test
    public void refreshIsRequiredOnceTheRefreshTimeHasPassed() {
        long now = System.currentTimeMillis() / 1000;
        // A refresh time 10 s in the past requires a refresh, and one 600 s ahead does not.
        assertTrue(JwtDecoder.Util.isTokenRefreshRequired(token("{\"rdc_ttr\":" + (now - 10) + "}")));
        assertFalse(JwtDecoder.Util.isTokenRefreshRequired(token("{\"rdc_ttr\":" + (now + 600) + "}")));
        assertTrue(JwtDecoder.Util.isAuthorizationProven(token("{\"authorization\":\"proven\"}")));
    }
}
