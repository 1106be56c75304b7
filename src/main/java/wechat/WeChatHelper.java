package wechat;

import com.brirebex.smarthome.base.AppContext;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat sign-in through the WeChat SDK: whether WeChat is installed, and the auth request that
 * WeChat answers with a code.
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
}
