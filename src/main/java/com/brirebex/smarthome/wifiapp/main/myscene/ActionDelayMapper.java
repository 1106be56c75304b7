/*
 * Adapts the presenter's delay rewriting into an Rx map step, so a save request passes through
 * applyActionDelays before it is sent.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import com.brirebex.smarthome.base.entity.http.AddNewSceneRequest;

import rx.functions.Func1;

final class ActionDelayMapper implements Func1 {

    private final SceneEditPresenter presenter;

    private ActionDelayMapper(SceneEditPresenter presenter) {
        this.presenter = presenter;
    }

    public static Func1 create(SceneEditPresenter presenter) {
        return new ActionDelayMapper(presenter);
    }

    @Override
    public Object call(Object o) {
        // Returns the request the presenter rewrote in place, or null when given null.
        return presenter.applyActionDelays((AddNewSceneRequest) o);
    }
}
