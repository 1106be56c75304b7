/*
 * Message-based exception whose getCode narrows the base return type to y4.a_2, set once at
 * construction.
 */
package errors;

public class ProtocolException extends BaseCodedException {
    private final y4.a_2 code;

    public ProtocolException(y4.a_2 code, String message) {
        super(message);
        this.code = code;
    }

    @Override
    public y4.a_2 getCode() {
        return code;
    }
}
