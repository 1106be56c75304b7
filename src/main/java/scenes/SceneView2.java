/*
 * View contract for the scene screen. ScenePresenter uses bindUntilDestoryEvent to tie its scene
 * list request to the view's lifecycle, and reports scene list results, scene control outcomes and
 * the saved sound settings through this interface. The remaining methods cover scene selection,
 * editing dialogs, message deletion and navigation to other screens. ScenePresenter calls none of
 * them.
 */
package scenes;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.brirebex.smarthome.base.entity.http.SceneListResponse;
import com.brirebex.smarthome.base.model.MessageModel;
import com.brirebex.smarthome.second.base.scene.SceneItem;

import java.util.List;

import com.trello.rxlifecycle.LifecycleTransformer;

public interface SceneView2 {

    <T> LifecycleTransformer<T> bindUntilDestoryEvent();

    Activity getActivity();

    void onSceneListSuccess(List<SceneListResponse.Scene> scenes);

    void onSceneListError();

    /**
     * enableMessage is true when the control response listed offline feed ids.
     */
    void onControlSceneSuccess(boolean enableMessage);

    void onControlSceneError();

    void followOfficialAccounts();

    void isEnableScene(SceneItem item, boolean isChecked);

    void setSceneEditBottomState(int selectIndex);

    void showRenameDialog(List<SceneItem> selectList);

    void showSetEnableDialog(List<SceneItem> selectList, boolean enable);

    void showDeleteScenesDialog(List<SceneItem> selectList, List<SceneItem> sceneList);

    void showSceneEditView();

    void hideSceneEditView();

    void saveSetVoiceValue(int issound, int isshock, String noticesound);

    void toDeleteAllMessage(@Nullable MessageModel message, int enableAllVolume, boolean isVoiceShake, boolean checkMessageType);

    void toPersonImformationAct();

    void toScanLoginAct();

    void toOnMyItemClick(int position);

    void toShowBottomLayout(boolean selectMode);

    void toSceneEditAct();

    void toSceneDetailAct(SceneListResponse.Scene item);

    void toSceneAddAct();

    void toSceneGuideAct(int clickSceneScheduled);
}
