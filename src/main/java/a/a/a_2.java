package a.a;

/**
 * Factory: a provider that the generated {@code *_Factory} classes implement.
 */
public interface a_2<T> extends b.a.a_2<T> {}
