/*
 * Reads payloads for the T11xx camera codes with Gson. getData builds a Gson that routes
 * YsPushMsgData through ContentAdapter. The adapter fills the plain fields through JsonUtil and
 * then, for code T1101 only, converts the payload's content object into a YsAlarmModel stored in
 * data. For every other code, data stays null.
 */
package com.brirebex.smarthome.wifiapp.push;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.Expose;

import java.lang.reflect.Type;

import app.json.JsonUtil;

/**
 * 萤石云推送的消息类
 */
public class YsPushMsgData {

    public String code;
    public String desc;
    public String sound;
    public boolean remind;
    public String title;
    public String _t;

    public String msg;

    @Expose(deserialize = false, serialize = false)
    //由ContentAdapter根据content字段填充
    public Object data;

    public static class ContentAdapter implements JsonSerializer<YsPushMsgData>, JsonDeserializer<YsPushMsgData> {

        @Override
        public YsPushMsgData deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // A root that is not an object gives a null jobj, so no content is read even if
            // JsonUtil still returns an object.
            JsonObject jobj = json.isJsonObject() ? json.getAsJsonObject() : null;
            YsPushMsgData pushMsgData = JsonUtil.fromJsonElement(json, YsPushMsgData.class);

            String code = pushMsgData != null ? pushMsgData.code : null;
            if (pushMsgData != null) {
                // content is read from the raw object because this class has no content field. A
                // content that is not a JSON object is treated as absent.
                JsonObject content = jobj != null && jobj.has("content") && jobj.get("content").isJsonObject() ? jobj.get("content").getAsJsonObject() : null;

                // This literal equals PushConstant.CODE_YSCAMERA_ALARM. Other codes, such as
                // T1102, keep data null.
                if(TextUtils.equals(code,"T1101")) {//萤石云推送的消息
                    if (content != null) {
                        pushMsgData.data = JsonUtil.fromJsonElement(content, YsAlarmModel.class);
                    }
                }
            }

            return pushMsgData;
        }

        @Override
        public JsonElement serialize(YsPushMsgData pushMsgData, Type typeOfT, JsonSerializationContext context) {
            return null;
        }
    }


    /** 萤石云推送的消息*/
    public class YsAlarmModel {
        public String alarmType;
        public String cn;
        public String definedType;
        public String definedContent;
        public String msgType;
        public String picUrl;
        public String sn;
        public String time;
        public String videoUrl;
    }

    /**
     * Builds a new Gson on each call, and the registered adapter handles only the top-level
     * YsPushMsgData. Callers must check code before casting data to YsAlarmModel.
     */
    public static YsPushMsgData getData(String data) {

        GsonBuilder gb = new GsonBuilder();
        gb.registerTypeAdapter(YsPushMsgData.class, new ContentAdapter());
        Gson gson = gb.create();

        return gson.fromJson(data, YsPushMsgData.class);
    }
}
