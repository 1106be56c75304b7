package app.gateway.control;

/**指令view
 */

public interface LightPanelView extends LoadingView {

}
