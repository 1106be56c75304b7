/*
 * Success handler for enabling or disabling a scene. It hands the response, with the scene id
 * captured at creation, to the presenter's onDeleteResult, which reports a control result to the
 * view.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import com.brirebex.smarthome.base.entity.http.BaseResponse;

import rx.functions.Action1;

final class SceneEnabledCallback implements Action1 {

    private final SceneEditPresenter presenter;
    private final String sceneName;

    private SceneEnabledCallback(SceneEditPresenter presenter, String sceneName) {
        this.presenter = presenter;
        this.sceneName = sceneName;
    }

    public static Action1 create(SceneEditPresenter presenter, String sceneName) {
        return new SceneEnabledCallback(presenter, sceneName);
    }

    @Override
    public void call(Object o) {
        presenter.onDeleteResult(sceneName, (BaseResponse) o);
    }
}
