/*
 * Contract for a learning template: return its fragment, set its presenter, and set whether it
 * refreshes key data.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

public interface IrStudyTemplateView {

    /**
     * 返回模板对应的Fragment。
     */
    IrStudyTemplate getTemplate();

    void setPresenter(VirtualDeviceKeyPresenter presenter);

    //是否需要请求服务器同步数据
    void setShouldRefresh(boolean shouldRefresh);

}
