/*
 * Reduces each scene-switch record to its stream id, stream value, record id and scene id. It
 * indexes these by stream id, so a switch stream can be looked up to find its scene.
 */
package com.brirebex.offlinegateway.bean;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 联动开关 对应的 场景id
 */
public class SceneSwitchInfo {

    public String streamId;
    public String streamValue;
    public String id;
    public String sceneId;


    public SceneSwitchInfo(String streamId, String streamValue, String id, String sceneId) {
        this.streamId = streamId;
        this.streamValue = streamValue;
        this.id = id;
        this.sceneId = sceneId;
    }

    public SceneSwitchInfo(SceneSwitchGetSceneResponse.Result result) {
        this.streamId = result.streamId;
        this.streamValue = result.value;
        this.id = result.id;
        this.sceneId = result.sceneId;
    }

    /**
     * Returns null for a null response, a null or empty list, or a list with no record that has a
     * scene id; records with a blank scene id are skipped. The map is created on the first kept
     * record. A repeated stream id keeps the last record, and a null stream id becomes a null key.
     */
    public static Map<String, SceneSwitchInfo> getStreamIdSceneSwitchInfoMap(SceneSwitchGetSceneResponse response) {
        if (response == null) return null;
        Map<String, SceneSwitchInfo> map = null;
        List<SceneSwitchGetSceneResponse.Result> resultList = response.resultlist;
        if (resultList != null && !resultList.isEmpty()) {
            for (SceneSwitchGetSceneResponse.Result result : response.resultlist) {
                if (result != null && !TextUtils.isEmpty(result.sceneId)) {
                    if (map == null) {
                        map = new HashMap<>();
                    }
                    map.put(result.streamId, new SceneSwitchInfo(result));
                }
            }
        }
        return map;
    }

}
