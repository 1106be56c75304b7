package b.a;

/**
 * Provider: {@link #b()} hands out an instance of T (the generated factories and components call
 * it for each dependency).
 */
public interface a_2<T> {
    T b();
}
