/*
 * getType defaults to SUBSCRIBE, so implementations need not override it.
 */
package mqtt.subscribe;

/**
 * A SUBSCRIBE request.
 */
public interface SubscribeRequest extends p4.a_2 {

    @Override
    default p4.b_2 getType() {
        return p4.b_2.SUBSCRIBE;
    }
}
