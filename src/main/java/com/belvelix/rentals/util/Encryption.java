/*
 * Encrypts text with DES under a fixed key held in a constant. DESBase64Hex Base64-encodes the
 * cipher bytes and writes the bytes of that Base64 text as hex. DES returns null when any of the
 * listed crypto or encoding exceptions occurs. DESBase64Hex turns that null, and blank input, into
 * an empty string.
 */
package com.belvelix.rentals.util;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public final class Encryption {

    //encryption key can't be less than 8 characters
    private static final String ENCRYPTION_KEY_DES = "DES_KEY_PLACEHOLDER";

    public static byte[] DES(String plainText) {
        byte[] encryptedBytes = null;

        try {
            // DESKeySpec uses the first 8 bytes of the key and rejects a shorter key with
            // InvalidKeyException.
            DESKeySpec keySpec = new DESKeySpec(ENCRYPTION_KEY_DES.getBytes("UTF8"));
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey key =  keyFactory.generateSecret(keySpec);
            byte[] cleartext = plainText.getBytes("UTF8");

            // The bare "DES" name leaves the mode and padding to the provider's default.
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            encryptedBytes = cipher.doFinal(cleartext);
        }
        catch (InvalidKeyException e) { }
        catch (UnsupportedEncodingException e) { }
        catch (NoSuchAlgorithmException e) { }
        catch (InvalidKeySpecException e) { }
        catch (NoSuchPaddingException e) { }
        catch (IllegalBlockSizeException e) { }
        catch (BadPaddingException e) { }

        return encryptedBytes;
    }

    public static String DESBase64Hex(String plainText) {
        String strPassword = "";

        if (!Strings.isEmptyOrWhiteSpace(plainText)) {
            byte[] encryptedBytes = DES(plainText);

            if (encryptedBytes != null) {
                strPassword = Strings.toHex(Base64.encodeBytes(encryptedBytes).getBytes());
            }
        }

        return strPassword;
    }
}
