package func;

import rx.functions.Func1;

/**
 * Gives the map key of a bean field, as BeanHelper.convertBeanToMap asks for it.
 */
public interface FieldNameConverter<T, R> extends Func1<T, R> {
}
