// Stand-in for the host platform: builds the service exceptions the plug-ins throw.
package kd.ebg.egf.common.exception;

public class EBExceiptionUtil {

    public static EBServiceException serviceException(String message) {
        return new EBServiceException(message);
    }

    public static EBServiceException serviceException(Exception e) {
        return serviceException((Throwable) e);
    }

    public static EBServiceException serviceException(Throwable t) {
        if (t instanceof EBServiceException) {
            return (EBServiceException) t;
        }
        return new EBServiceException(t.getMessage(), t);
    }

    public static EBServiceException serviceException(String message, Exception e) {
        return new EBServiceException(message, e);
    }
}
