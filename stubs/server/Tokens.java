// Stands in for the app's backend (its auth service): the JSON web tokens it issues for a member and
// reads back from the requests that carry them.
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Access and refresh tokens: HS256 JWTs whose subject is "member|{member id}|{kind}" (JwtDecoder
 * takes the member id from the second field), with {@code authorization} "proven" for a member who
 * signed in and "unproven" for a device's guest, {@code exp} and {@code rdc_ttr} (the time after
 * which the app refreshes). A token is honoured only with this server's signature and before it
 * expires.
 */
final class Tokens {
    /** Lifetimes in seconds, unless the data's "auth" section names others (access_seconds, ...). */
    private static final long ACCESS_SECONDS = 60 * 60;
    private static final long REFRESH_AFTER_SECONDS = 45 * 60;
    private static final long REFRESH_TOKEN_SECONDS = 30L * 24 * 60 * 60;

    private static final byte[] SECRET = "stand-in server signing key".getBytes(StandardCharsets.UTF_8);
    private static final Base64.Encoder ENCODER = Base64.getUrlEncoder().withoutPadding();

    private Tokens() {
    }

    /** An access token for the member. */
    static String access(Store store, String memberId, boolean proven) {
        long now = now();
        JsonObject claims = claims(memberId, proven, "access", now + lifetime(store, "access_seconds", ACCESS_SECONDS));
        claims.addProperty("rdc_ttr", now + lifetime(store, "refresh_after_seconds", REFRESH_AFTER_SECONDS));
        return sign(claims);
    }

    /** A refresh token for the member (the app reads its expiry too). */
    static String refresh(Store store, String memberId, boolean proven) {
        return sign(claims(memberId, proven, "refresh", now() + lifetime(store, "refresh_token_seconds", REFRESH_TOKEN_SECONDS)));
    }

    private static long lifetime(Store store, String name, long otherwise) {
        JsonObject auth = store.data().getAsJsonObject("auth");
        return auth != null && auth.has(name) ? auth.get(name).getAsLong() : otherwise;
    }

    /** The claims of a token this server signed and that has not expired, of the given use; else null. */
    static JsonObject verify(String token, String use) {
        if (token == null) {
            return null;
        }
        String[] parts = token.trim().split("\\.");
        if (parts.length != 3) {
            return null;
        }
        byte[] expected = hmac(parts[0] + "." + parts[1]);
        byte[] given;
        JsonObject claims;
        try {
            given = Base64.getUrlDecoder().decode(parts[2]);
            claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8))
                    .getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
        if (!MessageDigest.isEqual(expected, given) || !claims.has("exp") || claims.get("exp").getAsLong() <= now()
                || !use.equals(claims.has("use") ? claims.get("use").getAsString() : null)) {
            return null;
        }
        return claims;
    }

    /** The member id a token's subject names. */
    static String memberId(JsonObject claims) {
        String[] subject = claims.get("sub").getAsString().split("\\|");
        return subject.length > 1 ? subject[1] : null;
    }

    /**
     * The member whose valid access token a request carries as a bearer token (in "Auth", as the
     * GraphQL client sends it, or "Authorization"), or null.
     */
    static String bearerMember(Request request) {
        for (String header : new String[] {"Auth", "Authorization"}) {
            String value = request.header(header);
            if (value != null && value.startsWith("Bearer ")) {
                JsonObject claims = verify(value.substring("Bearer ".length()), "access");
                if (claims != null) {
                    return memberId(claims);
                }
            }
        }
        return null;
    }

    private static JsonObject claims(String memberId, boolean proven, String use, long expires) {
        JsonObject claims = new JsonObject();
        claims.addProperty("sub", "member|" + memberId + "|" + (proven ? "member" : "guest"));
        claims.addProperty("authorization", proven ? "proven" : "unproven");
        claims.addProperty("use", use);
        claims.addProperty("jti", java.util.UUID.randomUUID().toString());
        claims.addProperty("iat", now());
        claims.addProperty("exp", expires);
        return claims;
    }

    private static String sign(JsonObject claims) {
        String header = ENCODER.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String payload = ENCODER.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8));
        return header + "." + payload + "." + ENCODER.encodeToString(hmac(header + "." + payload));
    }

    private static byte[] hmac(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SECRET, "HmacSHA256"));
            return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
