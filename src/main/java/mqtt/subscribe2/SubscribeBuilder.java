/*
 * Fluent builder for MqttSubscribe, with options fixed at i_2.c. withQos and withTopicFilter both
 * configure one pending SubscriptionBuilder, created on first use. build then adds that pending
 * entry to the accumulated list, checks the list is not empty, and creates the request. Entries
 * reach the list only from build, so repeated with-calls edit the same pending entry. Subclasses
 * implement self() so chained calls keep their own type.
 */
package mqtt.subscribe2;

import e2.i_2;

import app.util.list.j_2;

public abstract class SubscribeBuilder<B extends SubscribeBuilder<B>> {
    private i_2 options;
    private SubscriptionBuilder.Builder subscriptionBuilder;
    private final j_2.b_2<MqttSubscription> subscriptions;

    protected SubscribeBuilder() {
        options = i_2.c;
        subscriptions = j_2.builder();
    }

    private void addPendingSubscription() {
        // Clearing the reference after adding means a later with-call starts a fresh entry instead
        // of editing the one already added.
        if (subscriptionBuilder != null) {
            subscriptions.a(subscriptionBuilder.build());
            subscriptionBuilder = null;
        }
    }

    private SubscriptionBuilder.Builder ensureSubscriptionBuilder() {
        if (subscriptionBuilder == null) {
            subscriptionBuilder = new SubscriptionBuilder.Builder();
        }

        return subscriptionBuilder;
    }

    public MqttSubscribe build() {
        addPendingSubscription();

        // The check runs after the pending entry is added, so a builder that only received a topic
        // filter passes it.
        requireSubscription();

        return new MqttSubscribe(subscriptions.c(), options);
    }

    public B withQos(b4.a_2 qos) {
        // withQos and withTopicFilter share one pending entry, so their call order does not
        // matter.
        ensureSubscriptionBuilder().withQos2(qos);
        return self();
    }

    public B withTopicFilter(String topicFilter) {
        ensureSubscriptionBuilder().withTopicFilter(topicFilter);
        return self();
    }

    private void requireSubscription() {
        y3.e_2.k(
                subscriptions.f() > 0,
                "At least one subscription must be added.");
    }

    protected abstract B self();
}
