/*
 * Success handler for the scene list request. It casts each emitted value to a list response and
 * hands it to the presenter, which shows the scenes or reacts to an expired session.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import com.brirebex.smarthome.base.entity.http.SceneGetListResponse;

import rx.functions.Action1;

final class SceneListCallback implements Action1 {

    private final SceneEditPresenter presenter;

    private SceneListCallback(SceneEditPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(SceneEditPresenter presenter) {
        return new SceneListCallback(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.handleSceneList((SceneGetListResponse) o);
    }
}
