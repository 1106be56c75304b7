/*
 * Formats bytes as unpadded lowercase hex, each followed by a space, so {5, -1} gives "5 ff ".
 * toHex covers a whole array and returns null for null.
 */
package app.devices;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HexUtil {

    public static String toHexRange(@NonNull byte[] bytes, int offset, int size) {
        StringBuilder sb = new StringBuilder();
        int last = offset + size;
        for (int i = offset; i < last; i++) {
            sb.append(Integer.toHexString(bytes[i] & 0xff));
            sb.append(" ");
        }
        return sb.toString();
    }

    public static String toHex(@Nullable byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        return toHexRange(bytes, 0, bytes.length);
    }

}
