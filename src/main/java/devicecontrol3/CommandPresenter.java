/*
 * Contract for sending one key and value as a command; CommandPresenterImpl implements it.
 */
package devicecontrol3;

public interface CommandPresenter {

    /**
     * 发送指令
     */
    void sendCommand(String key, String value);
}
