package app.gateway.control;

/**指令view
 */

public interface PowerPanelView extends LoadingView {

}
