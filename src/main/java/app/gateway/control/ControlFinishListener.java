/*
 * Single-method callback signalling that a control action has finished.
 */
package app.gateway.control;

public interface ControlFinishListener {

    void onFinished();
}
