/*
 * Turns a scene-switch query response into a map of entries keyed by stream id, and declares the
 * view and presenter contracts for the S1 scene switch screen on top of the stream log contracts.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.s1;

import android.text.TextUtils;

import com.brirebex.smarthome.base.entity.http.SceneSwitchGetSceneResponse;
import com.brirebex.smarthome.wifiapp.device.StreamLogsContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SceneSwitchParser {

    /**
     * Returns null, not an empty map, when the response is null or unsuccessful, has a null or
     * empty result list, or no result carries a scene id, so callers must null-check.
     */
    public static Map<String, SceneSwitchEntry> parseEntries(SceneSwitchGetSceneResponse response) {
        Map<String, SceneSwitchEntry> entries = null;

        if (response != null && response.isSuccess()) {
            List<SceneSwitchGetSceneResponse.Result> resultList = response.resultlist;

            if (resultList != null && !resultList.isEmpty()) {
                for (SceneSwitchGetSceneResponse.Result result : resultList) {
                    // Null results and results with a null or empty scene id are skipped.
                    if (result != null && !TextUtils.isEmpty(result.sceneId)) {
                        if (entries == null) {
                            entries = new HashMap<>();
                        }
                        // Keyed by streamId, so a later result with the same stream id replaces
                        // the earlier one: results (s1, sceneA) then (s1, sceneB) leave one entry
                        // for s1 holding sceneB.
                        entries.put(result.streamId, new SceneSwitchEntry(result));
                    }
                }
            }
        }

        return entries;
    }

    public static class SceneSwitchEntry {
        public String streamId;
        public String value;
        /**
         * Copied from the result's id field.
         */
        public String entryId;
        public String sceneId;

        public SceneSwitchEntry(SceneSwitchGetSceneResponse.Result result) {
            this.streamId = result.streamId;
            this.value = result.value;
            this.entryId = result.id;
            this.sceneId = result.sceneId;
        }

        public SceneSwitchEntry(String streamId, String value, String entryId, String sceneId) {
            this.streamId = streamId;
            this.value = value;
            this.entryId = entryId;
            this.sceneId = sceneId;
        }
    }

    /**
     * Gets the loaded entry map, a failure code with its message, or a thrown load error.
     */
    public interface SwitchView extends StreamLogsContract.LogsView {

        void onEntriesLoaded(Map<String, SceneSwitchEntry> resultMap);

        void onFailed(String code, String msg);

        void onLoadError(Throwable e);
    }

    public interface PresenterContract extends StreamLogsContract.LogsPresenter {

    }
}
