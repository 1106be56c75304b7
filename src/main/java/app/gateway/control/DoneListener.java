/*
 * Single-method callback signalling completion.
 */
package app.gateway.control;

public interface DoneListener {

    void onFinished();
}
