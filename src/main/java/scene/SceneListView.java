/*
 * View contract for a scene list: it receives the scene data, drives the refresh spinner and takes
 * the navigator and action callbacks.
 */
package scene;

import com.brirebex.offlinegateway.bean.SceneListResponse;

import java.util.List;

public interface SceneListView {
    
    void setData(List<SceneListResponse.Scene> data);

    void setSwipeRefreshLayout(boolean isRefreshing);

    void setCallbacks(SceneNavigator navigator, SceneActionCallback callback);
}
