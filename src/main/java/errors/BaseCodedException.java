/*
 * Abstract base for exceptions carrying a code; the Throwable constructor reuses that cause's
 * message.
 */
package errors;

public abstract class BaseCodedException extends y3.a_2 {
    BaseCodedException(String message) {
        super(message);
    }

    BaseCodedException(Throwable throwable) {
        super(throwable.getMessage(), throwable);
    }

    public abstract p4.a_2 getCode();
}
