package app.gateway.control;

/**指令view
 */

public interface ThermostatPanelView extends LoadingView {

}
