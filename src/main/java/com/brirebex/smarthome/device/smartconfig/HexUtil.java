/*
 * Formats bytes as hex for display. A null array gives null, and a range reaching past the array
 * throws ArrayIndexOutOfBoundsException.
 */
package com.brirebex.smarthome.device.smartconfig;

public class HexUtil {

    public static String toHexString(byte[] array) {
        if (array == null) {
            return null;
        }
        return toHexString(array, 0, array.length);
    }

    /**
     * Writes each byte as unpadded hex followed by a space.
     */
    public static String toHexString(byte[] array, int start, int len) {
        StringBuilder sb = new StringBuilder();
        for (int i = start; i < start + len; i++) {
            // Masking with 0xff reads the byte as unsigned, so -1 prints "ff", not "ffffffff".
            // There is no zero padding, so 10 prints "a".
            sb.append(Integer.toHexString(array[i] & 0xff));
            sb.append(" ");
        }
        return sb.toString();
    }
}
