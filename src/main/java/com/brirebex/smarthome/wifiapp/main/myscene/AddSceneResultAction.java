/*
 * Success handler for a scene save. It carries the countdown timer subscription, the completion
 * callback and the original request, so the presenter can stop the timer, finish, and report the
 * saved scene.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import com.brirebex.smarthome.base.entity.http.AddNewSceneRequest;
import com.brirebex.smarthome.base.entity.http.BaseResponse;

import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;

final class AddSceneResultAction implements Action1 {

    private final SceneEditPresenter presenter;
    private final Subscription subscription;
    private final Action0 action;
    /**
     * Kept so the view is told about the scene as it was submitted, with its delays already
     * rewritten by the presenter.
     */
    private final AddNewSceneRequest request;

    private AddSceneResultAction(SceneEditPresenter presenter, Subscription subscription, Action0 action, AddNewSceneRequest request) {
        this.presenter = presenter;
        this.subscription = subscription;
        this.action = action;
        this.request = request;
    }

    public static Action1 create(SceneEditPresenter presenter, Subscription subscription, Action0 action, AddNewSceneRequest request) {
        return new AddSceneResultAction(presenter, subscription, action, request);
    }

    @Override
    public void call(Object o) {
        presenter.onAddSceneSuccess(subscription, action, request, (BaseResponse) o);
    }
}
