/*
 * Turns a scene-switch query response into a map from stream id to SceneBinding. Also declares the
 * presenter and view contracts for the switch screen, and the presenter passes the map to
 * SceneSwitchView.onScenesLoaded().
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.presenter;

import android.text.TextUtils;

import com.brirebex.smarthome.base.entity.http.SceneSwitchGetSceneResponse;
import com.brirebex.smarthome.wifiapp.device.LogsContract;

import java.util.HashMap;
import java.util.Map;

public class SceneSwitchResponseParser {

    /**
     * 按streamId整理已绑定场景的记录, 没有时返回null
     */
    public static Map<String, SceneBinding> parseScenes(SceneSwitchGetSceneResponse response) {

        // Returns null, not an empty map, for a null response, a failed one, or a null or empty
        // result list.
        if (response != null && response.isSuccess() && response.resultlist != null
                && !response.resultlist.isEmpty()) {
            Map<String, SceneBinding> bindings = null;

            for (SceneSwitchGetSceneResponse.Result result : response.resultlist) {
                // Entries without a sceneId are dropped, so a stream with no bound scene has no
                // key. If every entry is dropped, the method still returns null.
                if (result == null || TextUtils.isEmpty(result.sceneId)) {
                    continue;
                }

                if (bindings == null) {
                    bindings = new HashMap<>();
                }

                // A repeated streamId keeps the last entry. For example, results for streams 1, 2
                // and then 1 again give two keys, and stream 1 holds the third result.
                bindings.put(result.streamId, new SceneBinding(result));
            }

            return bindings;
        }

        return null;
    }

    public static class SceneBinding {
        public String streamId;
        public String value;
        public String bindingId;
        public String sceneId;

        public SceneBinding(String streamId, String value, String bindingId, String sceneId) {
            this.streamId = streamId;
            this.value = value;
            this.bindingId = bindingId;
            this.sceneId = sceneId;
        }

        public SceneBinding(SceneSwitchGetSceneResponse.Result result) {
            this.streamId = result.streamId;
            this.value = result.value;
            // The response's id becomes the bindingId.
            this.bindingId = result.id;
            this.sceneId = result.sceneId;
        }
    }

    public interface SceneSwitchPresenter extends LogsContract.LogsPresenter {

    }

    public interface SceneSwitchView extends LogsContract.LogsView {

        void onScenesLoaded(Map<String, SceneSwitchResponseParser.SceneBinding> bindings);

        void onRequestFailed(String code, String msg);

        void onNetworkError(Throwable e);
    }
}
