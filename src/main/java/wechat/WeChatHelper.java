package wechat;

import android.content.Intent;

import com.brirebex.smarthome.base.AppContext;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat sign-in and pay through the WeChat SDK: whether WeChat is installed, the auth request that
 * WeChat answers with a code, and the pay request of a server-made order (WeChat itself pays; the
 * result is then asked of the server).
 */
public class WeChatHelper {

    private static WeChatHelper instance;

    private final IWXAPI api;

    private WeChatHelper() {
        api = WXAPIFactory.createWXAPI(AppContext.getContext(), null);
    }

    public static synchronized WeChatHelper getInstance() {
        if (instance == null) {
            instance = new WeChatHelper();
        }
        return instance;
    }

    public boolean isWeChatInstalled() {
        return api.isWXAppInstalled();
    }

    public void sendAuthRequest() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = String.valueOf(System.currentTimeMillis());
        api.sendReq(req);
    }

    /** WeChat's answer as it comes back to the app (wxapi.WXEntryActivity). */
    public void handleIntent(Intent intent, IWXAPIEventHandler handler) {
        api.handleIntent(intent, handler);
    }

    /**
     * Hands the order (as /card/gen/weixin/order made it) to WeChat; nothing is paid here.
     */
    public void pay(String appId, String partnerId, String prepayId, String nonceStr, String timeStamp, String packageValue, String sign) {
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.packageValue = packageValue;
        req.sign = sign;
        api.sendReq(req);
    }

    /**
     * Following and unfollowing the official account are done in WeChat itself: both open WeChat
     * (the code names no account id to jump to).
     */
    public void followOfficialAccount() {
        api.openWXApp();
    }

    public void unfollowOfficialAccount() {
        api.openWXApp();
    }
}
