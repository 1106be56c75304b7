/*
 * Client builder whose shared setters return MqttClientBuilder itself for chaining.
 */
package mqtt.client;

public interface MqttClientBuilder extends MqttBuilderBase<MqttClientBuilder> {

    l4.d_2 build();
}
