/*
 * Turns three power channels on and off, checks their status, and loads and binds speech-key
 * aliases for each channel.
 */
package device.control;

public interface PowerPresenter {
    boolean isPower3On();

    void turnPower1Off();

    void bindSpeechKey(String deviceUuid, String keyValue, String keyId);

    boolean isPower1On();

    void turnPower3On();

    boolean isPower2On();

    void loadSpeechKeys(String account);

    void turnPower2Off();

    void turnPower2On();

    void turnPower1On();

    void turnPower3Off();
}
