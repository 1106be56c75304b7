/*
 * Presenter that loads and saves the profile stored under profileId, using the token from the
 * session manager. Each request runs on the io scheduler, delivers its result on the main thread
 * and is bound to the view's destroy event. Each response goes to a View2 callback: success,
 * server error (code and message), or throwable.
 */
package com.brirebex.smarthome.wifiapp.device.sixseriesscreen.layout;

import com.brirebex.smarthome.base.entity.SpadX6Profile;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.GetSpadX6ProfileResponse;
import com.brirebex.smarthome.wifiapp.AppApplication;

import app.di.SessionManager;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SixSeriesLayoutPresenter implements SixSeriesLayoutContract.Presenter {

    private SixSeriesLayoutContract.View2 view;
    /**
     * Sent to the server as its string form in both requests.
     */
    private Long profileId;
    protected SessionManager repository;

    /**
     * The session manager is taken from the application's API component at construction, so the
     * application must already be set up.
     */
    public SixSeriesLayoutPresenter(SixSeriesLayoutContract.View2 view, Long profileId) {
        this.view = view;
        this.profileId = profileId;
        repository = AppApplication.getInstance().getApiComponent().getSessionManager();
    }

    @Override
    public void loadProfile() {
        AppApplication.getInstance().getApiComponent().getRxFromCachedApiService()
                .getSpadX6Profile(repository.getToken(), String.valueOf(profileId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindUntilDestroyEvent())
                .subscribe(response -> handleProfileResponse(response),
                        t -> handleLoadError(t));
    }

    @Override
    public void saveProfile(SpadX6Profile profile) {
        AppApplication.getInstance().getApiComponent().getRxGsonCachedApiService().setSpadX6Profile(repository.getToken(), String.valueOf(profileId), profile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindUntilDestroyEvent())
                .subscribe(response -> handleSaveResponse(profile, response),
                        t -> handleSaveError(t));
    }

    private void handleProfileResponse(GetSpadX6ProfileResponse response) {
        // On failure, the server's code and message are passed on unchanged.
        if (response.isSuccess()) {
            view.onProfileLoaded(response.profile);
        } else {
            view.onGetProfileError(response.code, response.msg);
        }
    }

    private void handleLoadError(Throwable t) {
        view.onGetProfileFailure(t);
    }

    private void handleSaveResponse(SpadX6Profile profile, BaseResponse response) {
        // On success, the view receives the profile object that was sent, not data read back from
        // the server.
        if (response.isSuccess()) {
            view.onSaveSuccess(profile);
        } else {
            view.onOperationError(response.code, response.msg);
        }
    }

    private void handleSaveError(Throwable t) {
        view.onSaveFailure(t);
    }
}
