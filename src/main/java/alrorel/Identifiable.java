/*
 * Declares withMessageId, which returns the self type B for a new message id, so callers keep the
 * concrete type.
 */
package alrorel;

public interface Identifiable<B extends Identifiable<B>>
{
  B withMessageId(int newMessageId);
}
