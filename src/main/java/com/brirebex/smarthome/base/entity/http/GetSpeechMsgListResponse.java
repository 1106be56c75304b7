package com.brirebex.smarthome.base.entity.http;

import java.util.List;

/**
 * /speech/voicemsg/findall: the voice messages of a device, newest page first.
 */
public class GetSpeechMsgListResponse extends BaseResponse {
    public List<MsglistBean> msglist;

    public static class MsglistBean {
        public String url;
        public String desc;
        public long createtime;
        public String _d;
    }
}
