/*
 * Default subscription settings: EXACTLY_ONCE QoS and RetainHandling.SEND, which has code 0.
 */
package mqtt.subscribe;

public interface SubscribeDefaults {
    b4.a_2 DEFAULT_QOS = b4.a_2.EXACTLY_ONCE;
    RetainHandling DEFAULT_RETAIN_HANDLING = RetainHandling.SEND;
}
