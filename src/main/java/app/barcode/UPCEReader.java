package app.barcode;

/**
 * Reads six digits in L/G parity. The number system and check digit come from that parity rather
 * than from bars of their own.
 */
public final class UPCEReader extends UPCEANReader {

    /**
     * Six runs that begin with a space, since findRightGuardPattern searches white-first.
     */
    private static final int[] MIDDLE_END_PATTERN = {1, 1, 1, 1, 1, 1};

    // For an UPC-E barcode, the final digit is represented by the parities used
    // to encode the middle six digits, according to the table below.
    //
    //                Parity of next 6 digits
    //    Digit   0     1     2     3     4     5
    //       0    Even  Even  Even  Odd   Odd   Odd
    //       1    Even  Even  Odd   Even  Odd   Odd
    //       2    Even  Even  Odd   Odd   Even  Odd
    //       3    Even  Even  Odd   Odd   Odd   Even
    //       4    Even  Odd   Even  Even  Odd   Odd
    //       5    Even  Odd   Odd   Even  Even  Odd
    //       6    Even  Odd   Odd   Odd   Even  Even
    //       7    Even  Odd   Even  Odd   Even  Odd
    //       8    Even  Odd   Even  Odd   Odd   Even
    //       9    Even  Odd   Odd   Even  Odd   Even
    //
    // The encoding is represented by the following array, which is a bit pattern
    // using Odd = 0 and Even = 1.
    //
    private static final int[][] NUMSYS_AND_CHECK_DIGIT_PATTERNS = {
            {0x38, 0x34, 0x32, 0x31, 0x2C, 0x26, 0x23, 0x2A, 0x29, 0x25},
            {0x07, 0x0B, 0x0D, 0x0E, 0x13, 0x19, 0x1C, 0x15, 0x16, 0x1A}
    };

    /**
     * Bit 5 is the first middle digit and a set bit means G. Example: 0x38 = 111000 is
     * G,G,G,L,L,L, which gives number system 0 and check digit 0. Row 1 is row 0 complemented in
     * six bits.
     */
    private final int[] decodeMiddleCounters;

    public UPCEReader() {
        decodeMiddleCounters = new int[4];
    }

    /**
     * Expects 8 characters: number system, six digits, check digit. Shorter input throws an index
     * exception. The sixth digit selects the zero fill, so "01234565" expands to "012345000065".
     */
    public static String convertUPCEtoUPCA(String upce) {
        char[] upceChars = new char[6]; //取中间6位
        upce.getChars(1, 7, upceChars, 0);
        StringBuilder result = new StringBuilder(12);
        result.append(upce.charAt(0));
        char lastChar = upceChars[5];  //7号位
        switch (lastChar) {
            case '0':
            case '1':
            case '2':
                result.append(upceChars, 0, 2);
                result.append(lastChar);
                result.append("0000");
                result.append(upceChars, 2, 3);
                break;
            case '3':
                result.append(upceChars, 0, 3);
                result.append("00000");
                result.append(upceChars, 3, 2);
                break;
            case '4':
                result.append(upceChars, 0, 4);
                result.append("00000");
                result.append(upceChars[4]);
                break;
            default:
                result.append(upceChars, 0, 5);
                result.append("0000");
                result.append(lastChar);
                break;
        }
        result.append(upce.charAt(7));
        return result.toString();
    }

    @Override
    protected int decodeMiddle(x0.a_2 row,
                               int[] startRange,
                               StringBuilder result) throws r0.j_2 {
        int[] counters = decodeMiddleCounters;
        counters[0] = 0;
        counters[1] = 0;
        counters[2] = 0;
        counters[3] = 0;
        int end = row.i();
        int rowOffset = startRange[1];

        int lgPatternFound = 0;

        // Stops early at the row end. The collected parity is still checked afterwards.
        for (int x = 0; x < 6 && rowOffset < end; x++) {
            int bestMatch = decodeDigit(row, counters, rowOffset, L_AND_G_PATTERNS);
            result.append((char) ('0' + bestMatch % 10));
            for (int counter : counters) {
                rowOffset += counter;
            }
            if (bestMatch >= 10) {
                lgPatternFound |= 1 << (5 - x); //1, 2, 4, 8, 16, 32
            }
        }

        // Produces 8 characters: the number system is prepended and the check digit appended.
        determineNumSysAndCheckDigit(result, lgPatternFound);

        return rowOffset;
    }

    @Override
    protected boolean validateChecksum(String s) throws r0.g_2, r0.d_2 {
        // The UPC-E check digit is verified against the 12-digit expansion.
        return super.validateChecksum(convertUPCEtoUPCA(s));
    }

    @Override
    protected int[] findRightGuardPattern(x0.a_2 row, int rowOffset)
            throws r0.j_2 {
        return findGuardPattern(row, rowOffset, true, MIDDLE_END_PATTERN);
    }

    /**
     * @param resultString string to insert decoded number system and check digit into
     * @param lgPatternFound int whose bottom 6 bits encode the odd/even parity of the L and G patterns
     * @throws r0.j_2 if no number system and check digit combos match the L pattern
     */
    private static void determineNumSysAndCheckDigit(StringBuilder resultString, int lgPatternFound)
            throws r0.j_2 {
        // Row 0 values all have bit 5 set and row 1 values never do, so at most one entry can
        // match.
        for (int numSys = 0; numSys <= 1; numSys++) {
            for (int d = 0; d < 10; d++) {
                if (lgPatternFound == NUMSYS_AND_CHECK_DIGIT_PATTERNS[numSys][d]) {
                    resultString.insert(0, (char) ('0' + numSys));
                    resultString.append((char) ('0' + d));
                    return;
                }
            }
        }
        throw r0.j_2.a();
    }

    @Override
    r0.a_2 getBarcodeFormat() {
        return r0.a_2.UPC_E;
    }

}
