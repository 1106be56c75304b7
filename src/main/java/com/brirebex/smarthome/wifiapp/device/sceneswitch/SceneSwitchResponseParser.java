/*
 * Turns a scene query response into a map keyed by stream id, and declares the view contract that
 * receives such maps. parseScenes returns null rather than an empty map in several cases: when the
 * response is null, when it is unsuccessful, when its result list is null or empty, or when no
 * entry in it is non-null with a non-empty sceneId.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch;

import android.text.TextUtils;

import com.brirebex.smarthome.base.entity.http.SceneSwitchGetSceneResponse;
import com.brirebex.smarthome.wifiapp.device.StreamLogsContract;

import java.util.HashMap;
import java.util.Map;

public class SceneSwitchResponseParser {

    public static Map<String, SceneSwitchItem> parseScenes(SceneSwitchGetSceneResponse rsp) {
        Map<String, SceneSwitchItem> map = null;
        if (rsp != null
                && rsp.isSuccess()
                && rsp.resultlist != null && !rsp.resultlist.isEmpty()) {
            for (SceneSwitchGetSceneResponse.Result r : rsp.resultlist) {
                if(r != null && !TextUtils.isEmpty(r.sceneId)){
                    if (map == null) {
                        map = new HashMap<>();
                    }

                    // The map is keyed by streamId, not sceneId, so later entries overwrite
                    // earlier ones. For example, results (s1, sceneA) then (s1, sceneB) leave only
                    // the sceneB item under s1. A null streamId is accepted as a HashMap key.
                    map.put(r.streamId, new SceneSwitchItem(r));
                }
            }
        }
        return map;
    }

    /**
     * Copies the four strings from a result at construction, so later changes to the result do not
     * affect the item.
     */
    public static class SceneSwitchItem {
        public SceneSwitchItem(SceneSwitchGetSceneResponse.Result r) {
            this.streamId = r.streamId;
            this.value = r.value;
            this.sceneItemId = r.id;
            this.sceneId = r.sceneId;
        }

        public SceneSwitchItem(String streamId, String value, String sceneItemId, String sceneId) {
            this.streamId = streamId;
            this.value = value;
            this.sceneItemId = sceneItemId;
            this.sceneId = sceneId;
        }

        public String streamId;
        public String value;
        public String sceneItemId;
        public String sceneId;
    }

    public interface SceneSwitchBaseView extends StreamLogsContract.LogsPresenter {

    }

    public interface SceneSwitchView extends StreamLogsContract.LogsView {
        void onScenesLoaded(Map<String, SceneSwitchItem> map);

        void onServerError(String code, String msg);

        void onNetworkError(Throwable throwable);
    }
}
