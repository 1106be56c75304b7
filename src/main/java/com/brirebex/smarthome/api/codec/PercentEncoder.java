package com.brirebex.smarthome.api.codec;

/**
 * Percent-encodes strings: control characters, DEL, characters of the given
 * encode set and, on demand, non-ASCII characters are escaped as {@code %XX}.
 */
public class PercentEncoder {

    /**
     * Works on name[pos, limit), with limit exclusive. When nothing needs escaping, the plain
     * substring is returned and nothing else is allocated.
     */
    public static String percentEncode(String name, int pos, int limit, String encodeSet,
                                       boolean alreadyEncoded, boolean plusIsSpace, boolean asciiOnly) {
        for (int i = pos; i < limit; ) {
            int c = name.codePointAt(i);

            // These tests must cover everything the branches in appendPercentEncoded escape.
            // Otherwise such a character is returned unescaped on the fast path.
            if (c < 0x20 || c == 0x7f || c >= 0x80 && asciiOnly ||
                    encodeSet.indexOf(c) != -1 ||
                    c == '%' && !alreadyEncoded ||
                    c == '+' && plusIsSpace) {
                // Slow path: the character at i requires encoding!
                c.c_2 out = new c.c_2();
                // Characters before i were already checked and are copied unchanged. Encoding
                // resumes at i.
                out.a(name, pos, i);
                appendPercentEncoded(
                        out, name, i, limit, encodeSet, alreadyEncoded, plusIsSpace, asciiOnly);
                return out.r();
            }

            // Supplementary characters span two chars, so the index advances by 1 or 2.
            i += Character.charCount(c);
        }

        // Fast path: no characters require encoding.
        return name.substring(pos, limit);
    }

    public static final char[] HEX_DIGITS =
            {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    public static void appendPercentEncoded(c.c_2 out, String name, int pos, int limit, String encodeSet,
                                            boolean alreadyEncoded, boolean plusIsSpace, boolean asciiOnly) {
        c.c_2 data = null;

        // With alreadyEncoded, '%' passes through, so "%2F" stays as it is. Without it, the '%' is
        // escaped and the result is "%252F".
        while (pos < limit) {
            int codePoint = name.codePointAt(pos);

            // With alreadyEncoded false, these characters reach the control-character branch
            // instead and become %09, %0A, %0C and %0D.
            if (alreadyEncoded && (codePoint == '\t' || codePoint == '\n' || codePoint == '\f' || codePoint == '\r')) {
                // Skip this character.
            } else if (codePoint == '+' && plusIsSpace) {
                // Encode '+' as '%2B' unless the input is already encoded.
                out.a(alreadyEncoded ? "+" : "%2B");
            } else if (codePoint < 0x20 || codePoint == 0x7f || codePoint >= 0x80 && asciiOnly ||
                    encodeSet.indexOf(codePoint) != -1 ||
                    codePoint == '%' && !alreadyEncoded) {
                // Percent encode this character.
                if (data == null) {
                    data = new c.c_2();
                }

                data.a(codePoint);

                while (!data.f()) {
                    // The mask keeps b in 0..255. For example, 0xE9 gives high nibble 0xE ('E')
                    // and low nibble 9 ('9'), so the output is "%E9".
                    int b = data.i() & 0xff;
                    out.b('%');
                    out.b(HEX_DIGITS[(b >> 4) & 0xf]);
                    out.b(HEX_DIGITS[b & 0xf]);
                }
            } else {
                // This character doesn't need encoding. Just copy it over.
                out.a(codePoint);
            }
            pos += Character.charCount(codePoint);
        }
    }
}
