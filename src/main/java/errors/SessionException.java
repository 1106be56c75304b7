/*
 * Exception built from a w4.a_2 code and a message; getCode returns it unchanged.
 */
package errors;

public class SessionException extends BaseCodedException {
    private final w4.a_2 code;

    public SessionException(w4.a_2 code, String message) {
        super(message);
        this.code = code;
    }

    @Override
    public w4.a_2 getCode() {
        return code;
    }
}
