// Stand-in for the Ezviz (EZOpenSDK) camera SDK (com.videogo; no registry serves it; the Ezviz
// cloud and its cameras are not rebuilt). Keeps the server addresses (the open platform's is the
// Ezviz cloud's stand-in where the ys.url setting names it); transferAPI passes a JSON request
// (method, params) to the open platform's /api/method and gives back its answer.
package com.videogo.openapi;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.videogo.exception.BaseException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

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
        try {
            JsonObject request = new Gson().fromJson(body, JsonObject.class);
            String form = "method=" + URLEncoder.encode(request.get("method").getAsString(), "UTF-8")
                    + "&params=" + URLEncoder.encode(String.valueOf(request.get("params")), "UTF-8");
            HttpURLConnection http = (HttpURLConnection) new URL(getServerUrl() + "/api/method").openConnection();
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = http.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = http.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException | RuntimeException e) {
            throw new BaseException("Ezviz cloud not available", EZOpenSDK.NO_CLOUD);
        }
    }
}
