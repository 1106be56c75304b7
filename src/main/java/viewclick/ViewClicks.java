package viewclick;

import android.view.View;

import com.jakewharton.rxbinding.view.RxView;

import rx.Observable;

/**
 * Clicks of a view as an Observable (see RxView).
 */
public final class ViewClicks {
    private ViewClicks() {}

    public static Observable<Void> clicks(View view) {
        return RxView.clicks(view);
    }
}
