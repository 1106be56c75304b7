package ue;

import com.trello.rxlifecycle.android.ActivityEvent;

/**
 * The activity lifecycle events the screens end their subscriptions at (bindUntilEvent).
 */
public final class a_2 {
    public static final ActivityEvent PAUSE = ActivityEvent.PAUSE;
    public static final ActivityEvent DESTROY = ActivityEvent.DESTROY;

    private a_2() {}
}
