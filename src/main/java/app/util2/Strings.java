package app.util2;

/**
 * Functionality for {@link java.lang.String}.
 */
public class Strings {

    /**
     * Like {@link java.util.function.Function#identity()} but for String.
     */
    public static String identity(String s) {
        // Returns the same reference unchanged; null in gives null out.
        return s;
    }
}
