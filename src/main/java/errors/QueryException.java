/*
 * Exception built from a q4.a_2 code and a message; the code field is final.
 */
package errors;

public class QueryException extends BaseCodedException {
    private final q4.a_2 code;

    public QueryException(q4.a_2 code, String message) {
        super(message);
        this.code = code;
    }

    @Override
    public q4.a_2 getCode() {
        return code;
    }
}
