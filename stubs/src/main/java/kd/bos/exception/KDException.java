// Stand-in for the host platform: unchecked exception of the platform's scheduler.
package kd.bos.exception;

public class KDException extends RuntimeException {

    public KDException(String message) {
        super(message);
    }
}
