/*
 * Keeps OkHttp cookies in memory per host and mirrors them to the SharedPreferences file
 * "Cookies_Prefs". There, each host key maps to a comma-joined list of cookie keys, and each
 * cookie key maps to a hex string of a serialized SerializableCookie. The constructor rebuilds the
 * memory map from that file, saveCookie updates both copies, and loadCookies reads only memory.
 */
package net.jalvovia;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class CookieStore {

    private final SharedPreferences prefs;
    /**
     * The outer key is the URL host; the inner key is cookieKey's name@domain form.
     */
    private final Map<String, ConcurrentHashMap<String, Cookie>> cookies;

    public CookieStore(Context context) {
        prefs = context.getSharedPreferences("Cookies_Prefs", Context.MODE_PRIVATE);
        cookies = new HashMap<>();

        //将持久化的cookies缓存到内存中 即map 
        Map<String, ?> prefsMap = prefs.getAll();
        for (Map.Entry<String, ?> entry : prefsMap.entrySet()) {
            // Every stored value is split, including the hex cookie entries; a piece that is not a
            // stored key returns null and is skipped.
            String[] cookieNames = TextUtils.split((String) entry.getValue(), ",");
            for (String name : cookieNames) {
                String encodedCookie = prefs.getString(name, null);
                if (encodedCookie != null) {
                    Cookie decodedCookie = decodeCookie(encodedCookie);
                    // A cookie that fails to decode is dropped, and its host gets no map entry
                    // unless another cookie for that host decodes.
                    if (decodedCookie != null) {
                        if (!cookies.containsKey(entry.getKey()))
                            cookies.put(entry.getKey(), new ConcurrentHashMap<>());
                        cookies.get(entry.getKey()).put(name, decodedCookie);
                    }
                }

            }
        }
    }


    

    protected String cookieKey(Cookie cookie) {
        return cookie.name() + "@" + cookie.domain();
    }

   
    public void saveCookie(HttpUrl url, Cookie cookie) {

        String name = cookieKey(cookie);

        

        // An expired cookie is removed from memory and left out of the host's key list. Only its
        // encoded value is written.
        if (cookie.expiresAt() > System.currentTimeMillis()) {
            //当cookie 未过期的时候 保存在map中
            if (!cookies.containsKey(url.host()))
                cookies.put(url.host(), new ConcurrentHashMap<>());
            cookies.get(url.host()).put(name, cookie);
        } else {

            //已过期的时候 先将map中的内存数据删除掉  然后再持久化 
            if (cookies.containsKey(url.host()))
                cookies.get(url.host()).remove(name);

        }

        SharedPreferences.Editor prefsWriter = prefs.edit();
        ConcurrentHashMap<String, Cookie> hostCookies = cookies.get(url.host());
        // If the host has no map yet, the key list is written as an empty string.
        prefsWriter.putString(url.host(), TextUtils.join(",",
                hostCookies != null ? hostCookies.keySet() : new ArrayList<String>()));
        prefsWriter.putString(name, encodeCookie(new SerializableCookie(cookie)));
        prefsWriter.apply();

    }

    

    

    /**
     * Returns a new list on each call, empty for an unknown host; expiry, path and secure flags
     * are not checked here.
     */
    public List<Cookie> loadCookies(HttpUrl url) {
        List<Cookie> alist = new ArrayList<>();
        if (cookies.containsKey(url.host()))
            alist.addAll(cookies.get(url.host()).values());
        return alist;

    }


    /**
     * Reads two hex digits per byte, high nibble first, so "0A" gives 10. An odd-length string
     * throws on charAt.
     */
    protected byte[] hexToBytes(String hexString) {
        int len = hexString.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(hexString.charAt(i), 16) << 4)
                    + Character.digit(hexString.charAt(i + 1), 16));
        }
        return data;
    }

    
    protected String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte element : bytes) {
            int v = element & 0xff;
            // Pads values below 16 so each byte takes exactly two digits: 0x0A becomes "0a", then
            // "0A" after upper-casing, and byte -1 masks to 255, giving "FF".
            if (v < 16) {
                sb.append('0');
            }
            sb.append(Integer.toHexString(v));
        }
        return sb.toString().toUpperCase(Locale.US);
    }

    protected String encodeCookie(SerializableCookie cookie) {
        if (cookie == null)
            return null;
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {
            ObjectOutputStream outputStream = new ObjectOutputStream(os);
            outputStream.writeObject(cookie);
        } catch (IOException e) {
            // A write failure yields null rather than an exception.
            return null;
        }

        return bytesToHex(os.toByteArray());
    }
    

    /**
     * Returns null when reading or class lookup fails; hexToBytes runs before the try, so its
     * exceptions reach the caller.
     */
    protected Cookie decodeCookie(String cookieString) {
        byte[] bytes = hexToBytes(cookieString);
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
        Cookie cookie = null;
        try {
            ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
            cookie = ((SerializableCookie) objectInputStream.readObject()).getCookie();
        } catch (IOException | ClassNotFoundException ignored) {
        }

        return cookie;

    }
}
