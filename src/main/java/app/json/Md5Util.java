/*
 * Computes MD5 digests of strings as 32-character lower-case hex, hashing the input's bytes in the
 * platform default charset. md5Hex goes through md5Bytes and getDigest and returns null when MD5
 * is unavailable. md5String, which checkCode, sign and md5 all call, returns an empty string in
 * that case. A null input throws NullPointerException in both.
 */
package app.json;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Handling md5 string util
 */
public class Md5Util {

    public static String md5Hex(String str) {
        byte[] digest = md5Bytes(str.getBytes());
        if (digest == null) {
            return null;
        }

        String strDes = "";
        StringBuilder sb = new StringBuilder(strDes);
        for (byte bt : digest) {
            int lit = (int) bt;
            // Java bytes are signed, so this maps -128..-1 onto 128..255. For example, byte -1
            // becomes 255, written as "ff".
            if (lit < 0) {
                lit += 256;
            }
            // Pads values below 16 to two digits, so 10 becomes "0a" instead of "a".
            if (lit < 16) {
                sb.append("0");
            }
            sb.append(Integer.toHexString(lit));
        }

        strDes = sb.toString();
        return strDes;
    }

    public static String md5String(String input) {
        StringBuilder sbMD5 = new StringBuilder();
        try {
            MessageDigest digester = MessageDigest.getInstance("MD5");
            byte[] bytes = digester.digest(input.getBytes());
            for (byte b : bytes) {
                // Masking with 0xFF gives the same 0–255 value as adding 256 in md5Hex. A
                // one-digit result gets a leading "0" below.
                String s = Integer.toHexString(b & 0xFF);
                if (s.length() == 1) {
                    sbMD5.append("0").append(s);
                } else {
                    sbMD5.append(s);
                }
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "" + sbMD5.toString();

    }

    /**
     * The check field of the login and register requests: the lower-case hex MD5 of the fields.
     */
    public static String checkCode(String input) {
        return md5String(input);
    }

    /**
     * The sign field of the open-platform login: the lower-case hex MD5 of the fields.
     */
    public static String sign(String input) {
        return md5String(input);
    }

    public static String md5(String input) {
        return md5String(input);
    }

    public static byte[] md5Bytes(byte[] bytes) {
        MessageDigest digest = null;
        try {
            digest = getDigest("MD5");
            digest.update(bytes);
            return digest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static MessageDigest getDigest(String algorithm) throws NoSuchAlgorithmException {
        return MessageDigest.getInstance(algorithm);
    }
}
