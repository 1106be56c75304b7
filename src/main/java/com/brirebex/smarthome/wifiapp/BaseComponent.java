/*
 * Accessors for a socket client, the user, device and scene API services, and the session;
 * WebSocketManager reads the socket client from it to connect.
 */
package com.brirebex.smarthome.wifiapp;

import com.a.a.a.b.d_2;
import com.brirebex.smarthome.api.service.DeviceService;
import com.brirebex.smarthome.api.service.MainService;
import com.brirebex.smarthome.api.service.SceneService;

public interface BaseComponent {

    d_2 getSocketClient();

    MainService getUserApi();

    DeviceService getDeviceApi();

    SceneService getSceneApi();

    UserSession getSettings();
}
