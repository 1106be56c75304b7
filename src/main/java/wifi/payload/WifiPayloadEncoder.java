/*
 * Frames a Wi-Fi account string as HEADER, a length byte, two fixed bytes, the prefixed account
 * text, an XOR checksum, and TRAILER; null or empty input gives null.
 */
package wifi.payload;

import android.text.TextUtils;

import androidx.annotation.Nullable;

public class WifiPayloadEncoder {

    public static final byte[] HEADER = {(byte) 0xBB, (byte) 0x44};
    public static final byte[] TRAILER = {(byte) 0x44, (byte) 0xBB};
    private static final String PREFIX = "RSDWIFI:";

    public WifiPayloadEncoder() {
    }

    /**
     * 设置WiFi到设备，采用自定义协议编码
     *
     * @param wifiAccount 编码前
     * @return 编码后
     */
    public static byte[] encode(@Nullable String wifiAccount) {
        if (TextUtils.isEmpty(wifiAccount)) {
            return null;
        }
        final String account = PREFIX + wifiAccount;
        // getBytes uses the platform default charset, so the length counts bytes, not characters.
        final byte[] data = account.getBytes();
        // Adds eight bytes around the text: "ab" becomes 10 text bytes in an 18-byte frame, with
        // the text at 5–14, the checksum at 15 and the trailer at 16–17.
        final byte[] ret = new byte[data.length + 8];
        ret[0] = HEADER[0];
        ret[1] = HEADER[1];
        // The (byte) cast keeps only the low 8 bits of the total length.
        ret[2] = (byte) ret.length;
        ret[3] = (byte) 0x81;
        ret[4] = 0x03;
        System.arraycopy(data, 0, ret, 5, data.length);
        ret[ret.length - 2] = TRAILER[0];
        ret[ret.length - 1] = TRAILER[1];
        // The checksum is the XOR of bytes 2 through length-4, from the length byte to the last
        // text byte, so its own slot and the trailer are excluded.
        ret[ret.length - 3] = checksum(ret);
        return ret;
    }

    private static byte checksum(byte[] data) {
        byte ret = data[2];
        for (int i = 3, len = data.length - 3; i < len; i++) {
            ret = (byte) (ret ^ data[i]);
        }
        return ret;
    }

}
