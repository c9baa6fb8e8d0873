/*
 * Encodes a string as hex text of the Base64 form of its DES output under the class's fixed key,
 * and decodes by reversing those layers: hex to bytes, Base64 decode, then DES decrypt. Empty
 * input gives an empty string in both directions, as does a null encryption result.
 */
package com.belvelix.realtor.util;

import android.util.Base64;

import com.belvelix.androidlib.util.DES;
import com.belvelix.realtor_core.utils.Strings;

public class StringEncryption {

    private static final String ENCRYPTION_KEY_DES = "CHANGEME";

    public static String decryptDESHex(String encryptedHexStr) {
        if (Strings.isEmpty(encryptedHexStr)) {
            return "";
        }

        return DES.decrypt(ENCRYPTION_KEY_DES, Base64.decode(Strings.hexStringToByteArray(encryptedHexStr), Base64.DEFAULT));
    }

    public static String encryptDESHex(String plainText) {
        String result = "";

        if (Strings.isEmpty(plainText)) {
            return "";
        }

        final byte[] encryptedByteArray = DES.encrypt(ENCRYPTION_KEY_DES, plainText);

        if (encryptedByteArray != null) {
            result = Strings.toHex(Base64.encodeToString(encryptedByteArray, Base64.DEFAULT).getBytes());
        }

        return result;
    }
}
