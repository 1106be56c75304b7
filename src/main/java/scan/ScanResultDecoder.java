package scan;

/**
 * Normalizes the text the QR-code scanner returns before it is routed: surrounding whitespace and
 * line breaks are dropped; null stays null.
 */
public class ScanResultDecoder {

    public static String decode(String result) {
        return result == null ? null : result.trim();
    }
}
