/*
 * Adds accept(S) to vh.b_2<T>, so one object handles both type parameters.
 */
package app.callback;

import vh.b_2;

public interface ValueConsumer<T,S> extends b_2<T> {
    public void accept(S value);
}
