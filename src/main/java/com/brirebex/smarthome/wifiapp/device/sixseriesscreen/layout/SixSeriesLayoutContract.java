/*
 * Contract between the layout screen and its presenter. The presenter loads and saves a profile,
 * and View2 receives the results and provides the lifecycle transformer that binds requests to the
 * view's life. Presenters are not built here: the hosting activity builds them through
 * ProfileHost.
 */
package com.brirebex.smarthome.wifiapp.device.sixseriesscreen.layout;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.brirebex.smarthome.base.entity.SpadX6Profile;

import host.ProfileHost;

import com.trello.rxlifecycle.LifecycleTransformer;

public class SixSeriesLayoutContract {

    public interface Presenter {
        void loadProfile();
        void saveProfile(SpadX6Profile profile);
    }

    public interface View2 {
        @NonNull
        <T> LifecycleTransformer<T> bindUntilDestroyEvent();
        void onGetProfileFailure(Throwable t);
        void onGetProfileError(String code, String msg);
        void onOperationError(String code, String msg);
        void onProfileLoaded(SpadX6Profile profile);
        void onSaveSuccess(SpadX6Profile profile);
        void onSaveFailure(Throwable t);
        void onLocationChanged(String area, String location);
    }

    /**
     * Returns null when the activity does not implement ProfileHost.
     */
    public static Presenter createPresenter(Activity activity, View2 view) {
        if (activity instanceof ProfileHost) {
            return ((ProfileHost) activity).createLayoutPresenter(view);
        }
        return null;
    }

}
