/*
 * Callbacks the sub-device search presenter makes: a child list (null when a search starts), image
 * ids, main and online flags, search length, remaining seconds, and progress from 10 to 100.
 */
package app.gateway;

import java.util.List;

import rsd.main.lib.gateway.GatewayDetailsItemSub;

public interface SubDeviceFindView {

    void onDataComplete(List<GatewayDetailsItemSub> deviceList);

    void onImageResource(int addId, int annAnimId);

    void onIsMasterOrIsOnline(boolean isMaster, boolean isOnline);

    void onFindStart(int second);

    void onFindCountDown(int second);

    void onFindProgress(int second);

}
