package com.brirebex.smarthome.wifiapp.main.myscene;

import com.brirebex.smarthome.base.AppFragment;
import com.brirebex.smarthome.base.entity.scene.NewScene;
import com.brirebex.smarthome.wifiapp.UserSession;
import com.brirebex.smarthome.wifiapp.WifiAppComponent;

/**
 * Base of the scene tab: the app component, the account's session, and the scene view its
 * presenter reports to. Saving a scene is the add screen's job, so its result is not used here.
 */
public abstract class BaseSceneFragment extends AppFragment implements SceneCache.SceneListView {

    public WifiAppComponent appComponent() {
        return getAppComponent();
    }

    public UserSession accountManager() {
        return getAppComponent().getSettings();
    }

    @Override
    public void onSaveResult(boolean isSuccess, NewScene newScene) {
    }
}
