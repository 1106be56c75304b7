/*
 * Turns a scene-lookup response into a map keyed by stream id. It also declares the view callbacks
 * a presenter uses to deliver that map or an error. SceneEntry carries one stream's binding: its
 * value, record id and scene id.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch;

import android.text.TextUtils;

import com.brirebex.smarthome.base.entity.http.SceneSwitchGetSceneResponse;
import com.brirebex.smarthome.wifiapp.device.StreamsLogView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SceneSwitchParser {

    public static class SceneEntry {
        public String streamId;
        public String value;
        public String id;
        public String sceneId;

        public SceneEntry(String streamId, String value, String id, String sceneId) {
            this.streamId = streamId;
            this.value = value;
            this.id = id;
            this.sceneId = sceneId;
        }

        /**
         * Copies the four fields from a response result; the result must be non-null, which
         * parseScenes checks before calling this.
         */
        public SceneEntry(SceneSwitchGetSceneResponse.Result result) {
            this.streamId = result.streamId;
            this.value = result.value;
            this.id = result.id;
            this.sceneId = result.sceneId;
        }
    }

    /**
     * Maps stream ids to their bound scenes; entries without a scene id are skipped.
     */
    public static Map<String, SceneEntry> parseScenes(SceneSwitchGetSceneResponse resp) {
        // Stays null until the first qualifying entry. A null, failed, empty or wholly unbound
        // response therefore yields null rather than an empty map, and callers must handle that.
        Map<String, SceneEntry> scenes = null;
        if (resp != null && resp.isSuccess()) {
            List<SceneSwitchGetSceneResponse.Result> list = resp.resultlist;
            if (list != null && !list.isEmpty()) {
                for (SceneSwitchGetSceneResponse.Result entry : resp.resultlist) {
                    if (entry == null || TextUtils.isEmpty(entry.sceneId)) continue;
                    if (scenes == null)
                        scenes = new HashMap<>();
                    // A later result with the same stream id replaces the earlier one; for
                    // example, two results for one stream leave only the second in the map.
                    scenes.put(entry.streamId, new SceneEntry(entry));
                }
            }
        }

        return scenes;
    }

    public interface SceneSwitchView extends StreamsLogView {
        void showError(String errCode, String errMsg);

        void onError(Throwable e);

        void showScenes(Map<String, SceneEntry> scenes);
    }
}
