// Stand-in for the XUpdate library's failure listener, under the obfuscated name the app
// implements (com.xuexiang.xupdate is not served by a registry).
package xe;

import com.xuexiang.xupdate.entity.UpdateError;

public interface c_2 {

    void a(UpdateError error);
}
