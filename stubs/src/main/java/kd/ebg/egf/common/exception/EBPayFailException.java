// Stand-in for the host platform: exception raised when a payment failed at the bank.
package kd.ebg.egf.common.exception;

public class EBPayFailException extends EBBaseException {

    public EBPayFailException(String message) {
        super(message);
    }

    public EBPayFailException(String message, Throwable cause) {
        super(message, cause);
    }
}
