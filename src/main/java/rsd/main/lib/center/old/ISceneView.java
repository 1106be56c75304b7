/*
 * Defines the operations a scene list view offers. An implementation is handed to the activity
 * through OldCenterCallback.onSceneViewCreate. Its methods cover loading data, refresh state, edit
 * mode, renaming, starting or stopping use, and deletion, each with success or finish callbacks.
 */
package rsd.main.lib.center.old;

import com.brirebex.smarthome.base.entity.http.SceneListResponse;
import com.brirebex.smarthome.second.base.scene.SceneItem;

import scenes.SceneView2;
import scenes.CenterCallback;

import java.util.List;

public interface ISceneView {
    void setData(List<SceneListResponse.Scene> items);

    void setCenterInterface(SceneView2 sceneView, CenterCallback centerFragment);

    void notifyAdapter();

    void setSwipeRefreshLayout(boolean isLoading);

    void adapterDeleteItems(List<SceneItem> delSceneList, List<String> delSceneIdList);
    void adapterDeleteShareItems(List<SceneItem> delSceneList);

    void renameScene();
    void onRenameSceneSuccess(String sceneId, String name);

    void onStartOtStopUseSceneSuccess(String sceneId, boolean isStart);

    boolean isEdit();
    void editScene();
    void exitEditScene();
    void startUseScene();
    void stopUseScene();
    void deleteScenes();
    void onDeleteScenesFinish(int tag);
}
