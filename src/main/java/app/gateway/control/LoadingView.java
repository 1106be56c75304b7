package app.gateway.control;

/**========        类描述    ========
 *  @类名: LoadingView
 *  @description: 加载界面
 */

public interface LoadingView {

    /**
     * Presenters call this just before each control frame is sent.
     */
    void showLoading();


}
