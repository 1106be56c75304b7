/*
 * Defines the view and presenter contract for the three-key scene switch, and turns a scene-list
 * response into a map from stream id to linked scene. The presenter parses the response with
 * parseScenes and hands the map to the view through onScenesLoaded. Both interfaces extend the
 * shared stream-log contracts, so log handling comes from StreamLogsContract.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.s3;

import android.text.TextUtils;

import com.brirebex.smarthome.base.entity.http.SceneSwitchGetSceneResponse;
import com.brirebex.smarthome.wifiapp.device.StreamLogsContract;

import java.util.HashMap;
import java.util.Map;

public class SceneSwitchContract {

    /**
     * SlotPresenter calls these on the main thread: onScenesLoaded on success, showError with the
     * server code and message, and showFailure for a request that threw.
     */
    public interface View2 extends StreamLogsContract.LogsView {

        void onScenesLoaded(Map<String, SceneSlot> sceneSlots);

        void showError(String errCode, String errMsg);
        void showFailure(Throwable e);

    }

    public interface Presenter extends StreamLogsContract.LogsPresenter {

    }


    /**
     * Scene linked to one stream of the switch.
     */
    public static class SceneSlot {

        public String streamId;
        public String value;
        public String id;
        public String sceneId;

        public SceneSlot(SceneSwitchGetSceneResponse.Result r) {
            this.streamId = r.streamId;
            this.value = r.value;
            this.id = r.id;
            this.sceneId = r.sceneId;
        }

        public SceneSlot(String streamId, String value, String id, String sceneId) {
            this.streamId = streamId;
            this.value = value;
            this.id = id;
            this.sceneId = sceneId;
        }
    }

    /**
     * Returns null for a null or unsuccessful response and for a null or empty result list.
     * Otherwise it keys each result by streamId, skipping null entries and entries with an empty
     * sceneId. If every entry is skipped, the map is never created and null is returned, so
     * callers must read null as no links. When two results share a streamId, the later one
     * overwrites the earlier, e.g. two results for one stream leave a map of size 1.
     */
    public static Map<String, SceneSlot> parseScenes(SceneSwitchGetSceneResponse rsp) {
        if (rsp != null) {
            if (!rsp.isSuccess()) {
            } else {

                if (rsp.resultlist != null && !rsp.resultlist.isEmpty()) {
                    Map<String, SceneSlot> map = null;
                    for (SceneSwitchGetSceneResponse.Result r : rsp.resultlist) {
                        if (r != null && !TextUtils.isEmpty(r.sceneId)) {
                            if (map == null) {
                                map = new HashMap<>();
                            }

                            map.put(r.streamId, new SceneSlot(r));
                        }
                    }

                    return map;
                }
            }
        }

        return null;
    }

}
