package cn.callalin.android.core.api.lifecycle;

/**
 * Something whose life can end (a screen), so that late API results can be dropped.
 */
public interface LifecycleAware {
    boolean isDestroyed();
}
