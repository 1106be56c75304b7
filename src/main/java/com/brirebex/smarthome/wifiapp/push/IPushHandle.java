package com.brirebex.smarthome.wifiapp.push;

/**
 * Callbacks for push events; json is the raw payload text the data object came from.
 */
public interface IPushHandle {

    /**
     * The client id bound under push type "1", the type bindPushId sends.
     */
    default void geTuiOnGetClientId(String cid) {
        geTuiOnGetClientId(cid, "1");
    }

    void geTuiOnGetClientId(String cid, String type);

    void bindPushId(String cid, String openId);

    void geTuiOnGetMsgData(PushMsgData pushMsgData, String json);

    void geTuiOnGetDeviceMsgData(PushDeviceMsgData pushDeviceMsgData, String json);

    void geTuiOnGetYsPushMsgData(YsPushMsgData ysPushMsgData, String json);

}
