// Stand-in for the host platform: unchecked service exception with an optional error code.
package kd.ebg.egf.common.exception;

public class EBServiceException extends EBBaseException {

    private final String errorCode;

    public EBServiceException(String message) {
        this("", message, null);
    }

    public EBServiceException(String message, Throwable cause) {
        this("", message, cause);
    }

    public EBServiceException(String errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode == null ? "" : errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
