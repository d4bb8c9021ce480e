/*
 * Encrypts and decrypts byte arrays with AES in CBC mode and PKCS5 padding. The two methods undo
 * each other when given the same key and IV. Each call builds its own Cipher, so calls share no
 * state.
 */
package com.alsaro.studio.bost;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AES256Cipher
{

  /**
   * The key length picks the AES variant (16, 24 or 32 bytes); the IV must be 16 bytes. Padding
   * rounds output up to the next whole 16-byte block, so 20 bytes of input give 32 and exactly 16
   * also give 32.
   */
  public static byte[] encrypt(byte[] iv, byte[] key, byte[] source) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
      IvParameterSpec ivspec = new IvParameterSpec(iv);
      SecretKeySpec newKey = new SecretKeySpec(key, "AES");
      Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
      cipher.init(Cipher.ENCRYPT_MODE, newKey, ivspec);
      return cipher.doFinal(source);
  }

  /**
   * A wrong key or IV, or altered ciphertext, usually fails in doFinal with BadPaddingException.
   */
  public static byte[] decrypt(byte[] iv, byte[] key, byte[] source) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
      IvParameterSpec ivspec = new IvParameterSpec(iv);
      SecretKeySpec newKey = new SecretKeySpec(key, "AES");
      Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
      cipher.init(Cipher.DECRYPT_MODE, newKey, ivspec);
      return cipher.doFinal(source);
  }

}
