package cn.callalin.android.saturn.core.compatible.http.exception;

/**
 * A request that got no answer, an unreadable one, or one the server refused (errorCode).
 */
public class RequestException extends Exception {
    private final int errorCode;

    public RequestException(String message, int errorCode, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
