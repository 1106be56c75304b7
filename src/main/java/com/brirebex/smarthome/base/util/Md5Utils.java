/*
 * Computes MD5 digests of strings and renders them as lowercase hexadecimal. Both hex methods
 * encode input with the platform default charset through getBytes, so non-ASCII input can hash
 * differently across devices.
 */
package com.brirebex.smarthome.base.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    /**
     * 加密 返回16 * 2 长度的 hex str
     *
     * @param data
     */
    public static String md5Hex(String data) {

        // Gives the same 32-character result as md5HexPadded. If MD5 is unavailable this method
        // returns null while md5HexPadded returns an empty string. A null data throws
        // NullPointerException.
        byte[] md5 = digestMd5(data.getBytes());
        if (md5 == null) {
            return null;
        }

        //生成16进制串
        StringBuilder builder = new StringBuilder("");
        for (byte b : md5) {
            int value = b;
            // Adding 256 maps a signed byte to 0–255: byte -1 becomes 255, written "ff", and byte
            // 10 becomes "0a" through the leading zero.
            if (value < 0) {
                value += 256;
            }
            if (value < 16) {
                builder.append("0");
            }
            builder.append(Integer.toHexString(value));
        }
        return builder.toString();
    }

    public static byte[] digestMd5(byte[] data) {

        //MD5加密生成byte[]
        byte[] md5 = null;
        try {
            MessageDigest messageDigest = getDigest("MD5");
            messageDigest.update(data);

            md5 = messageDigest.digest();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return md5;
    }

    public static MessageDigest getDigest(String algorithm) throws NoSuchAlgorithmException {
        return MessageDigest.getInstance(algorithm);
    }

    /**
     * 加密 返回32长度的 hex str
     *
     * @param data
     */
    public static String md5HexPadded(String data) {

        StringBuilder builder = new StringBuilder();
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] digest = messageDigest.digest(data.getBytes());
            for (byte b : digest) {
                // Masking with 0xFF gives the same 0–255 value as the +256 step in md5Hex.
                String s = Integer.toHexString(b & 0xFF);
                if (s.length() == 1) {
                    builder.append("0").append(s);
                } else {
                    builder.append(s);
                }

            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return builder.toString() + "";
    }

}
