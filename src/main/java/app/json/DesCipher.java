/*
 * Encrypts and decrypts strings with DES under a fixed key written into the class. Text is UTF-8
 * encoded, encrypted, and turned back into a string by ByteEncoder.rawEncode. Decryption undoes
 * these steps through ByteEncoder.rawDecode. Both public methods declare Exception and pass on any
 * key, cipher or decoding failure.
 */
package app.json;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesCipher {
    public DesCipher() {
    }

    /**
     * Null gives null. A different key or altered input makes the cipher throw instead of
     * returning text.
     */
    public static String decrypt(String encrypted) throws Exception {
        if (encrypted == null) {
            return null;
        }
        byte[] bencry = ByteEncoder.rawDecode(encrypted);
        return new String(decrypt(bencry, "DES_KEY_PLACEHOLDER".getBytes("UTF-8")), "UTF-8");
    }

    /**
     * DESKeySpec uses the first 8 key bytes and throws InvalidKeyException for a shorter key.
     * Cipher.getInstance("DES") takes the provider's default mode and padding, so text must be
     * decrypted under the same defaults it was encrypted with.
     */
    private static byte[] decrypt(byte[] src, byte[] key) throws Exception {
        SecureRandom sr = new SecureRandom();
        DESKeySpec dks = new DESKeySpec(key);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey securekey = keyFactory.generateSecret(dks);
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.DECRYPT_MODE, securekey, sr);
        return cipher.doFinal(src);
    }

    /**
     * A null rawString throws NullPointerException here, unlike decrypt, which returns null.
     */
    public static String encrypt(String rawString) throws Exception {
        byte[] bytes = encrypt(rawString.getBytes("UTF-8"), "DES_KEY_PLACEHOLDER".getBytes("UTF-8"));
        return ByteEncoder.rawEncode(bytes);
    }

    private static byte[] encrypt(byte[] src, byte[] key) throws Exception {
        SecureRandom sr = new SecureRandom();
        DESKeySpec dks = new DESKeySpec(key);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey securekey = keyFactory.generateSecret(dks);
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.ENCRYPT_MODE, securekey, sr);
        return cipher.doFinal(src);
    }
}
