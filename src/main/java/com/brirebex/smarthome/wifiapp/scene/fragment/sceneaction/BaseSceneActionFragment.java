/*
 * Base class for the scene-action fragments. It reads the task already configured in the host
 * activity and collects actions into a list that subclasses serialize in buildTask.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import com.brirebex.smarthome.base.AppFragment;
import com.brirebex.smarthome.base.entity.scene.SceneTask;
import com.brirebex.smarthome.wifiapp.scene.SceneDeviceConfigActionActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSceneActionFragment extends AppFragment implements SceneActionContract {
    protected SceneTask task;

    public List<SceneTask.Action> actions;

    /**
     * Returns null when the fragment is detached or its host is any activity other than
     * SceneDeviceConfigActionActivity, so callers must check for null.
     */
    protected SceneTask getSceneTask() {
        SceneTask task = null;
        androidx.fragment.app.FragmentActivity host = getActivity();
        if (host instanceof SceneDeviceConfigActionActivity) {
            SceneDeviceConfigActionActivity activity = (SceneDeviceConfigActionActivity) host;
            task = activity.getConfiguredTask();
        }
        return task;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    /**
     * Null actions are ignored. The list is created on the first non-null add and keeps
     * duplicates.
     */
    public void addAction(SceneTask.Action action) {
        if (action != null) {
            if (actions == null) {
                actions = new ArrayList<SceneTask.Action>();
            }
            actions.add(action);
        }
    }
}
