/*
 * Holds a list of MqttSubscription entries plus options passed to the superclass. equals and
 * hashCode combine the superclass's g and h results with the list, and toString builds on i().
 * newStatefulSubscribe pairs this request with packet and subscription identifiers.
 */
package mqtt.subscribe2;

import e2.i_2;

import y3.k_2;

import app.util.list.j_2;

public class MqttSubscribe extends u2.c_2 implements a5.b_2 {

    private final j_2<MqttSubscription> subscriptions;

    public MqttSubscribe(j_2<MqttSubscription> subscriptions, i_2 options) {
        super(options);
        this.subscriptions = subscriptions;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The instanceof check also accepts subclasses and rejects null.
        if (!(obj instanceof MqttSubscribe)) {
            return false;
        }

        final MqttSubscribe other = (MqttSubscribe) obj;
        // Equal only when g(other) holds and the two subscription lists are equal.
        return g(other)
                && subscriptions.equals(other.subscriptions);
    }

    @Override
    public int hashCode() {
        // Combines with the multiplier 31. For example, h() of 2 and a list hash of 5 give 2*31+5
        // = 67.
        return h() * 31 + subscriptions.hashCode();
    }

    @Override
    protected String i() {
        return "subscriptions=" + subscriptions + k_2.a(", ", super.i());
    }


    public MqttStatefulSubscribe newStatefulSubscribe(int packetIdentifier, int subscriptionIdentifier) {
        // Each call creates a new wrapper that references this same request, so one request can
        // carry several packet identifiers.
        return new MqttStatefulSubscribe(this, packetIdentifier, subscriptionIdentifier);
    }

    public j_2<MqttSubscription> getSubscriptions() {
        return subscriptions;
    }

    @Override
    public String toString() {
        return "MqttSubscribe{" +
                i() +
                '}';
    }
}
