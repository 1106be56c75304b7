package com.brirebex.smarthome.wifiapp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.event.WXBaseRespEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import wechat.WeChatHelper;

/**
 * WeChat's answer to the auth request of WeChatHelper.sendAuthRequest: the code goes on the bus as
 * WXBaseRespEvent, for the log-in screen or the profile's binding to exchange at the server.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WeChatHelper.getInstance().handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        WeChatHelper.getInstance().handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            RxBusUtils.post(new WXBaseRespEvent(((SendAuth.Resp) resp).code, resp.errCode));
        }
    }
}
