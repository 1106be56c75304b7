package app.gateway.control;

/**指令view
 */

public interface WorkAltView extends LoadingView {

}
