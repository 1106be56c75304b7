package binding;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import rx.Observable;
import rx.android.MainThreadSubscription;
import rx.functions.Action1;

/**
 * Pull-to-refresh as an Observable: refreshes emits each time the user pulls the layout,
 * refreshingSetter shows or hides its spinner.
 */
public final class ActivityComponent {

    private ActivityComponent() {
    }

    public static Observable<Void> refreshes(SwipeRefreshLayout layout) {
        return Observable.create(subscriber -> {
            layout.setOnRefreshListener(() -> {
                if (!subscriber.isUnsubscribed()) subscriber.onNext(null);
            });
            subscriber.add(new MainThreadSubscription() {
                @Override
                protected void onUnsubscribe() {
                    layout.setOnRefreshListener(null);
                }
            });
        });
    }

    public static Action1<Boolean> refreshingSetter(SwipeRefreshLayout layout) {
        return layout::setRefreshing;
    }
}
