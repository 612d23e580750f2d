package cn.callalin.android.core.api.exception;

/**
 * The answer came, but could not be read (not the envelope, or data of another shape).
 */
public class InternalException extends Exception {

    public InternalException(String message) {
        super(message);
    }

    public InternalException(Throwable cause) {
        super(cause);
    }
}
