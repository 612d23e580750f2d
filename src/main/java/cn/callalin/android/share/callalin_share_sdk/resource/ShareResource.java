package cn.callalin.android.share.callalin_share_sdk.resource;

/**
 * An image to share, held as what the caller has (a URL, a path or a bitmap).
 */
public class ShareResource<T> {
    private final T resource;

    public ShareResource(T resource) {
        this.resource = resource;
    }

    public T getResource() {
        return resource;
    }
}
