/*
 * Presenter for the scene screens. It loads, saves, deletes, enables and runs scenes through the
 * scene service and reports the results to the view; each network call runs on the io scheduler
 * and is observed on the main thread. Saving first rewrites action delays on the request, then
 * starts a short countdown timer alongside a delayed save request, and the save's success or error
 * handler stops that timer and runs the completion callback. The fields taskDelays and totalDelay
 * carry state from applyActionDelays into adjustActionDelay, so the two only work together during
 * one delay pass.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import android.text.TextUtils;

import com.brirebex.smarthome.api.service.MainService;
import com.brirebex.smarthome.api.service.SceneService;
import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.entity.http.AddNewSceneRequest;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.SceneGetListResponse;
import com.brirebex.smarthome.base.entity.scene.NewScene;
import com.brirebex.smarthome.base.entity.scene.SceneTask;
import com.brirebex.smarthome.base.util.ListUtils;
import com.brirebex.smarthome.base.notify.DrawableUtils;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SceneEditPresenter {

    private SceneCache.SceneListView sceneView;
    private SceneService sceneApi;
    private MainService deviceApi;
    /**
     * Delay list of the task currently being rewritten; adjustActionDelay reads it by action
     * index.
     */
    private List<Integer> taskDelays;
    /**
     * Running offset: during a pass it holds the sum of the largest delays of the tasks already
     * processed.
     */
    private int totalDelay = 0;

    public SceneEditPresenter(SceneCache.SceneListView sceneView, SceneService sceneApi, MainService deviceApi) {
        this.sceneApi = sceneApi;
        this.deviceApi = deviceApi;
        this.sceneView = sceneView;
    }

    /**
     * The mapped value is the same object as request, because applyActionDelays returns its
     * argument, so the save sends the rewritten delays.
     */
    private Observable<BaseResponse> buildAddSceneObservable(final String sceneId, final AddNewSceneRequest request) {
        return Observable.just(request)
                .map(ActionDelayMapper.create(this))
                .flatMap(new Func1<AddNewSceneRequest, Observable<BaseResponse>>() {
                    @Override
                    public Observable<BaseResponse> call(AddNewSceneRequest p) {
                        return sceneApi.saveScene(sceneId, request.newScene);
                    }
                });
    }

    // 延时上传
    AddNewSceneRequest applyActionDelays(AddNewSceneRequest req) {
        if (req == null) return null;
        List<SceneTask> tasks = req.newScene.scenetasks;

        // Reset so that each save starts its offsets from zero.
        totalDelay = 0;
        if (!ListUtils.isEmpty(tasks)) {
            for (SceneTask task : tasks) {
                taskDelays = task.getActualDelayList();

                // A task's span is its largest delay; it is 0 when the list is null or holds no
                // positive values.
                int maxDelay = 0;
                if (taskDelays != null) {
                    for (Integer delay : taskDelays) {
                        maxDelay = Math.max(maxDelay, delay);
                    }
                }

                // totalDelay grows only after the callback is handed over, so this task's actions
                // are offset by the earlier tasks alone. Example, when the callback runs during
                // batchSetActionDelay: a first task with delays [0, 3] keeps offsets 0 and 3 and
                // leaves totalDelay at 3, then a second task with [2] is set to 5 and totalDelay
                // becomes 5.
                task.batchSetActionDelay(AdjustDelayAction.create(this));
                totalDelay += maxDelay;
            }
        }
        return req;
    }

    /**
     * Only a successful response reaches the view. An expired one shows a login toast when no user
     * is signed in, and any other failure is ignored.
     */
    void handleSceneList(SceneGetListResponse res) {
        if (res.isSuccess()) {
            sceneView.showScenes(res.resultlist);
        } else if (res.isExpire()) {
            if (!AppApplication.getInstance().isLoggedIn())
                DrawableUtils.showToast(BaseContext.getAppContext(), R.string.please_login);
        }
    }

    /**
     * Sets the action's delay to its saved delay plus the current offset, and skips indexes beyond
     * the task's delay list. The comparison is numeric, because adding the int sum unboxes
     * baseDelay. Example: saved delay 2 with offset 3 gives 5, and an action already at 5 is left
     * alone.
     */
    void adjustActionDelay(Integer index, SceneTask.Action action, Integer baseDelay) {
        if (taskDelays != null && index < taskDelays.size()) {
            int saveDelay = taskDelays.get(index);
            if (baseDelay != saveDelay + totalDelay)
                action.delay = saveDelay + totalDelay;
        }
    }

    public void loadScenes(String sceneId) {
        sceneApi.getSceneList(sceneId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SceneListCallback.create(this), DeleteErrorLogger.getInstance());
    }

    public void addSceneWithCountdown(final String sceneId, final AddNewSceneRequest request, Action0 onCountdownFinished, Action0 onCompleted) {

        final long timestamp = System.currentTimeMillis();
        // onCountdownFinished runs on each tick, not once. Ticks are due at 100 ms and then every
        // 125 ms, and they stop once 500 ms have passed since the call, which gives ticks at about
        // 100, 225, 350 and 475 ms.
        final Subscription timerSubscription = Observable
                .interval(100, 125, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .takeWhile(WithinWindowPredicate.create(timestamp))
                .subscribe(CountdownTickAction.create(onCountdownFinished), AddSceneErrorLogger.getInstance());

        // The save is delayed 500 ms and bound to the view's lifetime; its success or error
        // handler stops the timer and runs onCompleted.
        buildAddSceneObservable(sceneId, request)
                .delay(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(sceneView.bindUntilDestroy())
                .subscribe(AddSceneResultAction.create(this, timerSubscription, onCompleted, request),
                        AddSceneErrorAction.create(onCompleted, timerSubscription));
    }

    void onDeleteResult(String sceneId, BaseResponse res) {
        sceneView.onControlResult(res.isSuccess(), sceneId);
    }

    public void deleteScene(String sceneId, String sceneName) {
        // An empty id or name returns without sending a request or calling the view.
        if (TextUtils.isEmpty(sceneId) || TextUtils.isEmpty(sceneName)) return;
        sceneApi.deleteScene(sceneId, sceneName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SceneResultCallback.create(this, sceneId), RenameErrorLogger.getInstance());
    }

    /**
     * Sends sceneId, action and tasks through the service's renameScene call; the callback, if one
     * is given, receives the raw response.
     */
    public void runSceneAction(String sceneId, String action, String tasks, Action1<BaseResponse> callback) {
        sceneApi.renameScene(sceneId, action, tasks)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ExecuteResultCallback.create(callback), ExecuteErrorLogger.getInstance());
    }

    /**
     * Stops the countdown timer if it is still running, runs the completion callback, and then
     * tells the view whether the save succeeded, together with the scene that was sent.
     */
    void onAddSceneSuccess(Subscription subscription,
                           Action0 onCompleted,
                           AddNewSceneRequest request,
                           BaseResponse res) {

        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }

        onCompleted.call();
        sceneView.onSaveResult(res.isSuccess(), request.newScene);
    }

    void onSceneSetResult(String sceneName, BaseResponse res) {
        sceneView.onSceneDeleted(res.isSuccess(), sceneName);
    }

    /**
     * The result reaches the view through onDeleteResult, as a control result for this scene id.
     */
    public void setSceneEnabled(String sceneId, String enable) {
        sceneApi.controlScene(sceneId, enable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SceneEnabledCallback.create(this, sceneId), SetEnabledErrorLogger.getInstance());
    }

    /**
     * Returns true when another cached scene has the same name. The scene whose id is currentId is
     * skipped, so keeping a scene's own name passes, and an empty currentId checks every scene.
     * Example: with a cache of {a: Lamp, b: Fan} and currentId a, the name Lamp gives false and
     * the name Fan gives true.
     */
    public boolean isSceneNameDuplicate(String currentId, String name) {
        boolean contains = false;
        List<NewScene> scenes = SceneCache.getScenes();
        if (scenes != null) {
            for (NewScene scene : scenes) {
                if (TextUtils.isEmpty(currentId) || !TextUtils.equals(currentId, scene.id)) {
                    if (TextUtils.equals(name, scene.name))
                        contains = true;
                }
            }
        }
        return contains;
    }
}
