/*
 * Pairs an MqttSubscribe request with a packet identifier, passed to the superclass, and a
 * subscription identifier, where -1 means unspecified. Instances are created through
 * MqttSubscribe.newStatefulSubscribe, because the constructor is package-private.
 */
package mqtt.subscribe2;

public class MqttStatefulSubscribe extends u2.d_2.a_2<MqttSubscribe> {

    private final int subscriptionIdentifier;

    MqttStatefulSubscribe(MqttSubscribe request, int packetIdentifier, int subscriptionIdentifier) {
        super(request, packetIdentifier);

        this.subscriptionIdentifier = subscriptionIdentifier;
    }

    @Override
    protected String g() {
        // Appends the identifier only when it is not -1. For example, 7 adds ",
        // subscriptionIdentifier=7", while -1 adds nothing to super.g().
        return super.g() + (subscriptionIdentifier == -1
                ? "" : ", subscriptionIdentifier=" + subscriptionIdentifier);
    }

    /**
     * Subscription identifier, or -1 if unspecified.
     */
    public int getSubscriptionIdentifier() {
        return subscriptionIdentifier;
    }

    @Override
    public String toString() {
        // Wraps the g() text in the class name and braces.
        return "MqttStatefulSubscribe{" +
                g() +
                '}';
    }
}
