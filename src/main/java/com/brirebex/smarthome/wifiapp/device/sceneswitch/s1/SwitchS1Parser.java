/*
 * Converts a scene-lookup response into a map from stream id to binding. It also declares the
 * callbacks through which an S1 presenter delivers that map or an error. SwitchS1Entry holds one
 * stream's value, record id and scene id.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.s1;

import android.text.TextUtils;

import com.brirebex.smarthome.base.entity.http.SceneSwitchGetSceneResponse;
import com.brirebex.smarthome.wifiapp.device.StreamsLogView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SwitchS1Parser {

    public static class SwitchS1Entry {
        public String streamId;
        public String value;
        public String id;
        public String sceneId;

        public SwitchS1Entry(String streamId, String value, String id, String sceneId) {
            this.streamId = streamId;
            this.value = value;
            this.id = id;
            this.sceneId = sceneId;
        }

        /**
         * Copies the four fields from one result; the result must be non-null, which parseScenes
         * ensures before calling this.
         */
        public SwitchS1Entry(SceneSwitchGetSceneResponse.Result result) {
            this.streamId = result.streamId;
            this.value = result.value;
            this.id = result.id;
            this.sceneId = result.sceneId;
        }
    }

    /**
     * Maps stream ids to their bound scenes; entries without a scene id are skipped.
     */
    public static Map<String, SwitchS1Entry> parseScenes(SceneSwitchGetSceneResponse resp) {
        // Stays null until a result with a scene id appears. A null, failed, empty or wholly
        // unbound response therefore returns null, not an empty map.
        Map<String, SwitchS1Entry> scenes = null;
        if (resp != null && resp.isSuccess()) {
            List<SceneSwitchGetSceneResponse.Result> list = resp.resultlist;
            if (list != null && !list.isEmpty()) {
                for (SceneSwitchGetSceneResponse.Result entry : resp.resultlist) {
                    if (entry == null || TextUtils.isEmpty(entry.sceneId)) continue;
                    if (scenes == null)
                        scenes = new HashMap<>();
                    // A null stream id is accepted as a HashMap key. A repeated stream id keeps
                    // only the last result, so results A then B for one stream leave B.
                    scenes.put(entry.streamId, new SwitchS1Entry(entry));
                }
            }
        }

        return scenes;
    }

    public interface SwitchS1View extends StreamsLogView {
        void showError(String errCode, String errMsg);

        void onError(Throwable e);

        void showScenes(Map<String, SwitchS1Entry> scenes);
    }
}
