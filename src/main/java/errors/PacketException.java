/*
 * Exception carrying an s4.a_2 code from its constructor; getCode returns that same value.
 */
package errors;

public class PacketException extends BaseCodedException {
    private final s4.a_2 code;

    public PacketException(s4.a_2 code, String message) {
        super(message);
        this.code = code;
    }

    @Override
    public s4.a_2 getCode() {
        return code;
    }
}
