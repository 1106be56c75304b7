/*
 * Declares a method that injects dependencies into a WeChatBindingActivity.
 */
package wechatlogin;

import com.brirebex.smarthome.wifiapp.user.wx.WeChatBindingActivity;

public interface WeChatBindingInjector {

    void inject(WeChatBindingActivity activity);
}
