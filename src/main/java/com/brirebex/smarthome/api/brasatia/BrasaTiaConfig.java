package com.brirebex.smarthome.api.brasatia;

public class BrasaTiaConfig {

    /**
     * Both timeouts are in seconds; BrasaTiaServiceModule passes them with TimeUnit.SECONDS.
     */
    public static int DEFAULT_CONN_TIMEOUT = 15;
    public static int DEFAULT_READ_TIMEOUT = 15;

    public static final String HTTP_RESPONSE_DISK_CACHE_PATH = "HttpBrasaTiaCache";
    /**
     * 10*1024*1024 = 10,485,760 bytes (10 MiB).
     */
    public static final long HTTP_RESPONSE_DISK_CACHE_MAX_SIZE = 10*1024*1024;
}
