package app.gateway.control;

/**
 * Sends one clock setting (stream id and value) to the offline gateway.
 */
public interface ClockSyncPresenter {

    void sendCommand(String streamId, String state);
}
