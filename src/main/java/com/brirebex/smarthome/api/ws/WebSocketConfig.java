package com.brirebex.smarthome.api.ws;

/**
 * 参数配置
 */

public class WebSocketConfig {

    /**
     * 读超时秒数
     */
    public static int READ_TIMEOUT_SECONDS = 51;

    /**
     * 连接超时秒数
     */
    public static int CONNECT_TIMEOUT_SECONDS = 10;

}
