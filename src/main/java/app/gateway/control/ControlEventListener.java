/*
 * Callback contract delivering a stream id and its new state.
 */
package app.gateway.control;

public interface ControlEventListener {

    void onEvent(String streamId,String state);


}
