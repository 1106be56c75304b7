/*
 * Signals an MQTT timeout, carrying only a message text.
 */
package mqtt.exception;

public class MqttTimeoutException extends y3.a_2 {

	public MqttTimeoutException(String cause) {
		super(cause);
	}
}
