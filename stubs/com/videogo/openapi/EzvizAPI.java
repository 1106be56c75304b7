// Stand-in for the Ezviz (EZOpenSDK) camera SDK (com.videogo; no registry serves it; the Ezviz
// cloud and its cameras are not rebuilt). Keeps the server addresses (the open platform's is the
// Ezviz cloud's stand-in where the ys.url setting names it); transferAPI has no cloud to pass the
// request to and throws.
package com.videogo.openapi;

import com.videogo.exception.BaseException;

public class EzvizAPI {
    private static final EzvizAPI INSTANCE = new EzvizAPI();

    private String serverUrl;
    private String authUrl;

    public static EzvizAPI getInstance() {
        return INSTANCE;
    }

    public void setServerUrl(String serverUrl, String authUrl) {
        this.serverUrl = serverUrl;
        this.authUrl = authUrl;
    }

    public String getServerUrl() {
        return System.getProperty("ys.url", serverUrl);
    }

    public String transferAPI(String body) throws BaseException {
        throw new BaseException("Ezviz cloud not available", EZOpenSDK.NO_CLOUD);
    }
}
