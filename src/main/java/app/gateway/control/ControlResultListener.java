/*
 * Callback contract delivering a control result as stream id and state.
 */
package app.gateway.control;

public interface ControlResultListener {

    void onControlResult(String streamId,String state);


}
