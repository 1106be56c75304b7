package app.gateway.control;

/**指令view
 */

public interface WorkView extends LoadingView {

}
