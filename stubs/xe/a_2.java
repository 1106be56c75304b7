// Stand-in for the XUpdate library's parse callback, under the obfuscated name the app imports
// (com.xuexiang.xupdate is not served by a registry). An asynchronous parser hands its result here.
package xe;

import com.xuexiang.xupdate.entity.UpdateEntity;

public interface a_2 {

    void a(UpdateEntity updateEntity);
}
