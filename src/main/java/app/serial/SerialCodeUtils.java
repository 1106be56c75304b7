package app.serial;

import android.text.TextUtils;

import com.brirebex.smarthome.device.uuida.UUIDA;

/**
 * A device's serial code scanned on its own: the part of a full 24-character UUIDA that follows
 * the UUIDA_PREFIX_LEN-character prefix, in letters and digits.
 */
public class SerialCodeUtils {

    private static final int SERIAL_LEN = 24 - UUIDA.UUIDA_PREFIX_LEN;

    public static boolean isSerialCode(String input) {
        return !TextUtils.isEmpty(input) && input.matches("[a-zA-Z0-9]{" + SERIAL_LEN + "}");
    }
}
