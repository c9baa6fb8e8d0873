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

        return DES.decrypt(ENCRYPTION_KEY_DES, Base64.decode(Strings.hexStringToByteArray(encryptedHexStr), 0));
    }

    public static String encryptDESHex(String str) {
        String result = "";

        if (Strings.isEmpty(str)) {
            return "";
        }

        final byte[] encryptedByteArray = DES.encrypt(ENCRYPTION_KEY_DES, str);

        if (encryptedByteArray != null) {
            result = Strings.toHex(Base64.encodeToString(encryptedByteArray, 0).getBytes());
        }

        return result;
    }
}
