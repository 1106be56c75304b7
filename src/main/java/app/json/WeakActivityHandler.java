package app.json;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * A main-thread Handler that holds its target (an activity) weakly, so pending messages do not keep
 * a finished activity alive; getTarget() is null once it is gone.
 */
public class WeakActivityHandler<T> extends Handler {

    private final WeakReference<T> target;

    public WeakActivityHandler(T target) {
        super(Looper.getMainLooper());
        this.target = new WeakReference<>(target);
    }

    public T getTarget() {
        return target.get();
    }
}
