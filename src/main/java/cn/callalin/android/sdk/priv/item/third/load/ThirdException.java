package cn.callalin.android.sdk.priv.item.third.load;

/**
 * A network's load failure with the network's own error detail.
 */
public class ThirdException extends RuntimeException {
    public final String detailError;

    public ThirdException(Throwable cause, String detailError) {
        super(cause.getMessage() + (detailError == null ? "" : ":" + detailError), cause);
        this.detailError = detailError;
    }
}
