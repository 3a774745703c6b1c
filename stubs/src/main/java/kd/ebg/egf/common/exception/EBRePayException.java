// Stand-in for the host platform: exception raised when a payment would be submitted twice.
package kd.ebg.egf.common.exception;

public class EBRePayException extends EBBaseException {

    public EBRePayException(String message) {
        super(message);
    }

    public EBRePayException(String message, Throwable cause) {
        super(message, cause);
    }
}
