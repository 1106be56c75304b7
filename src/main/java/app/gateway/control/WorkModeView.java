package app.gateway.control;

/**指令view
 */

public interface WorkModeView extends LoadingView {

}
