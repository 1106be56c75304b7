/*
 * Converts between byte arrays and hex text, and turns decimal pulse data into comma-separated hex
 * strings. The byte-to-hex methods write two zero-padded digits per byte, and the hex-to-byte
 * methods read two digits per byte with the high nibble first. decStringToHexString and the int
 * overload of byteArrayToHexString both write a header value first, then each further value after
 * a comma, in unpadded lowercase hex.
 */
package com.brirebex.smarthome.api.kk;

import android.text.TextUtils;
import android.util.SparseIntArray;

import java.util.Locale;

/**
 * KK码工具
 */
public class KKUtils {


    /**
     * Uppercase output, so {0x0A, 0xFF} gives "0AFF". Masking with 0xFF turns a signed byte such
     * as -1 into 255 before formatting.
     */
    public static final String byteArrayToHexString(byte[] bytes) {
        StringBuilder hexStringBuffer = new StringBuilder(2 * bytes.length);
        int bufLen = bytes.length;
        for (int i = 0; i < bufLen; ++i) {
            int B = bytes[i] & 0xFF;
            if (B < 0x10)
                hexStringBuffer.append('0');
            hexStringBuffer.append(Integer.toHexString(B));
        }
        return hexStringBuffer.toString().toUpperCase(Locale.getDefault());
    }


    private static String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < src.length; i++) {
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }


    /**
     * 十进制数字字符串转十六进制数字字符串
     *
     * @param intNum   首项
     * @param string   逗号分隔的十进制脉冲，含"&"的项为可选值
     * @param posArray 记录每个可选项当前使用的位置，每次调用轮换到下一个
     */
    public static String decStringToHexString(int intNum, String string, SparseIntArray posArray) {

        // Each comma item is either one decimal pulse or alternatives joined by '&'. With
        // posArray, the alternative used for item i rotates on each call. For header 38000 and
        // "9000,4500&560", the first call returns "9470,2328,1194", the next returns
        // "9470,2328,230", and the third wraps back. A null posArray always uses the first
        // alternative.
        String[] split = string.split(",");

        StringBuilder sb = new StringBuilder();
        sb.append(Integer.toHexString(intNum));

        for (int i = 0; i < split.length; i++) {

            String pulse = null;

            String item = split[i];
            if (item.contains("&")) {
                String[] pulses = item.split("&");

                if (posArray == null) {
                    pulse = pulses[0];
                } else {

                    int aPositiveInt = posArray.get(i, -1);
                    if (aPositiveInt > -1 && aPositiveInt < pulses.length - 1) {
                        aPositiveInt += 1;
                    } else {
                        aPositiveInt = 0;
                    }
                    pulse = pulses[aPositiveInt];
                    posArray.put(i, aPositiveInt);
                }

            } else {
                pulse = item;
            }

            sb.append(',');
            // trim allows spaces around a pulse. A non-numeric pulse throws NumberFormatException.
            sb.append(Integer.toHexString(Integer.parseInt(pulse.trim())));
        }

        return sb.toString();
    }


    public static byte[] hexStringToByteArray(String hexbinaryString) {
        int len = hexbinaryString.length();
        // With an odd length, charAt(i + 1) runs past the end on the last pair and throws.
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(hexbinaryString.charAt(i), 16) << 4)
                    + Character.digit(hexbinaryString.charAt(i + 1), 16));
        }
        return data;
    }


    /**
     * 十六进制字符串转字节数组
     *
     * @param hexString 此方法将一个十六进制字符串转化为一个字节数组对象
     */
    public static byte[] toByteArray(String hexString) {
        if (TextUtils.isEmpty(hexString))
            throw new IllegalArgumentException("this hexString must not be empty");

        hexString = hexString.toLowerCase();
        // Unlike hexStringToByteArray, an odd-length input here drops its last digit: "0af" gives
        // the single byte 0x0a.
        final byte[] byteArray = new byte[hexString.length() / 2];
        int k = 0;
        for (int i = 0; i < byteArray.length; i++) {//因为是16进制，最多只会占用4位，转换成字节需要两个16进制的字符，高位在先
            byte high = (byte) (Character.digit(hexString.charAt(k), 16) & 0xff);
            byte low = (byte) (Character.digit(hexString.charAt(k + 1), 16) & 0xff);
            byteArray[i] = (byte) (high << 4 | low);
            k += 2;
        }
        return byteArray;
    }

    /**
     * 字节数组转16进制字符串
     */
    public static String toHexString(byte[] byteArray) {
        // This is the lowercase counterpart of byteArrayToHexString, but null or empty input
        // throws instead of producing an empty string.
        if (byteArray == null || byteArray.length < 1)
            throw new IllegalArgumentException("this byteArray must not be null or empty");

        final StringBuilder hexString = new StringBuilder();
        for (int i = 0; i < byteArray.length; i++) {
            if ((byteArray[i] & 0xff) < 0x10)//0~F前面补零
                hexString.append("0");
            hexString.append(Integer.toHexString(0xFF & byteArray[i]));
        }
        return hexString.toString().toLowerCase();
    }


    /**
     * 将首项和十进制数组转成逗号分隔的十六进制字符串
     *
     * @param header 首项
     * @param dec    十进制数组
     * @return 数组为空时返回null
     */
    public static String byteArrayToHexString(int header, int[] dec) {
        // Values are not padded, and a negative value prints as its 8-digit two's complement, so
        // -1 becomes "ffffffff". Header 38000 with {9000, 4500} gives "9470,2328,1194".
        if (dec == null || dec.length < 1) return null;

        StringBuilder sb = new StringBuilder();
        sb.append(Integer.toHexString(header));

        for (int item : dec) {
            sb.append(',');
            sb.append(Integer.toHexString(item));
        }
        return sb.toString();
    }

}
