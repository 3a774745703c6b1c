// Stand-in for the host platform: exception raised when the bank login cannot be used.
package kd.ebg.egf.common.exception;

public class EBLoginAccessException extends EBBaseException {

    public EBLoginAccessException(String message) {
        super(message);
    }

    public EBLoginAccessException(String message, Throwable cause) {
        super(message, cause);
    }
}
