/*
 * Same one-method key and value command contract, implemented by SwitchPresenterImpl.
 */
package devicecontrol3;

public interface SwitchPresenter {

    /**
     * 发送指令
     */
    void sendCommand(String key, String value);
}
