package a.a;

/**
 * Members injectors for the generated components.
 */
public final class b_2 {
    private static final a.a_2<Object> NO_OP = instance -> {
        if (instance == null) {
            throw new NullPointerException();
        }
    };

    private b_2() {}

    /**
     * The injector for a type that has nothing to inject: it only checks the instance.
     */
    @SuppressWarnings("unchecked")
    public static <T> a.a_2<T> a() {
        return (a.a_2<T>) NO_OP;
    }
}
