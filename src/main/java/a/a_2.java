package a;

/**
 * Members injector: {@link #a(Object)} sets the injected fields of an instance.
 */
public interface a_2<T> {
    void a(T instance);
}
