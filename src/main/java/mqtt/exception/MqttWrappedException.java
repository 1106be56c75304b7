/*
 * Carries a message together with the underlying throwable it wraps.
 */
package mqtt.exception;

public class MqttWrappedException extends y3.a_2 {
	public MqttWrappedException(String cause, Throwable t) {
		super(cause, t);
	}
}
