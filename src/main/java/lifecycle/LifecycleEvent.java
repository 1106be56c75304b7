package lifecycle;

import com.trello.rxlifecycle.android.ActivityEvent;

/**
 * The activity lifecycle event the screens end their subscriptions at (bindUntilEvent).
 */
public final class LifecycleEvent {
    public static final ActivityEvent DESTROY = ActivityEvent.DESTROY;

    private LifecycleEvent() {}
}
