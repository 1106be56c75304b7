/*
 * Loads the scene list and the user's sound settings, and runs scenes, for a SceneView2. It takes
 * the user id, token, cache, device manager and API from the AppApplication singleton. Both
 * network requests run on the io scheduler and deliver on the main thread. The scene list stream
 * is also bound to the view's destroy event and is cached before the view receives it. Scene
 * control goes through the device manager, and either a failed response or a thrown error reaches
 * the view as onControlSceneError.
 */
package scenes;

import android.text.TextUtils;
import android.util.Log;

import com.brirebex.smarthome.base.entity.http.SceneControlResponse;
import com.brirebex.smarthome.base.entity.http.SceneListResponse;
import com.brirebex.smarthome.base.entity.http.UpdateMemberExtResponse;
import com.brirebex.smarthome.wifiapp.AppApplication;

import app.di.AppComponent2;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ScenePresenter implements CenterCallback {


    private SceneView2 view;


    private AppApplication app;
    private AppComponent2 api;


    public ScenePresenter(SceneView2 view) {
        this.view = view;

        app = AppApplication.getInstance();
        api = AppApplication.getInstance().getApiComponent();
    }

    private void onControlResponse(SceneControlResponse response) {
        if (response.isSuccess()) {
            // Passes true when the response names at least one offline feed id, meaning
            // offlinefeedid is neither null nor empty.
            view.onControlSceneSuccess(response.offlinefeedid != null && !response.offlinefeedid.isEmpty());
        } else {
            view.onControlSceneError();
        }
    }

    @Override
    public void loadSceneList() {

        String userId = String.valueOf(app.getUserId());

        if (TextUtils.isEmpty(userId)) {
            return;
        }

        //查询情景列表
        api.getCachedApiService().sceneList(app.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindUntilDestoryEvent())
                .doOnNext(response -> cacheSceneList(userId, response))
                .subscribe(this::onSceneListResponse, this::onSceneListFailure);
    }

    /**
     * 缓存所有情景
     */
    private void cacheSceneList(String key, SceneListResponse response) {
        // Only successful responses are cached, and they are stored under the current token.
        if (response.isSuccess()) {
            app.getDeviceCache().putScenes(app.getToken(), response.resultlist);
        }
    }

    private void onSceneListResponse(SceneListResponse response) {
        // An empty response also goes to onSceneListSuccess, so the view gets its resultlist
        // instead of an error.
        if (response.isSuccess() || response.isEmpty()) {
            view.onSceneListSuccess(response.resultlist);
        } else {
            view.onSceneListError();
        }
    }

    private void onSceneListFailure(Throwable throwable) {
        view.onSceneListError();
    }

    @Override
    public void controlScene(String sceneId) {

        // A null or empty scene id returns at once without calling the device manager.
        if (TextUtils.isEmpty(sceneId)) {
            return;
        }

        //情景控制
        app.getDeviceManager().executeScene(sceneId, this::onControlResponse, this::onControlError);
    }

    public void loadMemberExt() {

        String userId = String.valueOf(AppApplication.getInstance().getUserId());

        if (TextUtils.isEmpty(userId)) {
            return;
        }

        //查询用户设置
        api.getCachedApiService().findMemberExt(AppApplication.getInstance().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onMemberExtResponse, ScenePresenter::ignoreError);
    }


    private void onMemberExtResponse(UpdateMemberExtResponse response) {
        if (response.isSuccess()) {
            Log.i("=", response.toString());
            // The view gets the sound, shock and notice sound values only when the response
            // succeeds and includes ext.
            if (response.ext != null) {
                int issound = response.ext.issound;
                int isshock = response.ext.isshock;
                String noticesound = response.ext.noticesound;
                view.saveSetVoiceValue(issound, isshock, noticesound);
            }
        }
    }

    private static void ignoreError(Throwable throwable) {
    }


    private void onControlError(Throwable throwable) {
        view.onControlSceneError();
    }
}
