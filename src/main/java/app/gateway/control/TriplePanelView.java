package app.gateway.control;

/**指令view
 */

public interface TriplePanelView extends LoadingView {

}
