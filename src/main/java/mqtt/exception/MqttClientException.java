/*
 * Signals an MQTT client failure, built from either a message or a cause.
 */
package mqtt.exception;

public class MqttClientException extends y3.a_2 {
	public MqttClientException(String cause) {
		super(cause);
	}

	public MqttClientException(Throwable cause) {
		super(cause);
	}

}
