package app.gateway.control;

/**指令view
 */

public interface CurtainPanelView extends LoadingView {

}
