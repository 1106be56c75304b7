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

    /**
     * The bytes of hex text (as the learned IR codes are kept); null when the text is no whole
     * hex string.
     */
    public static byte[] toBytes(String hex) {
        if (hex == null || hex.length() % 2 != 0) {
            return null;
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int high = Character.digit(hex.charAt(2 * i), 16);
            int low = Character.digit(hex.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                return null;
            }
            bytes[i] = (byte) ((high << 4) | low);
        }
        return bytes;
    }
}
