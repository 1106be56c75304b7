package com.brirebex.smarthome.wifiapp.main.myscene;

import android.text.TextUtils;

import com.brirebex.smarthome.base.LifecycleProvider;
import com.brirebex.smarthome.base.entity.scene.NewScene;
import com.brirebex.smarthome.base.entity.scene.SceneCond;
import com.brirebex.smarthome.base.entity.scene.SceneTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The scenes last loaded by the scene list, and the conditions and tasks of the scene being
 * edited, kept by scene id while the editing screens hand them to each other.
 */
public final class SceneCache {

    /**
     * The scene the add/edit screen is building; null when none is being edited.
     */
    public static NewScene currentScene;

    private static final List<NewScene> scenes = new ArrayList<>();
    private static final Map<String, List<SceneCond>> conds = new HashMap<>();
    private static final Map<String, List<SceneTask>> tasks = new HashMap<>();

    private SceneCache() {
    }

    /**
     * The scene list screen, as its presenter drives it.
     */
    public interface SceneListView extends LifecycleProvider {

        void showScenes(List<NewScene> list);

        void onSceneDeleted(boolean result, String sceneId);

        void onControlResult(boolean result, String sceneId);

        void onSaveResult(boolean isSuccess, NewScene newScene);
    }

    /**
     * A view that only listens for the result of saving a scene.
     */
    public abstract static class SceneSaveListener implements SceneListView {

        @Override
        public void showScenes(List<NewScene> list) {
        }

        @Override
        public void onSceneDeleted(boolean result, String sceneId) {
        }

        @Override
        public void onControlResult(boolean result, String sceneId) {
        }
    }

    public static synchronized void put(List<NewScene> list) {
        scenes.clear();
        if (list != null) {
            scenes.addAll(list);
        }
    }

    public static synchronized List<NewScene> getScenes() {
        return new ArrayList<>(scenes);
    }

    public static synchronized void clear() {
        scenes.clear();
        conds.clear();
        tasks.clear();
        currentScene = null;
    }

    public static synchronized NewScene getScene(String sceneId) {
        if (TextUtils.isEmpty(sceneId)) return null;
        for (NewScene scene : scenes) {
            if (scene != null && TextUtils.equals(scene.id, sceneId)) {
                return scene;
            }
        }
        return null;
    }

    public static NewScene findScene(String sceneId) {
        return getScene(sceneId);
    }

    /**
     * The cached scene with its edited conditions and tasks, where those were saved.
     */
    public static synchronized NewScene loadScene(String sceneId) {
        NewScene scene = getScene(sceneId);
        if (scene != null) {
            if (conds.containsKey(sceneId)) scene.scenecondits = conds.get(sceneId);
            if (tasks.containsKey(sceneId)) scene.scenetasks = tasks.get(sceneId);
        }
        return scene;
    }

    public static synchronized void saveConditions(String sceneId, List<SceneCond> list) {
        if (sceneId == null) return;
        conds.put(sceneId, list == null ? new ArrayList<>() : new ArrayList<>(list));
    }

    /**
     * The saved conditions of the scene, else those of the cached scene.
     */
    public static synchronized List<SceneCond> getConds(String sceneId) {
        if (conds.containsKey(sceneId)) return conds.get(sceneId);
        NewScene scene = getScene(sceneId);
        return scene != null ? scene.scenecondits : null;
    }

    public static synchronized SceneCond getCond(String sceneId, String condId) {
        List<SceneCond> list = getConds(sceneId);
        if (list != null) {
            for (SceneCond cond : list) {
                if (cond != null && TextUtils.equals(cond.id, condId)) return cond;
            }
        }
        return null;
    }

    public static synchronized void saveTasks(String sceneId, List<SceneTask> list) {
        if (sceneId == null) return;
        tasks.put(sceneId, list == null ? new ArrayList<>() : new ArrayList<>(list));
    }

    /**
     * The saved tasks of the scene, else those of the cached scene.
     */
    public static synchronized List<SceneTask> getTasks(String sceneId) {
        if (tasks.containsKey(sceneId)) return tasks.get(sceneId);
        NewScene scene = getScene(sceneId);
        return scene != null ? scene.scenetasks : null;
    }

    public static synchronized SceneTask getSceneTask(String sceneId, String taskId) {
        if (TextUtils.isEmpty(taskId)) return null;
        List<SceneTask> list = getTasks(sceneId);
        if (list != null) {
            for (SceneTask task : list) {
                if (task != null && TextUtils.equals(task.id, taskId)) return task;
            }
        }
        return null;
    }

    /**
     * The task of that scene, else the task with that id in any cached scene.
     */
    public static synchronized SceneTask findSceneTask(String sceneId, String taskId) {
        SceneTask task = getSceneTask(sceneId, taskId);
        if (task == null && !TextUtils.isEmpty(taskId)) {
            for (String id : tasks.keySet()) {
                task = getSceneTask(id, taskId);
                if (task != null) return task;
            }
            for (NewScene scene : scenes) {
                task = getSceneTask(scene.id, taskId);
                if (task != null) return task;
            }
        }
        return task;
    }
}
