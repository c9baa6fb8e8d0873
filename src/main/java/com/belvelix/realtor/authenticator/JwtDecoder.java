package com.belvelix.realtor.authenticator;

import com.auth0.android.jwt.Claim;
import com.auth0.android.jwt.JWT;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.realtor_core.utils.Strings;

import java.lang.reflect.Array;
import java.util.Date;
import java.util.List;

/**
 * Utility class to decode JSON web tokens.
 */
public class JwtDecoder {
    /**
     * Helpers reading specific claims from a raw JWT string; a malformed token makes the JWT
     * constructor throw.
     */
    public static class Util {
        public static final String JWT_PAYLOAD_KEY_AUTHORIZATION = "authorization";
        public static final String JWT_PAYLOAD_KEY_RDC_TTR = "rdc_ttr";
        public static final String JWT_PAYLOAD_VALUE_PROVEN = "proven";
        public static final String JWT_PAYLOAD_VALUE_UNPROVEN = "unproven";

        /**
         * To check is the authorization claim within the JWT is proven.
         * @param jwtToken
         * @return True is proven, else false
         */
        public static boolean isAuthorizationProven(String jwtToken) {
            String authString = getValue(jwtToken, JWT_PAYLOAD_KEY_AUTHORIZATION, String.class);
            // A missing claim yields null, which compares as not proven.
            return Strings.equal(authString, JWT_PAYLOAD_VALUE_PROVEN);
        }

        /**
         * To check whether the jwt requires token refresh.
         * @param jwtToken
         * @return True if the refresh time has passed, else false
         */
        public static boolean isTokenRefreshRequired(String jwtToken) {
            Date ttr = getValue(jwtToken, JWT_PAYLOAD_KEY_RDC_TTR, Date.class);

            double msRatio = 1000d;
            // Current time truncated to whole seconds, because JWT dates carry second precision;
            // for example 1500999 ms becomes 1500000 ms.
            double secondsSinceEpoch = Math.floor(new Date().getTime() / msRatio);
            double millisecondsSinceEpoch = secondsSinceEpoch * msRatio;
            Date currentDate = new Date((long)millisecondsSinceEpoch);

            // A token without an rdc_ttr claim never asks for refresh.
            if (ttr != null) {
                return currentDate.after(ttr);
            }

            return false;
        }
    }

    /**
     * Private member fields
     */
    private static final String PIPE = "\\|";

    public JwtDecoder() {
    }

    /**
     * Retrieve a member id from the subject of a given token.
     *
     * @param accessTokenString
     * @param onJwtDecodeError
     * @return The member id, if the member id is present, otherwise a null string
     */
    public static String getMemberIdFromToken(String accessTokenString,
                                              OnJwtDecodeError onJwtDecodeError) {
        if (Strings.isEmpty(accessTokenString)) {
            return null;
        }

        String memberId = null;

        try {
            JWT jwt = new JWT(accessTokenString);

            final String memberIdInfo = jwt.getSubject();

            if (Strings.isNonEmpty(memberIdInfo)) {
                // The subject is split on a literal pipe and the second field taken; for "a|123|b"
                // the member id is "123". A subject without a pipe gives null.
                final String[] tokens = memberIdInfo.split(PIPE);
                if (tokens.length > 1) {
                    memberId = tokens[1];
                }
            }
        } catch (Exception e) {
            // Any parse failure is reported to the callback and the method then returns null.
            onJwtDecodeError.onError(e);
        }

        return memberId;
    }

    /**
     * Convert a claim to the requested type <br>
     *
     * @param claim
     * @param outputType      Actual class type to use. (Integer.class)
     * @param innerObjectType If the object is of list type, specify the sub child class type. (String.class for List<String>.class)
     * @param <T>             Generic type
     * @return The claim value, or null if the type is not supported
     */
    private static <T> T getUnderlyingClaimValue(Claim claim, Class<T> outputType, Class innerObjectType) {
        T result = null;

        if (outputType == String.class) {
            result = (T) claim.asString();
        } else if (outputType == Integer.class || outputType == int.class) {
            result = (T) claim.asInt();
        } else if (outputType == Boolean.class || outputType == boolean.class) {
            result = (T) claim.asBoolean();
        } else if (outputType == Double.class || outputType == double.class) {
            result = (T) claim.asDouble();
        } else if (outputType == Long.class || outputType == long.class) {
            result = (T) claim.asLong();
        } else if (outputType == Date.class) {
            result = (T) claim.asDate();
        } else if (outputType == Array.class && innerObjectType != null) {
            result = (T) claim.asArray(innerObjectType);
        } else if (outputType == Integer[].class
                         || outputType == String[].class
                         || outputType == Boolean[].class
                         || outputType == Long[].class
                         || outputType == Short[].class
                         || outputType == Byte[].class
                         || outputType == Double[].class) {
            // Boxed array classes map to their component type, so String[].class reads the claim
            // as String elements.
            result = (T) claim.asArray(outputType.getComponentType());
        } else if (outputType == List.class && innerObjectType != null) {
            result = (T) claim.asList(innerObjectType);
        } else {
            RealtorLog.logError(JwtDecoder.class.getSimpleName(), "Unable to decode, invalid class specified");
        }

        return result;
    }

    /**
     * To retrieve the value from the JWT token
     *
     * @param jwtToken          Accepts JWT token in plain JWT string
     * @param claimName          Payload key in JWT
     * @return The decoded value, or null
     */
    public static <T> T getValue(String jwtToken, String claimName, Class<T> expectedType){
        final JWT jwt = new JWT(jwtToken);

        return getValue(jwt, claimName, expectedType, null);
    }

    /**
     * To check whether a JWT token's access token has expired.
     *
     * @param accessTokenString
     * @return boolean
     */
    public static boolean isAccessTokenExpired(String accessTokenString) {
        // A missing token counts as expired, so callers never parse an empty string.
        if (Strings.isEmpty(accessTokenString)) {
            return true;
        }

        JWT jwt = new JWT(accessTokenString);
        // Zero leeway: a token expires exactly at its exp time.
        return jwt.isExpired(0L);
    }

    /**
     * To check whether a JWT token's refresh token has expired.
     *
     * @param refreshTokenString
     * @return boolean
     */
    public static boolean isRefreshTokenExpired(String refreshTokenString) {
        if (Strings.isEmpty(refreshTokenString)) {
            return true;
        }

        JWT jwt = new JWT(refreshTokenString);

        return jwt.isExpired(0L);
    }

    /**
     * To retrieve the value from the JWT token
     *
     * @param jwtToken           Accepts JWT token in plain JWT string
     * @param claimName          Payload key in JWT
     * @param outputType Expected output class type
     * @return The decoded value, or null
     */
    public static <T> T getValue(String jwtToken, String claimName, Class<T> outputType, Class clazzInnerObject) {
        final JWT jwt = new JWT(jwtToken);

        return getValue(jwt, claimName, outputType, clazzInnerObject);
    }

    /**
     * To retrieve value from the JWT token (decoding only)
     * @param jwt               JWT object to decode
     * @param claimName         Payload key in JWT
     * @param outputType Expected output class type
     * @param clazzInnerObject  Only for list, it is the class of child type (i.e: if List<String>.class is expected, add String.class)
     * @param <T>               Expected class
     * @return The decoded value if any.
     */
    private static <T> T getValue(JWT jwt, String claimName, Class<T> outputType, Class clazzInnerObject) {
        // A claim absent from the payload returns null without any type conversion.
        Claim claim = jwt.getClaims().get(claimName);

        if (claim == null) {
            return null;
        }

        return getUnderlyingClaimValue(claim, outputType, clazzInnerObject);
    }
}
