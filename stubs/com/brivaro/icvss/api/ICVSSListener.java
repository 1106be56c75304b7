// Stand-in for the cat-eye (doorbell) ICVSS SDK (com.brivaro.icvss; its obfuscated client parts
// are not in the sources and no registry serves them; its cloud and the doorbells are not rebuilt). What the client reports to the app.
package com.brivaro.icvss.api;

import org.json.JSONObject;

public interface ICVSSListener {
    void onMeaasgeResponse(JSONObject jsonObject);

    void onDisconnect(int code);

    void onPingPong(int code);
}
