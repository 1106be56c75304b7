package app.gateway.control;

/**指令view
 */

public interface QuadPanelView extends LoadingView {

}
