/*
 * Callbacks that GatewayJoinPresenter uses to report command results, the sub-device list,
 * countdown seconds and progress, and images, and to report why joining was refused.
 */
package gateway.join;

import com.brirebex.smarthome.wifiapp.device.BaseView;

import java.util.List;

import rsd.main.lib.gateway.GatewayDetailsItemSub;

public interface GatewayJoinView extends BaseView{

    void onSendCommandJoinNetworkSuccess();

    void onSendCommandJoinNetworkError(String code, String msg);

    void onSendCommandJoinNetworkError(Throwable error);

    /**
     * Called with null when a countdown starts, and with a non-empty list by loadSubDevices.
     */
    void onDataComplete(List<GatewayDetailsItemSub> list);

    void onFindStart(int time);
    void onFindCountDown(int time);
    void onFindProgress(int progress);

    void onImageResource(int imageResource, int animationResource);

    void onIsMasterOrIsOnline(boolean isMasterDevice, boolean isOnline);
}
