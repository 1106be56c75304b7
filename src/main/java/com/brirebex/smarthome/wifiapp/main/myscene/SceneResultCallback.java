/*
 * Success handler for scene deletion. It passes the response, with the scene id captured at
 * creation, to the presenter's onSceneSetResult, which tells the view whether the deletion
 * succeeded.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import com.brirebex.smarthome.base.entity.http.BaseResponse;

import rx.functions.Action1;

final class SceneResultCallback implements Action1 {

    private final SceneEditPresenter presenter;
    private final String sceneName;

    private SceneResultCallback(SceneEditPresenter presenter, String sceneName) {
        this.presenter = presenter;
        this.sceneName = sceneName;
    }

    public static Action1 create(SceneEditPresenter presenter, String sceneName) {
        return new SceneResultCallback(presenter, sceneName);
    }

    @Override
    public void call(Object o) {
        presenter.onSceneSetResult(sceneName, (BaseResponse) o);
    }
}
