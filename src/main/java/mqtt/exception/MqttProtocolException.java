/*
 * Signals an MQTT protocol failure, carrying only a message text.
 */
package mqtt.exception;

public class MqttProtocolException extends y3.a_2 {

	public MqttProtocolException(String cause) {
		super(cause);
	}
}
