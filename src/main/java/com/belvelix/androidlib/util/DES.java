/*
 * Symmetric DES encryption and decryption of strings under a string key. Both methods turn the
 * key's UTF-8 bytes into a DESKeySpec, derive a SecretKey through SecretKeyFactory and run a
 * Cipher built from the bare DES name, so the provider's default mode and padding apply. Decrypt
 * reverses encrypt only under the same key and the same provider defaults. Checked crypto and
 * encoding failures become a null return, while a null key or null input throws.
 */
package com.belvelix.androidlib.util;

import android.annotation.SuppressLint;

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

public final class DES {
    /**
     * Returns null if decryption fails.
     */
    public static String decrypt(String key, byte[] encrypted) {
        try {
            // DESKeySpec reads the first 8 key bytes; a key shorter than 8 UTF-8 bytes raises
            // InvalidKeyException and so yields null.
            DESKeySpec keySpec = new DESKeySpec(key.getBytes("UTF8"));
            SecretKeyFactory ff = SecretKeyFactory.getInstance("DES");
            SecretKey secretKey = ff.generateSecret(keySpec);

            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            byte[] decrypted = cipher.doFinal(encrypted);
            // Decrypted bytes are read back as UTF-8, matching how encrypt encoded its input.
            return new String(decrypted, "UTF8");
        } catch (InvalidKeyException | UnsupportedEncodingException | NoSuchAlgorithmException | InvalidKeySpecException
                | NoSuchPaddingException | IllegalBlockSizeException | BadPaddingException e) {
            return null;
        }
    }

    /**
     * Returns null if encryption fails.
     */
    @SuppressLint("TrulyRandom")
    public static byte[] encrypt(String key, String input) {
        try {
            DESKeySpec keySpec = new DESKeySpec(key.getBytes("UTF8"));
            SecretKeyFactory ff = SecretKeyFactory.getInstance("DES");
            SecretKey secretKey = ff.generateSecret(keySpec);
            byte[] toEncrypt = input.getBytes("UTF8");

            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            return cipher.doFinal(toEncrypt);
        } catch (InvalidKeyException | UnsupportedEncodingException | NoSuchAlgorithmException | InvalidKeySpecException
                | NoSuchPaddingException | IllegalBlockSizeException | BadPaddingException e) {
            return null;
        }
    }
}
