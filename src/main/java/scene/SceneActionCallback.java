/*
 * Callbacks to open or edit a named scene, or to open the scene list, each given a Context.
 */
package scene;

import android.content.Context;

public interface SceneActionCallback {
    
    void openScene(String sceneName, Context context);

    void openSceneList(Context context);

    void editScene(String sceneName, Context context);
   
}
