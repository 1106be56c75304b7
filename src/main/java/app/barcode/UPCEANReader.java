/*
 * Decodes one row of a UPC/EAN barcode in a fixed order. findStartGuardPattern finds a left guard
 * with blank space before it, and the subclass's decodeMiddle appends digits to a reused buffer
 * and returns where they end. findRightGuardPattern then finds the right guard, the space after it
 * is checked, and validateChecksum must pass before the result is built. Subclasses choose the
 * middle decoding, the right guard and the format, and the static guard search and digit matcher
 * are shared with them. The extension read and the country lookup are optional extras that never
 * fail the decode.
 */
package app.barcode;

import java.util.Arrays;
import java.util.Map;

import app.barcode.g_2;
import app.barcode.k_2;
import app.barcode.m_2;

import r0.p_2;
import r0.q_2;

public abstract class UPCEANReader extends k_2 {

    /**
     * Reused by every decode: decodeRowWithStartGuard clears it first, and the result keeps only
     * its toString copy.
     */
    private final StringBuilder decodeRowStringBuffer = new StringBuilder(20);
    private final m_2 extensionReader = new m_2();
    private final g_2 manufacturerSupport = new g_2();

    /**
     * Weights the last digit and every second digit leftward by 1, and the others by 3. For
     * "036000291452" the 3-weighted digits 5,1,2,0,6,0 give 42 and the rest 2,4,9,0,0,3 give 18,
     * so the total 60 ends in 0 and passes. Empty input returns false, a one-digit string passes
     * only for "0", and any non-digit character throws.
     */
    private static boolean checkStandardChecksum(CharSequence s) throws r0.g_2 {
        int length = s.length();
        if (length == 0) {
            return false;
        }

        int sum = 0;
        for (int i = length - 2; i >= 0; i -= 2) {
            int digit = s.charAt(i) - '0';
            if (digit < 0 || digit > 9) {
                throw r0.g_2.a();
            }
            sum += digit;
        }
        sum *= 3;
        for (int i = length - 1; i >= 0; i -= 2) {
            int digit = s.charAt(i) - '0';
            if (digit < 0 || digit > 9) {
                throw r0.g_2.a();
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    protected UPCEANReader() {
    }

    static final int[] START_END_PATTERN = {1, 1, 1};
    static final int[] MIDDLE_PATTERN = {1, 1, 1, 1, 1};

    /**
     * Widths of a digit's four bars and spaces, indexed by the digit; every row sums to 7.
     */
    static final int[][] L_PATTERNS = {
            {3, 2, 1, 1}, // 0
            {2, 2, 2, 1}, // 1
            {2, 1, 2, 2}, // 2
            {1, 4, 1, 1}, // 3
            {1, 1, 3, 2}, // 4
            {1, 2, 3, 1}, // 5
            {1, 1, 1, 4}, // 6
            {1, 3, 1, 2}, // 7
            {1, 2, 1, 3}, // 8
            {3, 1, 1, 2}  // 9
    };

    static final int[][] L_AND_G_PATTERNS;

    static {
        // Entries 0-9 are the L_PATTERNS row arrays themselves, and entries 10-19 are each row
        // reversed, so index k stands for digit k % 10; index 13, for example, is {1, 1, 4, 1}.
        L_AND_G_PATTERNS = new int[20][];
        System.arraycopy(L_PATTERNS, 0, L_AND_G_PATTERNS, 0, 10);
        for (int i = 10; i < 20; i++) {
            int[] widths = L_PATTERNS[i - 10];
            int[] reversedWidths = new int[widths.length];
            for (int j = 0; j < widths.length; j++) {
                reversedWidths[j] = widths[widths.length - j - 1];
            }
            L_AND_G_PATTERNS[i] = reversedWidths;
        }
    }

    /**
     * Scores the counters left by k_2.e against each pattern with k_2.d and returns the index with
     * the lowest score under 122. A tie keeps the earlier index because the test is strict, and if
     * no score is under 122 it throws.
     */
    static int decodeDigit(x0.a_2 row, int[] counters, int rowOffset, int[][] patterns)
            throws r0.j_2 {
        k_2.e(row, rowOffset, counters);
        int bestMatch = -1;
        // a match must have a variance below 122, with each bar held to 179
        int bestMatchError = 122;
        for (int i = 0, max = patterns.length; i < max; i++) {
            int[] pattern = patterns[i];
            int variance = k_2.d(counters, pattern, 179);
            if (variance < bestMatchError) {
                bestMatchError = variance;
                bestMatch = i;
            }
        }
        if (bestMatch < 0) {
            throw r0.j_2.a();
        }
        return bestMatch;
    }

    static int[] findStartGuardPattern(x0.a_2 row) throws r0.j_2 {
        boolean foundStart = false;
        int[] startRange = null;
        int nextStart = 0;
        int[] counters = new int[START_END_PATTERN.length];
        // A rejected guard resumes the search at its own end, so the scan only moves right until
        // findGuardPattern throws at the row's end.
        while (!foundStart) {
            Arrays.fill(counters, 0, START_END_PATTERN.length, 0);
            startRange = findGuardPattern(row, nextStart, false, START_END_PATTERN, counters);
            int start = startRange[0];
            nextStart = startRange[1];
            // Make sure there is a quiet zone at least as big as the start pattern before the barcode.
            // If this check would run off the left edge of the image, do not accept this barcode,
            // as it is very likely to be a false positive.
            int quietStart = start - (nextStart - start);
            // A guard at [40, 49) gives quietStart 31, so row.k(31, 40, false) decides acceptance;
            // a negative quietStart leaves foundStart false and the loop retries.
            if (quietStart >= 0) {
                foundStart = row.k(quietStart, start, false);
            }
        }
        return startRange;
    }

    static int[] findGuardPattern(x0.a_2 row,
                                  int rowOffset,
                                  boolean whiteFirst,
                                  int[] pattern) throws r0.j_2 {
        return findGuardPattern(row, rowOffset, whiteFirst, pattern, new int[pattern.length]);
    }

    /**
     * Returns {start, end} of the first pattern.length runs that score under 122, where end is the
     * first pixel after them; rowOffset is first moved by row.h when whiteFirst is set, else by
     * row.g. counters must start zeroed, since runs are only added to them. A window is tested
     * only when a run ends, so a pattern touching the row's right edge is never found.
     */
    static int[] findGuardPattern(x0.a_2 row,
                                  int rowOffset,
                                  boolean whiteFirst,
                                  int[] pattern,
                                  int[] counters) throws r0.j_2 {
        int patternLength = pattern.length;
        int width = row.i();
        boolean isWhite = whiteFirst;
        rowOffset = whiteFirst ? row.h(rowOffset) : row.g(rowOffset);
        int counterPosition = 0;
        int patternStart = rowOffset;
        for (int x = rowOffset; x < width; x++) {
            boolean pixel = row.f(x);
            // The current run grows while row.f(x) XOR isWhite is true; a change closes it and
            // starts the next run.
            if (pixel ^ isWhite) {
                counters[counterPosition]++;
            } else {
                if (counterPosition == patternLength - 1) {
                    if (k_2.d(counters, pattern, 179) < 122) {
                        return new int[]{patternStart, x};
                    }
                    // A miss slides the window by two runs so it keeps its starting colour: counts
                    // [2, 3, 2] move patternStart by 5 and become [2, 1, 0] once the new run's
                    // first pixel is counted.
                    patternStart += counters[0] + counters[1];
                    System.arraycopy(counters, 2, counters, 0, patternLength - 2);
                    counters[patternLength - 2] = 0;
                    counters[patternLength - 1] = 0;
                    counterPosition--;
                } else {
                    counterPosition++;
                }
                counters[counterPosition] = 1;
                isWhite = !isWhite;
            }
        }
        throw r0.j_2.a();
    }

    @Override
    public r0.n_2 b(int rowNumber, x0.a_2 row, Map<r0.e_2, ?> hints)
            throws r0.j_2, r0.d_2, r0.g_2 {
        return decodeRowWithStartGuard(rowNumber, row, findStartGuardPattern(row), hints);
    }

    public r0.n_2 decodeRowWithStartGuard(int rowNumber,
                                          x0.a_2 row,
                                          int[] startGuardRange,
                                          Map<r0.e_2, ?> hints)
            throws r0.j_2, r0.d_2, r0.g_2 {
        // Points are reported only when hints holds a q_2 under NEED_RESULT_POINT_CALLBACK, in
        // this order: the start guard's midpoint, decodeMiddle's returned offset, then the right
        // guard's midpoint.
        q_2 needResultPointCallback = hints == null ? null :
                (q_2) hints.get(r0.e_2.NEED_RESULT_POINT_CALLBACK);

        if (needResultPointCallback != null) {
            needResultPointCallback.a(new p_2((startGuardRange[0] + startGuardRange[1]) / 2.0f, rowNumber));
        }

        StringBuilder result = decodeRowStringBuffer;
        result.setLength(0);
        int endStart = decodeMiddle(row, startGuardRange, result);

        if (needResultPointCallback != null) {
            needResultPointCallback.a(new p_2(endStart, rowNumber));
        }

        int[] endRange = findRightGuardPattern(row, endStart);

        if (needResultPointCallback != null) {
            needResultPointCallback.a(new p_2((endRange[0] + endRange[1]) / 2.0f, rowNumber));
        }

        // Make sure there is a quiet zone at least as big as the end pattern after the barcode. The
        // spec might want more whitespace, but in practice this is the maximum we can count on.
        int end = endRange[1];
        // A right guard at [100, 103] gives quietEnd 106, which must lie inside the row and pass
        // row.k(103, 106, false).
        int quietEnd = end + (end - endRange[0]);
        if (quietEnd >= row.i() || !row.k(end, quietEnd, false)) {
            throw r0.j_2.a();
        }

        String resultString = result.toString();
        if (!validateChecksum(resultString)) {
            throw r0.d_2.a();
        }

        float left = (float) (startGuardRange[1] + startGuardRange[0]) / 2.0f;
        float right = (float) (endRange[1] + endRange[0]) / 2.0f;
        r0.a_2 format = getBarcodeFormat();
        r0.n_2 decodeResult = new r0.n_2(resultString,
                null, // no natural byte representation for these barcodes
                new p_2[] { new p_2(left, (float) rowNumber), new p_2(right, (float) rowNumber)},
                format);

        try {
            // Reading starts right after the right guard; a thrown r0.m_2 is swallowed, and the
            // result is returned without the extension's data.
            r0.n_2 extensionResult = extensionReader.b(rowNumber, row, endRange[1]);
            decodeResult.f(extensionResult.c());
            decodeResult.a(extensionResult.d());
        } catch (r0.m_2 re) {
            // continue
        }

        // Only EAN_13 and UPC_A get a country, and only when manufacturerSupport.c returns
        // non-null.
        if (format == r0.a_2.EAN_13 || format == r0.a_2.UPC_A) {
            String countryID = manufacturerSupport.c(resultString);
            if (countryID != null) {
                decodeResult.g(r0.o_2.POSSIBLE_COUNTRY, countryID);
            }
        }

        return decodeResult;
    }

    /**
     * UPCEReader overrides this to expand its digits with convertUPCEtoUPCA before the standard
     * check.
     */
    boolean validateChecksum(String s) throws r0.d_2, r0.g_2 {
        return checkStandardChecksum(s);
    }

    int[] findRightGuardPattern(x0.a_2 row, int rowOffset) throws r0.j_2 {
        return findGuardPattern(row, rowOffset, false, START_END_PATTERN);
    }

    /**
     * Must append the decoded digits and return the row offset just past them, as UPCEReader does
     * by summing each digit's counters.
     */
    protected abstract int decodeMiddle(x0.a_2 row,
                                        int[] startRange,
                                        StringBuilder resultString) throws r0.j_2;

    abstract r0.a_2 getBarcodeFormat();

}
