package app.gateway.control;

/**指令view
 */

public interface FanPanelView extends LoadingView {

}
