/*
 * Converts a hex string to bytes, two characters per byte.
 */
package com.d.a.a;

import java.util.Locale;

public class HexCodec {
    private final static String HEXCHARS = "0123456789ABCDEF";

    private static byte hexValue(char ch) {
        return (byte) HEXCHARS.indexOf(ch);
    }

    public static byte[] hexToBytes(String hex) throws Exception {
        // Null or empty input returns null.
        if(hex != null && (!hex.equals(""))) {
            // Odd lengths get a trailing zero digit, so "ABC" becomes 0xAB, 0xC0.
            if(hex.length() % 2!=0)
                hex += "0";
            // Upper-casing lets lowercase digits match the table.
            hex = hex.toUpperCase(Locale.getDefault());

            int len = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] bytes = new byte[len];

            for (int i = 0; i < len; i++) {
                bytes[i] = (byte) ((hexValue(chars[i * 2]) << 4) | hexValue(chars[i * 2 + 1]));
            }

            return bytes;
        } else {
            return null;
        }
    }
}
