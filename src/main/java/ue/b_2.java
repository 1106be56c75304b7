package ue;

import com.trello.rxlifecycle.android.FragmentEvent;

/**
 * The fragment lifecycle events the screens end their subscriptions at (bindUntilEvent).
 */
public final class b_2 {
    public static final FragmentEvent PAUSE = FragmentEvent.PAUSE;
    public static final FragmentEvent DESTROY = FragmentEvent.DESTROY;

    private b_2() {}
}
