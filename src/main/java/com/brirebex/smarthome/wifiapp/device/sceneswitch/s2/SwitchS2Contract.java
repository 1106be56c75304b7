/*
 * Holds the types that the S2 presenter and fragment share: the view callbacks the presenter
 * reports to, the SceneEntry record for one stream's bound scene, and toSceneMap. toSceneMap turns
 * a scene response into a map keyed by stream id.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.s2;

import android.text.TextUtils;

import com.brirebex.smarthome.base.entity.http.SceneSwitchGetSceneResponse;
import com.brirebex.smarthome.wifiapp.device.StreamsLogView;

import java.util.HashMap;
import java.util.Map;

public class SwitchS2Contract {

    /**
     * Returns null, not an empty map, when the response is null or unsuccessful, has no results,
     * or has no entry with a non-empty sceneId. Entries are keyed by streamId, so a later result
     * with the same streamId overwrites an earlier one. Example: results [streamId A, sceneId 5]
     * and [streamId B, empty sceneId] give a map holding only A.
     */
    public static Map<String, SceneEntry> toSceneMap(SceneSwitchGetSceneResponse r) {
        Map<String, SceneEntry> result = null;
        if (r != null && r.isSuccess()) {
            if (r.resultlist != null && !r.resultlist.isEmpty()) {
                for (SceneSwitchGetSceneResponse.Result it : r.resultlist) {
                    if (it != null && !TextUtils.isEmpty(it.sceneId)) {
                        if (result == null) {
                            result = new HashMap<>();
                        }
                        result.put(it.streamId, new SceneEntry(it));
                    }
                }
            }
        }
        return result;
    }

    public static class SceneEntry {
        public String streamId;
        public String value;
        public String id;
        public String sceneId;

        public SceneEntry(SceneSwitchGetSceneResponse.Result r) {
            streamId = r.streamId;
            value = r.value;
            id = r.id;
            sceneId = r.sceneId;
        }

        public SceneEntry(String streamId, String value, String id, String sceneId) {
            this.streamId = streamId;
            this.value = value;
            this.id = id;
            this.sceneId = sceneId;
        }
    }

    /**
     * onScenesLoaded can receive null, because toSceneMap returns null when no usable entry
     * exists.
     */
    public interface SwitchS2View extends StreamsLogView {
        void onScenesLoaded(Map<String, SceneEntry> map);

        void onLoadError(Throwable e);

        void onResultError(String code, String msg);
    }
}
