/*
 * Exception carrying a final b5.a_2 code, assigned after the message goes to the superclass
 * constructor.
 */
package errors;

public class TransportException extends BaseCodedException {
    private final b5.a_2 code;

    public TransportException(b5.a_2 code, String message) {
        super(message);

        this.code = code;
    }

    @Override
    public b5.a_2 getCode() {
        return code;
    }
}
