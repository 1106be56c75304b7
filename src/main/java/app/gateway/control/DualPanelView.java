package app.gateway.control;

/**指令view
 */

public interface DualPanelView extends LoadingView {

}
