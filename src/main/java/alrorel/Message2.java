/*
 * Pairs a payload of type P with withMessageId, which returns a Message2<P>.
 */
package alrorel;

public interface Message2<P>
     extends Identifiable<Message2<P>>
{
  P getPayload();
}
