/*
 * Computes MD5 digests of strings and byte arrays, returning lowercase hex or raw bytes, or null
 * when MD5 is unavailable.
 */
package app.login;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    /**
     * 利用MD5进行加密
     *
     * @param str  待加密的字符串
     * @return  加密后的字符串
     */
    public static String md5Hex(String str){
        // Uses the platform default charset, so non-ASCII input can hash differently on platforms
        // with different defaults.
        byte[] digest = md5Digest(str.getBytes());
        if (digest == null)
            return null;
        String md5str = "";
        for (byte b : digest) {
            // Maps the signed byte to 0-255 and pads single digits: -1 becomes 255 and "ff", 10
            // becomes "0a", giving 32 characters in all.
            int value = b < 0 ? b + 256 : b;
            if (value < 16) {
                md5str += "0";
            }
            md5str += Integer.toHexString(value);
        }
        return md5str;
    }
    public static byte[] md5Digest(byte[] src) {
        MessageDigest md5;
        try {
            md5 = getDigest("MD5");
            md5.update(src);
            return md5.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static MessageDigest getDigest(String algorithm) throws NoSuchAlgorithmException {
        return MessageDigest.getInstance(algorithm);
    }
}
