/*
 * Signals an MQTT security failure, built from either a message or a cause.
 */
package mqtt.exception;

public class MqttSecurityException extends y3.a_2 {

	public MqttSecurityException(String cause) {
		super(cause);
	}

	public MqttSecurityException(Throwable cause) {
		super(cause);
	}
}
