package com.brirebex.smarthome.wifiapp.push;

/**
 * Callbacks for push events; json is the raw payload text the data object came from.
 */
public interface IPushHandle {

    void geTuiOnGetClientId(String cid);

    void geTuiOnGetMsgData(PushMsgData pushMsgData, String json);

    void geTuiOnGetDeviceMsgData(PushDeviceMsgData pushDeviceMsgData, String json);

}
