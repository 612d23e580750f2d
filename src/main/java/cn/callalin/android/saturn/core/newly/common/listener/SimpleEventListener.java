package cn.callalin.android.saturn.core.newly.common.listener;

/**
 * Told when an app-wide action (going back to a home's first tab) is asked for.
 */
public abstract class SimpleEventListener {
    public abstract void onAction();
}
