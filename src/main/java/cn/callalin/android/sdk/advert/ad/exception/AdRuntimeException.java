/*
 * Unchecked exception carrying a message only, with no cause.
 */
package cn.callalin.android.sdk.advert.ad.exception;

public class AdRuntimeException extends RuntimeException {
    public AdRuntimeException(String message) {
        super(message);
    }
}
