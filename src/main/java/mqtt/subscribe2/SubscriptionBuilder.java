/*
 * Fluent builder for one MqttSubscription. QoS and retain handling default to values from a5.c_2,
 * and both flags default to false. build passes the topic filter to y3.e_2.j and the no-local rule
 * to y3.e_2.k, then creates the entry. The nested Builder is the concrete type and returns itself
 * from self().
 */
package mqtt.subscribe2;

public abstract class SubscriptionBuilder<B extends SubscriptionBuilder<B>> {

    private e2.d_2 topicFilter;
    private b4.a_2 qos = a5.c_2.a;
    private boolean noLocal = false;
    private a5.a_2 retainHandling = a5.c_2.b;
    private boolean retainAsPublished = false;

    /**
     * The package-private constructor limits direct creation to this package, for example
     * SubscribeBuilder.
     */
    SubscriptionBuilder() { }

    public MqttSubscription build() {
        y3.e_2.j(topicFilter, "Topic filter");
        // The condition is false only when topicFilter.n() and noLocal are both true.
        y3.e_2.k(
                !topicFilter.n() || !noLocal,
                "It is a Protocol Error to set no local to true on a Shared Subscription.");

        return new MqttSubscription(topicFilter, qos, noLocal, retainHandling, retainAsPublished);
    }

    public B withQos2(b4.a_2 qos) {
        // Stores whatever y3.e_2.j returns for the given QoS, labelled "QoS".
        this.qos = y3.e_2.j(qos, "QoS");
        return self();
    }

    public B withTopicFilter(String topicFilter) {
        // The string is converted with e2.d_2.o when it is set, not later in build.
        this.topicFilter = e2.d_2.o(topicFilter);
        return self();
    }

    abstract B self();

    public static class Builder extends SubscriptionBuilder<SubscriptionBuilder.Builder>
            implements a5.d_2, a5.d_2.a_2 {
        @Override
        Builder self() {
            return this;
        }
    }
}
