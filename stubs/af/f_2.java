// Stand-in for the XUpdate library's response parser type, under the obfuscated name the app's
// VersionResponseParser implements (com.xuexiang.xupdate is not served by a registry).
package af;

import com.xuexiang.xupdate.entity.UpdateEntity;

public interface f_2 {

    /** Parses asynchronously, handing the result to the callback; used when {@link #g()} is true. */
    void f(String response, xe.a_2 callback) throws Exception;

    /** Whether the parser works through {@link #f}. */
    boolean g();

    /** Parses the server's answer; null when it holds no update information. */
    UpdateEntity h(String response) throws Exception;
}
