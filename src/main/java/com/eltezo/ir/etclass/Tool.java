/*
 * Decodes hex text into bytes, two characters per byte.
 */
package com.eltezo.ir.etclass;

import java.util.Locale;

public class Tool {

    /**
     * Turn the hex string to bytes.
     */
    public static byte[] HexStringToBytes(String hexString) throws Exception {
        // Null or empty input returns null. An odd-length string gets a trailing '0', so "ABC"
        // decodes to 0xAB, 0xC0.
        byte [] b = null;
        if (hexString != null && !hexString.equals("")) {
            if ((hexString.length() % 2) != 0) {
                StringBuilder sb = new StringBuilder(hexString);
                sb.append("0");
                hexString = sb.toString();
            }
            hexString = hexString.toUpperCase(Locale.getDefault());
            int len = hexString.length() / 2;
            char[] hc = hexString.toCharArray();
            b = new byte[len];
            for (int i = 0; i < len; i++) {
                int p = 2 * i;
                b[i] = (byte) (charToByte(hc[p]) << 4 | charToByte(hc[p + 1]));
            }
        }
        return b;
    }

    /**
     * Get a byte by a single char.
     */
    private static byte charToByte(char c) {
        // Characters outside 0-9 and A-F give -1, whose sign bits spread through the combined
        // byte: "G0" decodes to 0xF0.
        return  (byte) "0123456789ABCDEF".indexOf(c);
    }

}
