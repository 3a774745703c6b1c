// Stand-in for the host platform: base unchecked exception of the gateway.
package kd.ebg.egf.common.exception;

public class EBBaseException extends RuntimeException {

    public EBBaseException(String message) {
        super(message);
    }

    public EBBaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
