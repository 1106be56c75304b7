/*
 * Carries one request's URL, params, headers and callback; OkHttpEngine stores it in a Bundle to
 * reach the callback on the main thread.
 */
package net.jalvovia;

import java.io.Serializable;
import java.util.HashMap;

public class Requester implements Serializable {
    //请求地址
    public String url;
    //post方式需要用到的参数
    public HashMap params;
    //设置header
    public HashMap headers;
    //回调
    public HttpEngine.Callback2 callback;

    /**
     * headers stays null unless set afterwards, and addHeaders skips a null map.
     */
    public Requester(String url, HashMap params, HttpEngine.Callback2 callback) {
        new HashMap<>();
        this.url = url;
        this.params = params;
        this.callback = callback;

    }
}
