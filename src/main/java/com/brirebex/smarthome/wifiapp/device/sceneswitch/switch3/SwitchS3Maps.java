/*
 * Holds the view contract for the switch and the parsers that turn server responses into per-key
 * maps. Scene results become SceneBinding entries keyed by stream id. Device streams named
 * linkage1 to linkage3 become LinkageValue entries. Both parsers return null rather than an empty
 * map when nothing qualifies, so callers must handle null.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.switch3;

import android.text.TextUtils;

import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.base.entity.http.SceneSwitchGetSceneResponse;
import com.brirebex.smarthome.wifiapp.device.StreamsLogView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SwitchS3Maps {

    /**
     * view
     */
    public interface SwitchS3View extends StreamsLogView {
        /**
         * Receives the parsed map, which is null when no key is bound.
         */
        void onSceneBindingsLoaded(Map<String, SceneBinding> sceneBindings);
        void onSceneLoadException(Throwable e);

        void onSceneLoadFailed(String code, String msg);
    }

    public static class SceneBinding {
        public String streamId;
        public String value;
        public String id;
        public String sceneId;

        /**
         * Copies the four fields of a server result; the result must be non-null.
         */
        public SceneBinding(SceneSwitchGetSceneResponse.Result result) {
            this.streamId = result.streamId;
            this.value = result.value;
            this.id = result.id;
            this.sceneId = result.sceneId;
        }

        public SceneBinding(String streamId, String value, String id, String sceneId) {
            this.streamId = streamId;
            this.value = value;
            this.id = id;
            this.sceneId = sceneId;
        }
    }

    public static Map<String, SwitchS3Maps.SceneBinding> parseSceneBindings(SceneSwitchGetSceneResponse sceneResponse) {
        Map<String, SwitchS3Maps.SceneBinding> sceneBindings = null;
        // A null or unsuccessful response, an empty result list, or results that all lack a scene
        // id each give null.
        if (sceneResponse != null && sceneResponse.isSuccess()) {

            if (sceneResponse.resultlist != null && !sceneResponse.resultlist.isEmpty()) {

                for (SceneSwitchGetSceneResponse.Result result : sceneResponse.resultlist) {

                    if (result != null) {

                        if (!TextUtils.isEmpty(result.sceneId)) {

                            if (sceneBindings == null) {
                                sceneBindings = new HashMap<>();
                            }

                            // Entries are keyed by stream id, so a later result for the same
                            // stream overwrites an earlier one.
                            sceneBindings.put(result.streamId, new SwitchS3Maps.SceneBinding(result));
                        }
                    }
                }
            }
        }

        return sceneBindings;
    }

    //======================================Linkage===========================================================

    public static class LinkageValue {
        public String linkageUUID;
        public String linkageValue;

        // 格式为 "linkageUUID:linkageValue"
        public LinkageValue(String value) {
            // Examples: "abc:1" gives UUID abc and value 1; "a:b:c" keeps a and b and drops c.
            // "abc:" splits into one part and, like input without a colon, leaves both fields
            // null.
            if (!TextUtils.isEmpty(value) && value.contains(":")) {
                String[] split = value.split(":");
                if (split != null && split.length > 1) {
                    this.linkageUUID = split[0];
                    this.linkageValue = split[1];
                }
            }
        }

        public LinkageValue(String linkageUUID, String linkageValue) {
            this.linkageUUID = linkageUUID;
            this.linkageValue = linkageValue;
        }
    }

    public static Map<String, LinkageValue> parseLinkageStreams(GetDeviceStreamResponse response) {
        Map<String, LinkageValue> linkageValues = null;

        // The response itself must be non-null. Only the three linkage streams are kept; all
        // others are ignored.
        if (response.isSuccess() && (response.result != null)) {

            List<GetDeviceStreamResponse.Stream> streams = response.result.streams;
            if (streams != null && !streams.isEmpty()) {

                for (GetDeviceStreamResponse.Stream stream : streams) {

                    if (stream == null) {
                        continue;
                    }

                    if (TextUtils.equals(stream.stream_id, "linkage1") || TextUtils.equals(stream.stream_id, "linkage2") || TextUtils.equals(stream.stream_id, "linkage3")) {

                        if (linkageValues == null) {
                            linkageValues = new HashMap<>();
                        }

                        // The current value is parsed in the colon form, so a malformed value
                        // still adds an entry, with null fields.
                        linkageValues.put(stream.stream_id, new LinkageValue(stream.current_value));
                    }
                }
            }
        }

        return linkageValues;
    }
}
