/*
 * Turns a server scene-query response into a map from stream id to binding entry, and declares the
 * view and presenter contracts for the S2 switch screen; the view receives the parsed map through
 * showSceneBindings.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.s2;

import android.text.TextUtils;

import com.brirebex.smarthome.base.entity.http.SceneSwitchGetSceneResponse;
import com.brirebex.smarthome.wifiapp.device.StreamLogsContract;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定 服务器查询的结果
 */

public class SceneSwitchParser {

    /**
     * Returns null, not an empty map, when the response is null, unsuccessful or has no results,
     * and also when every result is skipped.
     */
    public static Map<String, SceneSwitchEntry> parseScenes(SceneSwitchGetSceneResponse scenes) {
        if (scenes == null
                || !scenes.isSuccess()
                || scenes.resultlist == null
                || scenes.resultlist.isEmpty()) return null;

        // Created lazily, so a list holding only skipped results still yields null.
        Map<String, SceneSwitchEntry> results = null;

        for (SceneSwitchGetSceneResponse.Result result : scenes.resultlist) {
            // Null results and results with an empty sceneId are dropped.
            if (result == null || TextUtils.isEmpty(result.sceneId)) continue;

            if (results == null) {
                results = new HashMap<>();
            }

            // Keyed by streamId, so duplicates overwrite: results with streams "1", "1", "2" give
            // two entries, and the second "1" wins.
            results.put(result.streamId, new SceneSwitchEntry(result));
        }

        return results;
    }

    public static class SceneSwitchEntry {
        public String streamId;
        public String value;
        public String id;
        public String sceneId;

        /**
         * Copies the four fields from the server result; a null result throws here.
         */
        public SceneSwitchEntry(SceneSwitchGetSceneResponse.Result result) {
            streamId = result.streamId;
            value = result.value;
            id = result.id;
            sceneId = result.sceneId;
        }

        public SceneSwitchEntry(String stream, String value, String id, String sceneId) {
            this.streamId = stream;
            this.value = value;
            this.id = id;
            this.sceneId = sceneId;
        }
    }

    public interface SwitchS2View extends StreamLogsContract.LogsView {
        void showSceneBindings(Map<String, SceneSwitchEntry> scenes);
        void showError(String errorCode, String errorMsg);
        void showThrowable(Throwable e);
    }

    public interface SwitchS2PresenterContract extends StreamLogsContract.LogsPresenter {

    }
}
