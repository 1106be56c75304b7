/*
 * Exception holding a d5.a_2 code fixed at construction, returned by the covariant getCode.
 */
package errors;

public class ClientException extends BaseCodedException {
    private final d5.a_2 code;

    public ClientException(d5.a_2 code, String message) {
        super(message);
        this.code = code;
    }

    @Override
    public d5.a_2 getCode() {
        return code;
    }
}
