/*
 * Holds the WebSocket endpoint and timeout defaults, and picks the test or production URL on
 * request, storing the choice in a shared static field.
 */
package com.brirebex.smarthome.api.ws;

public class RsdWsConfig {

    private static final String WEBSOCKET_URL = "ws://ws.smarthome.example:2014/ws";
    public static int DEFAULT_WEBSOCKET_CONN_TIMEOUT = 10;
    public static int DEFAULT_WEBSOCKET_READ_TIMEOUT = 51;
    private static final String TEST_WEBSOCKET_URL = "ws://ws-test.smarthome.example:2014/ws";

    public static String sWebsocketUrl = WEBSOCKET_URL;

    /**
     * Each call overwrites sWebsocketUrl, so any code that reads that field afterwards sees
     * whichever URL the latest call chose.
     */
    public static String getWebsocketUrl(boolean isTest) {
        if (isTest) {
            sWebsocketUrl = TEST_WEBSOCKET_URL;
        } else {
            sWebsocketUrl = WEBSOCKET_URL;
        }
        return sWebsocketUrl;
    }

}
