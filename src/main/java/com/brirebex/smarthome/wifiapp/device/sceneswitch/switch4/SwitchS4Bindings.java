/*
 * Turns a scene-switch binding response into a per-stream map, and defines the callbacks the S4
 * view gets from its presenter. toSceneMap keeps each result that has a scene id and keys it by
 * stream id. SceneBinding holds the stream, the value, the binding id and the scene id of one
 * entry.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.switch4;

import android.text.TextUtils;

import com.brirebex.smarthome.base.entity.http.SceneSwitchGetSceneResponse;
import com.brirebex.smarthome.wifiapp.device.StreamsLogView;

import java.util.HashMap;
import java.util.Map;

public class SwitchS4Bindings {

    public static class SceneBinding {

        public String streamId;
        public String value;

        /**
         * 绑定的场景ID
         */
        public String sceneId;
        /**
         * 绑定关系ID
         */
        public String bindingId;

        public SceneBinding(SceneSwitchGetSceneResponse.Result result) {
            this.streamId = result.streamId;
            this.value = result.value;
            this.bindingId = result.id;
            this.sceneId = result.sceneId;
        }

        public SceneBinding(String streamId, String value, String bindingId, String sceneId) {
            this.streamId = streamId;
            this.value = value;
            this.bindingId = bindingId;
            this.sceneId = sceneId;
        }
    }

    /**
     * Maps stream ids to their scene bindings; null when nothing is bound.
     */
    public static Map<String, SwitchS4Bindings.SceneBinding> toSceneMap(SceneSwitchGetSceneResponse resp) {
        // Stays null unless at least one result passes the filter, so callers get null both for a
        // failed response and for one with no bound scenes.
        Map<String, SwitchS4Bindings.SceneBinding> sceneMap = null;
        if (resp != null && resp.isSuccess() && resp.resultlist != null && !resp.resultlist.isEmpty()) {

            for (SceneSwitchGetSceneResponse.Result result : resp.resultlist) {
                // Null results and results with an empty scene id are dropped; for example, three
                // results where one has an empty sceneId give a map of two entries.
                if (result == null || TextUtils.isEmpty(result.sceneId)) continue;

                if (sceneMap == null) {
                    sceneMap = new HashMap<>();
                }
                // A repeated stream id overwrites the earlier entry, so the last result for that
                // stream wins.
                sceneMap.put(result.streamId, new SwitchS4Bindings.SceneBinding(result));
            }
        }

        return sceneMap;
    }

    public interface SwitchS4View extends StreamsLogView {
        void onError(Throwable e);

        void onSceneMapLoaded(Map<String, SceneBinding> sceneMap);

        void onRequestFailed(String code, String message);
    }
}
