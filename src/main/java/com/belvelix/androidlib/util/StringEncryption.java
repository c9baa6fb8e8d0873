package com.belvelix.androidlib.util;

import android.util.Base64;

import com.belvelix.realtor_core.utils.Strings;

public class StringEncryption {
  private static final String ENCRYPTION_KEY_DES = "CHANGEME";

  /**
   * Converts a hexadecimal string to bytes, Base-64 decodes them, then decrypts the result with
   * the DES algorithm.
   *
   * @param encryptedHex the Hexadecimal string.
   * @return the decrypted value, or an empty string if the input is empty
   */
  public static String decryptDESHex(String encryptedHex) {
    if (Strings.isEmpty(encryptedHex)) {
      return "";
    }

    byte[] encryptedBytes = Strings.hexStringToByteArray(encryptedHex);
    encryptedBytes = Base64.decode(encryptedBytes, Base64.DEFAULT);

    return DES.decrypt(ENCRYPTION_KEY_DES, encryptedBytes);
  }

  /**
   * Encrypts a string with the DES algorithm, then Base-64 encodes the value, then converts it to
   * hexadecimal.
   *
   * @param unEncryptedValue The string value to encrypt.
   * @return the hexadecimal encrypted value, or an empty string if the input is empty or encryption fails
   */
  public static String encryptDESHex(String unEncryptedValue) {
    if (Strings.isEmpty(unEncryptedValue)) {
      return "";
    }

    byte[] encryptedBytes = DES.encrypt(ENCRYPTION_KEY_DES, unEncryptedValue);
    String encryptedValue = "";
    if (encryptedBytes != null) {
      encryptedValue = Base64.encodeToString(encryptedBytes, Base64.DEFAULT);
      encryptedValue = Strings.toHex(encryptedValue.getBytes());
    }

    return encryptedValue;
  }
}
