/*
 * Sends device-related requests to the server. Each method builds a fresh parameter map and hands
 * it to a new HttpEngine, with a path under ApiConfig2.BASE_URL. The base is read at call time, so
 * DeviceHelper.setServiceUrl changes where later requests go. Results reach the caller only
 * through the HttpEngine.Callback2 it supplies.
 */
package app.network;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.jalvovia.ApiConfig2;
import net.jalvovia.HttpEngine;
import net.jalvovia.HttpEngineFactory;
import net.jalvovia.Requester;

/**
 * 设备相关的Api
 */
public class DeviceApi {

    /**
     * Sends the token and feed id as parameters. fetchSoftVersionIssue and fetchStreamData below
     * have the same shape and differ only in the path.
     */
    public void fetchAliasOffList(Context context, String token, long feedid, HttpEngine.Callback2 callback) {
        HashMap<String, Object> params = new HashMap<>();

        params.put("token", token);
        params.put("feedid", feedid);

        Requester requester = new Requester(ApiConfig2.BASE_URL + "/device/aliasoff/list", params, callback);
        new HttpEngineFactory().createEngine(context).sendAsync(requester);
    }

    public void fetchSoftVersionIssue(Context context, String token, long feedid, HttpEngine.Callback2 callback) {
        HashMap<String, Object> params = new HashMap<>();

        params.put("token", token);
        params.put("feedid", feedid);

        Requester requester = new Requester(ApiConfig2.BASE_URL + "/device/softversion/issue", params, callback);
        new HttpEngineFactory().createEngine(context).sendAsync(requester);
    }



    /**
     * Takes no feed id, so only the token goes into the parameters.
     */
    public void fetchCustomerBindList(Context context, String token, HttpEngine.Callback2 callback) {
        HashMap<String, Object> params = new HashMap<>();

        params.put("token", token);

        Requester requester = new Requester(ApiConfig2.BASE_URL + "/device/customerbindlist", params, callback);
        new HttpEngineFactory().createEngine(context).sendAsync(requester);
    }

    public void fetchStreamData(Context context, String token, long feedid, HttpEngine.Callback2 callback) {
        HashMap<String, Object> params = new HashMap<>();

        params.put("token", token);
        params.put("feedid", feedid);

        Requester requester = new Requester(ApiConfig2.BASE_URL + "/device/stream/get", params, callback);
        new HttpEngineFactory().createEngine(context).sendAsync(requester);
    }

    public void querySoftVersion(Context context, String token, long feedid, HttpEngine.Callback2 callback) {
        HashMap<String, Object> params = new HashMap<>();

        List<Long> idList = new ArrayList<>();
        idList.add(feedid);
        // The feed id goes in as a one-element list under "feedids". The token moves out of the
        // parameters and into the URL's query string.
        params.put("feedids", idList);

        Requester requester = new Requester(ApiConfig2.BASE_URL + "/device/softversion/query?token=" + token, params, callback);
        // Unlike the other methods, this one calls sendSync rather than sendAsync.
        new HttpEngineFactory().createEngine(context).sendSync(requester);
    }

}
