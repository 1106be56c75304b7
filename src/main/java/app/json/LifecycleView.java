package app.json;

import com.trello.rxlifecycle.LifecycleTransformer;

/**
 * A view whose presenter's requests end with the screen: the presenter composes them with
 * {@link #bindUntilDestoryEvent()}.
 */
public interface LifecycleView {

    <T> LifecycleTransformer<T> bindUntilDestoryEvent();
}
