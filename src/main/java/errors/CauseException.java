/*
 * Exception with a t4.a_2 code set at construction, built either from a message or from a
 * Throwable whose message it reuses.
 */
package errors;

public class CauseException extends BaseCodedException {
    private final t4.a_2 code;

    public CauseException(t4.a_2 code, String message) {
        super(message);
        this.code = code;
    }

    public CauseException(t4.a_2 code, Throwable throwable) {
        super(throwable);
        this.code = code;
    }

    @Override
    public t4.a_2 getCode() {
        return code;
    }
}
