package cn.callalin.android.core.api.cache;

public enum CacheMode {
    /**
     * A stored answer is used until it expires; once its check time passes it is fetched again.
     */
    AUTO,
    /**
     * Always fetched; the stored answer is used only when the server can't be reached.
     */
    REMOTE_FIRST,
    /**
     * Neither read nor stored.
     */
    DISABLED
}
