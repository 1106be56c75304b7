package com.brirebex.smarthome.wifiapp.model.ble;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of a mesh switch's "scenes" stream: the key's stream and value, the scene it belongs
 * to, and the delay (for a condition entry, its operation code). The stream holds the entries as
 * "streamId:streamValue:sceneId:sceneName:delay", each followed by ";", which is why a scene name
 * may contain neither ":" nor ";".
 */
public class WiFiMeshScene {

    public String streamId;
    public String streamValue;
    public String sceneId;
    public String sceneName;
    public String delay;

    /**
     * The entries of a "scenes" stream value; an empty or null value gives an empty list, and
     * malformed entries are skipped.
     */
    public static List<WiFiMeshScene> getScene(String value) {
        List<WiFiMeshScene> scenes = new ArrayList<>();
        if (TextUtils.isEmpty(value)) return scenes;
        for (String entry : value.split(";")) {
            String[] fields = entry.split(":", -1);
            if (fields.length != 5) continue;
            WiFiMeshScene scene = new WiFiMeshScene();
            scene.streamId = fields[0];
            scene.streamValue = fields[1];
            scene.sceneId = fields[2];
            scene.sceneName = fields[3];
            scene.delay = fields[4];
            scenes.add(scene);
        }
        return scenes;
    }

    @Override
    public String toString() {
        return streamId + ":" + streamValue + ":" + sceneId + ":" + sceneName + ":" + delay;
    }
}
