/*
 * Single-method callback signalling that a control action has completed.
 */
package app.gateway.control;

public interface ControlDoneListener {

    void onFinished();
}
