package app.json;

import android.util.Base64;

/**
 * The byte encodings as text: a push's "content" carries its JSON as Base64, and DesCipher keeps
 * its ciphertexts as unwrapped Base64.
 */
public final class ByteEncoder {

    private ByteEncoder() {
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }

    /**
     * The unwrapped Base64 form of the locally stored ciphertexts (DesCipher); rawDecode reads it
     * back.
     */
    public static String rawEncode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static byte[] rawDecode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
