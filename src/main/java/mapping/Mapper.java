package mapping;

import rx.functions.Func1;

/**
 * Maps one value to another, as OpenCloseMode maps a selected position to a stream value and
 * back (an RxJava Func1 under the name the timer code uses).
 */
public interface Mapper<T, R> extends Func1<T, R> {
}
