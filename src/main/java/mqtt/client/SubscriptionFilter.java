/*
 * Four named filter values with no behavior of their own.
 */
package mqtt.client;

public enum SubscriptionFilter {

    ALL, SUBSCRIBED, UNSOLICITED, REMAINING
}
