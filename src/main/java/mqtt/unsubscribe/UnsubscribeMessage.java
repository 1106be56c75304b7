/*
 * Gives every implementing unsubscribe message the UNSUBSCRIBE type by default.
 */
package mqtt.unsubscribe;

import p4.b_2;

/** абстракция MQTT отписки */
public interface UnsubscribeMessage extends p4.a_2 {

	@Override
	default b_2 getType() {
		return b_2.UNSUBSCRIBE;
	}
}
