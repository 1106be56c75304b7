package app.gateway.control;

/**强电命令绑定的界面
 */

public interface PowerCommandView extends LoadingView {

}
