/*
 * Step builder in which withTopic and withQos both return the self-typed step C.
 */
package mqtt.subscribe;

public interface SubscribeBuilder<C extends SubscribeBuilder.QosStep<C>> {

    C withTopic(String topicFilter);

    interface QosStep<C extends QosStep<C>> extends SubscribeBuilder<C> {

        C withQos(b4.a_2 qos);
    }
}
