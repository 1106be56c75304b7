/*
 * Holds a page of voice history records. Each Result keeps its payload in v as a JSON string
 * nested inside the outer JSON. getDialogueInfo parses that string into a DialogueInfo with
 * operation, service and content.
 */
package com.brirebex.smarthome.base.entity.http;

import java.util.List;

import app.json.JsonUtil;

public class StreamXdlogsGetResponse extends BaseResponse {

    public static final String OPERATION_Q = "Q";
    public static final String OPERATION_A = "A";

    /**
     * {"key":301,"type":1,"f":"1","v":"{\"operation\":\"Q\",\"service\":\"cookmusic\",\"content\":\"嗨菜西南\"}"}
     * 从json字符串中得到需要的字段
     */
    public static class DialogueInfo {

        /**
         * Q意味着请求
         * A意味着回答
         */
        public String operation;

        /**
         * cookmusic等对话语音命令
         */
        public String service;

        /**
         * 对话语音内容
         */
        public String content;
    }

    public List<Result> resultlist;

    @Override
    public String toString() {
        return "StreamXdlogsGetResponse{" +
                "resultlist=" + resultlist +
                ", code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }

    public static class Result {
        /**
         * 语音信息的生成时间，UTC时间格式
         */
        public String _d;

        /**
         * 类型，1表示 关于同屏显示的对话内容
         * 2表示 临屏亮起的显示消息
         */
        public int type;
        /**
         * 都是1
         */
        public String f;

        public String v;

        /**
         * Parses v afresh with JsonUtil.fromJson2 on every call and caches nothing. Keep the
         * returned object rather than calling this repeatedly.
         */
        public DialogueInfo getDialogueInfo() {
            return JsonUtil.fromJson2(v, DialogueInfo.class);
        }
    }
}
