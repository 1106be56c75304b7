/*
 * Navigation targets for adding a scene, opening a guide by integer id, and reacting to a selected
 * scene.
 */
package scene;

import com.brirebex.offlinegateway.bean.SceneListResponse;

public interface SceneNavigator {
    
    void toSceneAddAct();

    void toSceneGuideAct(int id);

    void onSceneSelected(SceneListResponse.Scene scene);
}
