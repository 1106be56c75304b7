package app.json;

import android.util.Base64;

/**
 * The push messages' byte encoding: a push's "content" carries its JSON as Base64 text.
 */
public final class ByteEncoder {

    private ByteEncoder() {
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
