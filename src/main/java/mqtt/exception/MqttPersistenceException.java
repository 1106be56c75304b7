/*
 * Signals an MQTT persistence failure, carrying only a message text.
 */
package mqtt.exception;

public class MqttPersistenceException extends y3.a_2 {

	public MqttPersistenceException(String cause) {
		super(cause);
	}
}
