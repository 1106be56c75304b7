/*
 * Signs an API call by joining the business parameters with the method name, a whole-second
 * timestamp and a shared secret into one canonical string, then hashing it with MD5. It wraps the
 * result in a request map that holds the signature, the key, the time, the method, the parameters
 * and a fixed id. The key and secret come from static fields of another class, so they must be set
 * before the first call.
 */
package app.core;

import com.videogo.util.MD5Util;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RequestSigner {
    /**
     * str is the method name, and it feeds both the signature and the request map. timestampMs is
     * in milliseconds. businessParams must not be null, but it may be empty.
     */
    public static Map<String, Object> buildSignedParams(String str, long timestampMs, Map<String, Object> businessParams) {
        // Integer division drops the milliseconds, for example 12345 becomes 12. The signed time
        // and the sent time both use this value, so they always match.
        long seconds = timestampMs / 1000;
        String key = OblatixConfig.appKey;
        String secret = OblatixConfig.appSecret;
        StringBuilder canonical = new StringBuilder();
        List<String> entries = new ArrayList<>();
        Iterator<String> iterator = businessParams.keySet().iterator();
        while (iterator.hasNext()) {
            String name = iterator.next();
            // The value is turned into text by string concatenation, so a null value signs as
            // "null".
            entries.add(name + ":" + businessParams.get(name));
        }
        String[] sortedEntries = (String[]) entries.toArray(new String[entries.size()]);
        // The whole "name:value" strings are sorted, so the order depends on the names first. For
        // example, "a:1" sorts before "ab:2" because ':' is lower than 'b'.
        Arrays.sort(sortedEntries);
        // Sorted "name:value" pairs, then method, time and secret, all comma separated
        for (String entry : sortedEntries) {
            canonical.append(entry);
            canonical.append(',');
        }
        canonical.append("method");
        canonical.append(':');
        canonical.append(str);
        canonical.append(',');
        canonical.append("time");
        canonical.append(':');
        canonical.append(seconds);
        canonical.append(',');
        canonical.append("secret");
        canonical.append(':');
        canonical.append(secret);

        String sign = null;
        try {
            // trim() removes leading and trailing whitespace from the whole string, which includes
            // any at the end of the secret. If the encoding throws, sign stays null and null is
            // sent.
            sign = MD5Util.getMD5String(canonical.toString().trim().getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Map<String, Object> system = new HashMap<>();
        system.put("ver", "1.0");
        system.put("sign", sign);
        system.put("key", key);
        system.put("time", seconds);

        Map<String, Object> request = new HashMap<>();
        request.put("system", system);
        request.put("method", str);
        // The caller's map is stored as given, not copied, so later changes to it appear in the
        // request.
        request.put("params", businessParams);
        request.put("id", "123456");
        return request;
    }
}
