package fenmeno.client;

/**
 * String join helpers.
 */
public class StringUtils2 {
    /**
     * Joins the elements of the provided array within the given index range
     * into a single String, with the separator between the elements.
     *
     * <p>Null objects or empty strings within the array are represented by
     * empty strings.</p>
     *
     * @param array     the array of values to join together, may be null
     * @param separator the separator to use, null treated as ""
     * @param startIndex the first index to start joining from.  It is
     * an error to pass in a start index past the end of the array
     * @param endIndex the index to stop joining from (exclusive). It is
     * an error to pass in an end index past the end of the array
     * @return the joined String, {@code null} if null array input,
     * {@code ""} if the range is empty
     */
    public static String joinRange(final Object[] array, String separator, final int startIndex, final int endIndex) {
        if (array == null) {
            return null;
        }
        if (separator == null) {
            separator = "";
        }

        // initial capacity estimated at 16 chars per item
        final int noOfItems = (endIndex - startIndex);
        // A reversed range, e.g. start 3 and end 1, returns "" rather than throwing.
        if (noOfItems <= 0) {
            return "";
        }

        // From 134,217,728 items the product exceeds int range and the capacity goes negative, so
        // StringBuilder throws NegativeArraySizeException.
        final StringBuilder buf = new StringBuilder(noOfItems * 16);

        // Indices are not checked against the array, so out-of-range bounds throw
        // ArrayIndexOutOfBoundsException.
        for (int i = startIndex; i < endIndex; i++) {
            // The separator goes before every element but the first, so ["a", null, "c"] with ","
            // gives "a,,c".
            if (i > startIndex) {
                buf.append(separator);
            }
            if (array[i] != null) {
                buf.append(array[i]);
            }
        }
        return buf.toString();
    }

    /**
     * Joins the elements of the provided array into a single String
     * containing the provided list of elements.
     *
     * <p>No delimiter is added before or after the list.
     * A {@code null} separator is the same as an empty String ("").
     * Null objects or empty strings within the array are represented by
     * empty strings.</p>
     *
     * <pre>
     * StringUtils2.join(null, *)               = null
     * StringUtils2.join([], *)                 = ""
     * StringUtils2.join([null], *)             = ""
     * StringUtils2.join(["a", "b", "c"], "--") = "a--b--c"
     * StringUtils2.join(["a", "b", "c"], null) = "abc"
     * StringUtils2.join(["a", "b", "c"], "")   = "abc"
     * StringUtils2.join([null, "", "a"], ",")  = ",,a"
     * </pre>
     *
     * @param array     the array of values to join together, may be null
     * @param separator the separator to use, null treated as ""
     * @return the joined String, {@code null} if null array input
     */
    public static String join(final Object[] array, final String separator) {
        if (array == null) {
            return null;
        }
        return joinRange(array, separator, 0, array.length);
    }

    /**
     * Joins the elements of the provided {@code varargs} into a
     * single String containing the provided elements.
     *
     * <p>No delimiter is added before or after the list. Null objects or empty
     * strings within the array are represented by empty strings.</p>
     *
     * <pre>
     * StringUtils2.joinAll()                 = ""
     * StringUtils2.joinAll("a", "b", "c")    = "abc"
     * StringUtils2.joinAll("a", null, "")    = "a"
     * </pre>
     *
     * @param array the varargs representing the objects to join together or the array itself,
     * may be null
     * @return the joined String, {@code null} if null array input
     */
    public static <T> String joinAll(final T... array) {
        // With a null separator this is plain concatenation; a single Object[] argument is joined
        // element by element, and a null array gives null.
        return join(array, null);
    }
}
