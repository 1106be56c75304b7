package lf;

/**
 * Null checks of the generated components and factories.
 */
public final class d_2 {
    private d_2() {}

    /**
     * Returns the reference, or throws NullPointerException if it is null.
     */
    public static <T> T b(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /**
     * Returns the reference, or throws NullPointerException with the message if it is null.
     */
    public static <T> T c(T reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
        return reference;
    }
}
