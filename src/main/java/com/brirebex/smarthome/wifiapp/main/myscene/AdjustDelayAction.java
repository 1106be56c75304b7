/*
 * Adapts the presenter's per-action delay adjustment to a three-argument callback that receives an
 * action index, the action and its current delay; it is handed to each scene task while delays are
 * rewritten.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import com.brirebex.smarthome.base.entity.scene.SceneTask;

import rx.functions.Action3;

final class AdjustDelayAction implements Action3 {

    private final SceneEditPresenter presenter;

    private AdjustDelayAction(SceneEditPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action3 create(SceneEditPresenter presenter) {
        return new AdjustDelayAction(presenter);
    }

    @Override
    public void call(Object index, Object action, Object baseDelay) {
        presenter.adjustActionDelay((Integer) index, (SceneTask.Action) action, (Integer) baseDelay);
    }
}
